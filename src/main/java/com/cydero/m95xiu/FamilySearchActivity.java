/*
 * Searches families by name. The user types a name and starts the search from the search button or
 * through the key listener. search hands the trimmed name to the familysearch endpoint. familyList
 * starts empty and is the list the adapter is built over; the result, key, text-change and item
 * listeners each receive this activity. The keyboard is hidden on search and on pause, and shown
 * again after the clear button empties the box.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.FamilyGroupAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilySearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shows and hides the soft keyboard for searchInput.
     */
    private InputMethodManager inputMethodManager;
    private TextView backView;
    private TextView searchView;
    private EditText searchInput;
    private ImageView cleanView;

    /**
     * List handed to the adapter when the adapter is built; it starts empty.
     */
    List<FamilyBean> familyList;
    FamilyGroupAdapter adapter;
    ListView listView;
    RelativeLayout contentLayout;
    LoadingGuideHolder loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysearchactivity_1)+"-com.cydero.m95xiu.FamilySearchActivity";
    }

    private void initViews() {
        // The layout is set inside initViews, so every findViewById below runs after it.
        setContentView(R.layout.activity_family_search);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        loadingView = new LoadingGuideHolder(this);
        loadingView.showGuide(false);


        listView = (ListView) findViewById(R.id.lv_group);

        searchView = (TextView) findViewById(R.id.tv_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        backView = (TextView) findViewById(R.id.tv_back);
        cleanView = (ImageView) findViewById(R.id.iv_clean_search);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_contnet);
        contentLayout.setBackgroundColor(getResources().getColor(R.color.black_alph60));

        familyList = new ArrayList<>();
        adapter = new FamilyGroupAdapter(this, familyList, true);

        listView.setAdapter(adapter);

        searchView.setOnClickListener(this);
        backView.setOnClickListener(this);
        cleanView.setOnClickListener(this);

        // Key presses and text changes in the search box go to separate listener objects.
        searchInput.setOnKeyListener(new FamilySearchKeyListener(this));
        searchInput.addTextChangedListener(new FamilySearchEmptyTextWatcher(this));

        // Taps on a result row go to their own listener, which also receives this activity.
        listView.setOnItemClickListener(new FamilySearchItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_clean_search:
                searchInput.setText("");
                // After clearing the box, the keyboard is requested again so a new name can be
                // typed at once.
                inputMethodManager.showSoftInput(searchInput, 0);
                break;
        }
    }


    @Override
    protected void onPause() {
        // The keyboard is hidden before super.onPause, so it does not stay up once the page leaves
        // the front.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        super.onPause();
    }


    /**
     * 搜索
     */
    final void search() {
        // The name is trimmed first, so input made of spaces only counts as empty; it shows a
        // prompt and sends no request.
        String name = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, LanguageUtil.getStringById(this,R.string.family_search_input_family_name));
            return;
        } else {
            // With a name, the keyboard is hidden and a loading dialog shown. uid, session id and
            // name are then posted, and the result goes to FamilySearchResultListener.
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

            DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(this,R.string.family_search_searching), false, null);
            RequestParams params = new RequestParams();
            params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
            params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
            params.addParam("name", name);
            ApiClient.postWithCommon("/app/family/familysearch.php", params, new FamilySearchResultListener(this));

        }
    }


}
