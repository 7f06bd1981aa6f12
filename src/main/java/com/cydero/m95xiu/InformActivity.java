/*
 * Lets the user report a target by toggling three category icons and typing an optional reason;
 * the target's id and name arrive in the launching intent as rid and name. Each icon click flips
 * that icon's boolean flag and swaps its drawable between the selected and unselected images, so
 * the flags stay in step with the icons. The send button turns the flags and the reason into a
 * comma-separated type string. It then shows a loading dialog and posts that string with the
 * user's uid, the target id and the reason text. The reply goes to InformSubmitListener.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;

public class InformActivity extends BaseActivity implements View.OnClickListener{
    private TitleBar titleBar;
    private TextView nameView;
    private ImageView pornButton;
    private ImageView polityButton;
    private ImageView marketingButton;
    private EditText reasonInput;
    private TextView sendButton;
    /**
     * There is one flag per category icon, and the flags are read only when the report is built.
     */
    private boolean pornSelected = false;
    private boolean politySelected = false;
    private boolean marketingSelected = false;
    private int reportId;
    private String reportName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inform_layout);
        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_informactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_informactivity_3));
        nameView = (TextView) findViewById(R.id.tv_by_inform_name);
        pornButton = (ImageView) findViewById(R.id.iv_inform_porn);
        polityButton = (ImageView) findViewById(R.id.iv_inform_polity);
        marketingButton = (ImageView) findViewById(R.id.iv_inform_marketing);
        reasonInput = (EditText) findViewById(R.id.et_other_reason);
        sendButton = (TextView) findViewById(R.id.tv_send_inform_info);

        pornButton.setOnClickListener(this);
        polityButton.setOnClickListener(this);
        marketingButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        Intent intent = getIntent();
        // rid defaults to 0 when the intent has no such extra.
        reportId = intent.getIntExtra("rid", 0);
        reportName = intent.getStringExtra("name");
        nameView.setText(reportName);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_informactivity_1) + "-com.cydero.m95xiu.InformActivity";
    }

    @Override
    public void onClick(View v) {
        // Each of the three category cases toggles in the same way, and only the send case starts
        // network work.
        switch (v.getId()){
            case R.id.iv_inform_porn:
                if(!pornSelected){
                    pornSelected = true;
                    pornButton.setImageResource(R.drawable.inform_type_select_icon);
                }else{
                    pornSelected = false;
                    pornButton.setImageResource(R.drawable.inform_type_icon);
                }
                break;
            case R.id.iv_inform_polity:
                if(!politySelected){
                    politySelected = true;
                    polityButton.setImageResource(R.drawable.inform_type_select_icon);
                }else{
                    politySelected = false;
                    polityButton.setImageResource(R.drawable.inform_type_icon);
                }
                break;
            case R.id.iv_inform_marketing:
                if(!marketingSelected){
                    marketingSelected = true;
                    marketingButton.setImageResource(R.drawable.inform_type_select_icon);
                }else{
                    marketingSelected = false;
                    marketingButton.setImageResource(R.drawable.inform_type_icon);
                }
                break;
            case R.id.tv_send_inform_info:
                submitReport();
                break;
        }
    }
    /**
     * Category codes are appended in the fixed order 1, 2, 3, then 4 for a non-empty reason, with
     * a comma only before a code that follows another code. For example, choosing the first and
     * third icons and typing a reason gives "1,3,4". A reason alone gives "4". With nothing chosen
     * and no reason the type is empty, and the report is still sent.
     */
    private void submitReport(){
        // The reason is not trimmed, so text made only of spaces counts as a reason and adds code
        // 4.
        String reason = reasonInput.getText().toString();
        String type = "";
        if(pornSelected){
            // Adding an int to a String concatenates, so the empty type becomes "1".
            type = type+1;
        }
        if(politySelected){
            if(!type.equals("")){
                type += ",2";
            }else{
                type += "2";
            }
        }
        if(marketingSelected){
            if(!type.equals("")){
                type += ",3";
            }else{
                type += "3";
            }
        }
        if(!reason.equals("")){
            if(!type.equals("")){
                type += ",4";
            }else{
                type += "4";
            }
        }
        sendReport(type,reason);
    }
    /**
     * The content is sent unchanged, even when it is an empty string because no reason was typed.
     */
    private void sendReport(String type, String content){

        RequestParams params = new RequestParams();
        params.addIntParam("uid",AppPrefs.getInstance().getUser().getuId());
        params.addIntParam("rid", reportId);
        params.addParam("type", type);
        params.addParam("content", content);
        // Logs the same four values under the tag result before the request is sent.
        Log.i("result","uid:+"+AppPrefs.getInstance().getUser().getuId()+";rid:+"+reportId+";type:"+type+";content:"+content);
        DialogUtil.showLoadingDialog(InformActivity.this, "",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_informactivity_4),true,null);
        ApiClient.postWithCommon("/report/put_report.php",params,new InformSubmitListener(this));
    }
}
