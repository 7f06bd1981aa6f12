/*
 * Keeps a saved list of up to ten accounts and lets the user switch to, add or remove one. The
 * list lives in the static accountList, which the activity and the static helpers share, and it is
 * stored as Gson JSON under the key "json" in the "accounts" SharedPreferences. loadAccounts
 * replaces the list from storage, addCurrentUser moves the signed-in user to the front, and
 * saveAccounts writes the list back. Tapping a row logs out the current user and sends the chosen
 * uid and session id through LoginSession; the answer comes back to onLoginResult and is posted to
 * the handler.
 */
package com.cydero.m95xiu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.google.gson.Gson;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.AccountAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AccountBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.login2.LoginSession;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.LinkedList;

public class MyAccountsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AccountAdapter.AccountSelectListener, LoginSession.LoginListener {

	AccountAdapter adapter;
	ListView listView;
	/**
	 * Static and shared by the activity and the static helpers; loadAccounts can replace the whole
	 * list object instead of filling it.
	 */
	static LinkedList<AccountBean> accountList = new LinkedList<AccountBean>();

	private TitleBar titleBar;
	private TextView addTextView;
	@SuppressLint("HandlerLeak")
	Handler handler = new MyAccountsHandler(this);
	/**
	 * Public static flag that mirrors edit mode; in this class only toggleEditMode sets it.
	 */
	public static boolean isEditing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		titleBar = new TitleBar(this);
		titleBar.setTitles("返回", "切换账户");
		titleBar.getRightView().setText("编辑");
		titleBar.getRightView().setOnClickListener(this);
		addTextView = (TextView) findViewById(R.id.tv_add);
		addTextView.setOnClickListener(this);
		initList();
	}

	@Override
	protected String getPageName() {
		return "切换账户-com.cydero.m95xiu.MyAccountsActivity";
	}

	@Override
	protected void onStart() {
		super.onStart();
		addCurrentUserByType();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Order matters: the stored list is loaded first, the current user is merged in next, and only
	 * then is the adapter built on accountList.
	 */
	protected void initList() {
		loadAccounts();
		addCurrentUserByType();
		listView = (ListView) findViewById(R.id.prt_list);
		adapter = new AccountAdapter(this, accountList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onAccountSelected(AccountBean account) {
		for (int i = 0; i < accountList.size(); i++) {
			if (accountList.get(i).uid == account.uid) {
				accountList.remove(i);
			}
		}
		if (account.uid == AppPrefs.getInstance().getUser().getuId()) {
			finish();
			logoutCurrent();
			ToastUtil.show(this, "已注销当前账户");
			LokApp.getInstance().getMainActivity().onClick(LokApp.getInstance().getMainActivity().getTabLive());
		}
		saveAccounts();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send_dynamic:
			toggleEditMode();
			break;
		case R.id.tv_add:
			addAccount();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		listView.setOnItemClickListener(null);
		DialogUtil.showLoadingDialog(this, null, "切换中...", false, null);
		logoutCurrent();
		AccountBean accountBean = accountList.get(position);
		pendingAccount = accountBean.account;
		LogUtil.log("trace", "要切换的账号" + accountBean.toString());
		LoginSession session = new LoginSession(this, 1, this);
		session.sendSession(accountBean.uid + "", accountBean.sessionId);
	}

	@Override
	public void onLoginResult(int result_code) {
		if (handler != null) {
			switch (result_code) {
			case 1:
				handler.sendMessage(handler.obtainMessage(1, 1, 0));
				break;
			case 2:
				handler.sendMessage(handler.obtainMessage(1, 2, 0));
				break;
			default:
				handler.sendMessage(handler.obtainMessage(1, 0, 0));
				break;
			}
		}
	}

	String pendingAccount;

	/**
	 * Reads the mode from the right title text. "编辑" (edit) makes rows editable and removes the
	 * row-tap listener, so a tap cannot start a switch; "完成" (done) reverses both. The label
	 * itself is the only record of the mode besides isEditing.
	 */
	private void toggleEditMode() {
		String string = titleBar.getRightView().getText().toString().trim();
		if (string.equals("编辑")) {
			titleBar.getRightView().setText("完成");
			adapter.setEditable(true);
			isEditing = true;
			listView.setOnItemClickListener(null);
		} else if (string.equals("完成")) {
			titleBar.getRightView().setText("编辑");
			adapter.setEditable(false);
			isEditing = false;
			listView.setOnItemClickListener(this);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onVerifyResult(boolean has) {

	}

	private void logoutCurrent() {
		AppPrefs.getInstance().setLogin(false);
		AppPrefs.getInstance().logout(this);
	}

	/**
	 * The list is capped at ten entries. Below that, this opens LoginActivity for a result, and
	 * onActivityResult rebuilds the adapter when it returns.
	 */
	private void addAccount() {
		if (accountList.size() == 10) {
			ToastUtil.show(this, "最多只能添加10个账号哦~");
		} else {
			startActivityForResult(new Intent(this, LoginActivity.class), 20160224);
		}
	}

	/**
	 * Replaces accountList with the stored list when a JSON string was saved; otherwise it keeps
	 * and returns the list already in memory.
	 */
	public static LinkedList<AccountBean> loadAccounts() {
		SharedPreferences preferences = LokApp.getInstance().getSharedPreferences("accounts", Context.MODE_MULTI_PROCESS);
		String json = "";
		json = preferences.getString("json", "");
		if (json != null && json != "") {
			Gson gson = new Gson();
			accountList = gson.fromJson(json, new AccountBeanListToken().getType());
			LogUtil.log("trace", "保存的数据");
		}
		return accountList;
	}

	/**
	 * Builds an entry for the signed-in user and marks it selected. It clears the selection flag
	 * on the existing entries and removes an older entry with the same uid. The new entry then
	 * goes to the front, and if that makes eleven entries the last one is dropped. The list is
	 * saved even when there is no user.
	 */
	public static void addCurrentUser(boolean login) {
		User user = AppPrefs.getInstance().getUser();
		if (user != null) {
			AccountBean bean = new AccountBean(user.getuId(), user.getuSessionId(), user.getuNickName(), user.getuName(), user.getuAvatarUrl(), true, login);
			for (int i = 0; i < accountList.size(); i++) {
				accountList.get(i).isSelect = false;
				if (accountList.get(i).uid == bean.uid) {
					accountList.remove(i);
				}
			}
			accountList.addFirst(bean);
			if (accountList.size() > 10) {
				accountList.remove(accountList.size() - 1);
			}
			LogUtil.log("trace", "当前登录的账户========" + bean.toString());
			LogUtil.log("trace", "集合中的内容========" + accountList.toString());
		}
		saveAccounts();
	}

	/**
	 * Register types 2, 3, 5, 7 and 8 store the entry with login set to true; every other type
	 * stores it with false.
	 */
	public static void addCurrentUserByType() {
		User user = AppPrefs.getInstance().getUser();
		if (user != null) {
			int uRegisterType = user.getuRegisterType();
			if (uRegisterType != 5 && uRegisterType != 7 && uRegisterType != 8 && uRegisterType != 2 && uRegisterType != 3) {
				addCurrentUser(false);
			} else {
				addCurrentUser(true);
			}
		}
	}

	/**
	 * Serializes the whole list and writes it with commit, which blocks until the write finishes.
	 */
	public static void saveAccounts() {
		SharedPreferences preferences = LokApp.getInstance().getSharedPreferences("accounts", Context.MODE_MULTI_PROCESS);
		String json = new Gson().toJson(accountList);
		if (json != null) {
			preferences.edit().putString("json", json).commit();
		}
		Log.i("trace", "要保持的数据========");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("trace", "1111=" + accountList.toString());
		adapter = new AccountAdapter(MyAccountsActivity.this, accountList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

}
