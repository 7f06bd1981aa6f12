/*
 * Shows one post with its comments in a pull-to-refresh list and lets the user comment on it. The
 * post is read from the launching intent's extras and drawn in a header row. The list's items are
 * comment id strings: the sentinel "first_data_dynamic" is rendered by CommentAdapter as that
 * header, and every other id is looked up in commentMap to fill a comment row. Refresh and
 * load-more both go through loadComments, which posts the page request to CommentLoadCallback.
 * Sending goes through onSend, which checks login, sets the reply target on DynamicUtil and then
 * submits the text.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.NormalInputView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.CommentBean;
import com.cydero.m95xiu.bean.CommentViewHolder;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.dynamic.DynamicUtil;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.login.DynamicView;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.GiftOrWealthUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class DynamicDetailActivity extends BaseListPullRefreshActivity<String> implements NormalInputView.SendListener, DynamicView.DynamicClickListener {

	NormalInputView inputView;
	/**
	 * Post shown in the header; stays null when the intent has no "dynamic_bean" extra, and the
	 * header is then hidden.
	 */
	DynamicBean dynamicBean = null;
	/**
	 * Maps comment id to its bean; the adapter hides any row whose id has no entry here.
	 */
	Hashtable<String, CommentBean> commentMap;
	private DynamicView dynamicView;
	CommentAdapter adapter;


	/**
	 * Page number sent as page_index; loadComments resets it to 0 on refresh.
	 */
	int pageIndex = 0;

	int pageState;

	/**
	 * Inflated once in initViews and returned by the adapter for the sentinel row, so the same
	 * view object serves as the header every time.
	 */
	private View headerView;
	/**
	 * Visible only while the list holds the sentinel alone, that is, when no comment ids are
	 * loaded.
	 */
	private TextView sofaText;

	@Override
	protected String getPageName() {
		// Localized page label followed by the class name.
		return LanguageUtil.getStringById(
                		LokApp.getInstance().getApplicationContext(),
                		R.string.cydero_m95xiu_dynamicdetailactivity_1)
				+ "-com.cydero.m95xiu.DynamicDetailActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pageState = 0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_detail);

		// Created before init() so the map exists for anything init starts.
		commentMap = new Hashtable<String, CommentBean>();
		init();
	}


	public NormalInputView getInputView() {
		return inputView;
	}

	/**
	 * When non-null, onSend addresses the comment to this comment's weibo id and comment id
	 * instead of to the post itself.
	 */
	CommentBean replyTarget = null;// 评论回复的目标，
	/**
	 * Read from the "isPop" extra; only stored here.
	 */
	boolean isPop;

	private Handler handler = new Handler();

	@Override
	protected void onResume() {
		super.onResume();
		// The task runs on this activity's handler, so the removal in onDestroy cancels it if the
		// activity goes away within the 200 ms.
		handler.postDelayed(new DynamicDetailRefreshTask(this), 200);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// A null token removes every pending callback and message, including a refresh task
			// posted by onResume.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	// 初始化视图设置视图属性
	@Override
	protected void initViews() {
		TitleBar titleBar = new TitleBar(this);
		titleBar.setTitles(LanguageUtil.getStringById(
				DynamicDetailActivity.this, R.string.dynamic_detail_return),
				LanguageUtil.getStringById(DynamicDetailActivity.this,
						R.string.dynamic_detail_title));
		// The adapter shares this same list object, so loadComments edits it directly and then
		// notifies the adapter.
		items = new ArrayList<String>();
		adapter = new CommentAdapter(DynamicDetailActivity.this, items);

		listView = (PullToRefreshListView) findViewById(R.id.prs_dynamic_detail);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);

		emptyView = new LoadingGuideHolder(
				DynamicDetailActivity.this);
		emptyView.showGuide(false);

		inputView = (NormalInputView) findViewById(R.id.v_input);
		inputView.setSendTitle(LanguageUtil.getStringById(
				DynamicDetailActivity.this, R.string.dynamic_detail_comment));
		inputView.setOnSendListener(DynamicDetailActivity.this);
		inputView.setHint(LanguageUtil.getStringById(
				DynamicDetailActivity.this,
				R.string.dynamic_detail_input_comment));
		// Comments are capped at 50 characters in the input.
		inputView.setContentMaxLength(50);
		inputView.getEditText().setTextSize(15);
		inputView.getEditText().setHintTextColor(
				getResources().getColor(R.color.dynamic_time));

		headerView = LayoutInflater.from(DynamicDetailActivity.this).inflate(
				R.layout.item_dynamic_detail_titile, null);
		dynamicView = (DynamicView) headerView
				.findViewById(R.id.dy_archive_view);
		sofaText = (TextView) headerView.findViewById(R.id.tv_sofa);
		dynamicView.setOnDynamicClickListener(this);

		Bundle bundle = getIntent().getExtras();
		// Without extras, dynamicBean stays null and isPop stays false.
		if (bundle != null) {
			dynamicBean = (DynamicBean) bundle.getSerializable("dynamic_bean");
			isPop = bundle.getBoolean("isPop");
		}
		if (dynamicBean != null && dynamicView != null) {
			dynamicView.bindData(dynamicBean, true, true);
		} else {
			// Without a post the header is hidden, though the sentinel row still takes the first
			// list position.
			headerView.setVisibility(View.GONE);
		}

	}

	@Override
	public void finish() {
		inputView.hideKeyboard();
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		inputView.hideKeyboard();
		// Pausing closes both the keyboard and the expression panel.
		inputView.setExpressionViewVisiability(false);
	}

	@Override
	public void onBackPressed() {
		inputView.hideKeyboard();
		super.onBackPressed();
	}

	@Override
	protected void refreshData() {
		loadComments(true);
	}

	@Override
	protected void loadMore() {
		loadComments(false);
	}

	@Override
	public void onDynamicClick(View v, DynamicBean bean, int position) {
		switch (v.getId()) {
		// Only this click is handled: the header is re-bound with the bean passed back, so it
		// shows that bean's current state.
		case R.id.tv_dynamic_atten:
			inputView.hideKeyboard();
			dynamicView.bindData(bean, true, true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onSend(EditText editText, String comment) {

		// Not logged in: the typed text is discarded, the login screen opens, a toast is shown,
		// and nothing is sent.
		if (!AppPrefs.getInstance().isLogin()) {
			editText.setText("");
			ToastUtil.startActivity(DynamicDetailActivity.this,LoginActivity.class, null);
			ToastUtil.showToastById(DynamicDetailActivity.this,
					R.string.live_login_title);
			return;
		}
		final TextView tv_comment_num = (TextView) headerView
				.findViewById(R.id.tv_comment_num);
		// The target is set before the empty-text check. A reply uses the target comment's weibo
		// id and comment id; a top-level comment uses the post id with comment id "0".
		if (replyTarget != null) {
			DynamicUtil.getInstance().setTarget(replyTarget.getWeiboId(),
					replyTarget.getCommentId());
		} else {
			DynamicUtil.getInstance().setTarget(dynamicBean.getId(), "0");
		}
		if (comment != null && !comment.equals("")) {
			inputView.hideKeyboard();
			// Send is disabled and a loading dialog is shown while the request runs; the callback
			// receives the edit field and the header's comment count view.
			inputView.setSendEnabled(false);
			DialogUtil
					.showLoadingDialog(
							DynamicDetailActivity.this,
							"",
							LanguageUtil
									.getStringById(
											DynamicDetailActivity.this,
											R.string.dynamic_detail_comment_submitting),
							true, null);
			DynamicUtil.getInstance().sendComment(comment,
					new DynamicDetailCommentCallback(this, editText, tv_comment_num));

		} else {
			ToastUtil.showToast(DynamicDetailActivity.this,
					LanguageUtil.getStringById(DynamicDetailActivity.this,
							R.string.dynamic_detail_null_comment_tips));
		}
	}


	/**
	 * On refresh, loading restarts at page 0 and items are rebuilt with only the sentinel, so the
	 * header row stays visible while comments reload. Load-more keeps the current items and
	 * requests the current pageIndex. The request carries the logged-in uid and the post id as
	 * weibo_id, and CommentLoadCallback receives the refresh flag.
	 */
	private void loadComments(final boolean refresh) {
		if (refresh) {
			pageIndex = 0;
			items.clear();
			items.add("first_data_dynamic");
			adapter.notifyDataSetChanged();
		}
		
		LogUtil.log("result", "detail comment-->" + " " + pageIndex);
		RequestParams params = new RequestParams();
		params.addParam("page_index", "" + pageIndex);
		params.addParam("uid", ""+AppPrefs.getInstance().getUser().getuId());
		params.addParam("weibo_id", "" + dynamicBean.getId());
		LogUtil.log("result", params.toString());
		ApiClient.requestWithCommon("/circle/weibo_detail.php", params, new CommentLoadCallback(this, refresh));

		
	}

	public class CommentAdapter extends BaseAdapter {
		/**
		 * Holds the holder of the row being bound; it is reassigned on every getView call, so it
		 * only has meaning within that call.
		 */
		private CommentViewHolder holder;
		Context context;
		private List<String> commentIds;

		private int selectedPosition = 0;

		public CommentAdapter(Context context, List<String> data) {
			this.context = context;
			commentIds = data;
		}

		@Override
		public int getCount() {
			return commentIds.size();
		}

		@Override
		public Object getItem(int position) {
			return commentIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Sentinel row: fewer than two entries means only the sentinel is present, so the sofa
			// text shows. For example, ["first_data_dynamic"] shows it and ["first_data_dynamic",
			// "12"] hides it.
			if (commentIds.get(position).equals("first_data_dynamic")) {
				if (commentIds == null || commentIds.size() < 2) {
					sofaText.setVisibility(View.VISIBLE);
				} else {
					sofaText.setVisibility(View.GONE);
				}

				// headerView is returned whatever convertView was passed in.
				convertView = headerView;
			} else {
				// A recycled view with no holder tag, which the header never gets in this code, is
				// not reused; a fresh comment_item is inflated and its holder is stored as the
				// tag.
				if (convertView == null || convertView.getTag() == null) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.comment_item, null);

					holder = new CommentViewHolder(convertView);

					convertView.setTag(holder);
					Log.v("ffff", "position-->" + position);
				} else {
					holder = (CommentViewHolder) convertView.getTag();
				}

				// Visibility is reset because a recycled row may have been hidden by the
				// missing-bean branch below.
				convertView.setVisibility(View.VISIBLE);

				final CommentBean bean = commentMap.get(commentIds
						.get(position));
				if (bean != null) {
					holder.getTv_name().setText(bean.getNickName());
					holder.getTv_time().setText(bean.getTime());
					
					// 设置财富等级
					holder.getIvg_wealth_level().setImageResource(
							LiveUtil.getWealthLevel(bean.getWealthLev()).resId);

					GiftOrWealthUtil.appendText(context, holder.getTv_content(), bean.getContent(),
							new SpannableStringBuilder(""));

					String avaterUrl = bean.getAvatarUrl();
					// A null or empty avatar URL sets the default user icon directly; otherwise
					// the same icon is passed to the loader as its default image.
					if (avaterUrl != null && !avaterUrl.equals("")) {
						ImageLoadHelper.displayImage(avaterUrl, holder.getIv_avadar(),
								R.drawable.img_user_icon);
					} else {
						holder.getIv_avadar().setImageResource(R.drawable.img_user_icon);
					}

					// The reply area is hidden and emptied on every bind, so a recycled row keeps
					// no reply views from a previous comment.
					holder.getLl_comment_reply().setVisibility(View.GONE);
					holder.getLl_comment_reply().removeAllViews();

					// The bean is stored as the avatar container's tag, and a new
					// CommentUserClickListener bound to this adapter is set on each bind.
					holder.getRl_comment_avatar().setTag(bean);
					holder.getRl_comment_avatar().setOnClickListener(
							new CommentUserClickListener(this));
				} else {
					// No bean for this id: the row stays in the list but is hidden.
					convertView.setVisibility(View.GONE);

				}

			}
			return convertView;
		}
	}


}
