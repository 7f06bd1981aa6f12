/*
 * Searches anchors by name. The user types a keyword and taps search, the trimmed text is posted
 * to the find-anchor endpoint, and SearchResultCallback handles the reply. An empty keyword shows
 * a toast instead of sending anything. The soft keyboard is hidden before the loading dialog
 * appears and again whenever the screen pauses. Results are shown in a grid backed by the anchors
 * list through AnchorListAdapter.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.AnchorListAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;

/**
 * 搜索主播名字page
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    GridView resultGrid;
    private TextView backButton;
    private TextView searchButton;
    private EditText keywordInput;
    RelativeLayout contentLayout;
    ArrayList<AnchorBean> anchors;
    LoadingGuideHolder loadingDialog;
    AnchorListAdapter adapter;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_search);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadingDialog = new LoadingGuideHolder(this);
        loadingDialog.showGuide(false);
        resultGrid = (GridView) findViewById(R.id.gv_anchor);
        searchButton = (TextView) findViewById(R.id.tv_search);
        keywordInput = (EditText) findViewById(R.id.et_search);
        backButton = (TextView) findViewById(R.id.tv_back);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_contnet);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.black_alph60));
        anchors = new ArrayList<AnchorBean>();
        adapter = new AnchorListAdapter(this, anchors);
        resultGrid.setAdapter(adapter);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_searchactivity_1) + "-com.cydero.m95xiu.SearchActivity";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before pausing, so it does not stay open over the next screen.
        inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        super.onPause();
    }

    private void search() {
        // Because the text is trimmed, input made only of spaces counts as empty.
        String keyword = keywordInput.getText().toString().trim();
        if ((keyword == null) || (keyword.equals(""))) {
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.cydero_m95xiu_searchactivity__1));
            return;
        }
        // The keyboard is closed first, so it does not cover the loading dialog.
        inputMethodManager.hideSoftInputFromWindow(keywordInput.getWindowToken(), 0);
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(LokApp.getInstance()
                .getApplicationContext(), R.string.cydero_m95xiu_searchactivity_2), false, null);
        RequestParams rq = new RequestParams();
        // Sent by POST, unlike the other screens' requests, with the keyword as find_data and no
        // session id or uid.
        rq.addParam("find_data", keyword);
        ApiClient.postWithCommon("/discovery/find_anchor.php", rq, new SearchResultCallback(this));
    }
}
