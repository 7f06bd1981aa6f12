/*
 * Drives the chat input area of a live room: it binds the input bar, expression grid, receiver
 * list and fast-chat popup from the activity's layout, checks typed text and sends it through the
 * activity's web socket client. Most clicks and touches ask the activity to change state through
 * updateAnimState. setInputState applies a LiveAnimState value by showing the matching panel and
 * keyboard, then calls applyPanelState to swap the bottom bar between send and gift buttons. The
 * receiver and the public/private flag stored on the LiveEditText decide the hint, the chat-type
 * icon and how sendMessage addresses a message. Broadcast mode is the selected state of the
 * speaker button; it overrides that layout and sends through sendBroadcastMessage instead.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.View.emolive.NewExpressionView;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.live.adapter.FastChatAdapter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.Throttle;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered as the click, touch, focus, list-item and expression listener for every view it
 * binds, so each callback switches on the view id, or on the adapter, to tell the sources apart.
 */
public class LiveInputPanel implements OnClickListener, OnFocusChangeListener, OnTouchListener,OnItemClickListener,ExpressionAdapter.OnExpressionClickListener {
	private LiveEditText editText;
	TextLengthLimitWatcher textLimiter;
	private TextView chatTypeView;
	private TextView takerView;
	private ImageView takerSpinner,speakerButton;
	private ListView takerList;
	private TalkerAdapter takerAdapter;
	/**
	 * Receiver candidates shown in takerList. TalkerAdapter keeps this same list object, so
	 * addTaker only has to append and call notifyDataSetChanged.
	 */
	private List<LiveUser> takers;
	TextView sendButton;
	private ImageButton expressionButton;

	RelativeLayout bottomBar;
	private RelativeLayout topBar;
	View inputParent;
	private TextView giftButton;
	LiveGGActivity activity;
	private AnimState expressionState;
	private AnimState inputState;
	ImageView freeGiftButton;
	/**
	 * Read when the speaker button turns on, to decide whether to re-enter text input. The popup's
	 * dismiss listener resets it to false.
	 */
	boolean fastChatShown;
	int screenWidth;
	/**
	 * Tracks which way the spinner arrow was last rotated. Every path that opens or closes
	 * takerList flips or resets it, so the next rotation goes the opposite way.
	 */
	private boolean takerListShown;
	/**
	 * Minimum user wealth level for public chat, supplied through setWealthLevel. It stays 0 until
	 * then, which lets every level pass.
	 */
	private int wealthLevel;
	/**
	 * Gates public-chat sends for users whose VIP type is 0. It is created once per panel, so its
	 * state lasts for the whole room session.
	 */
	private Throttle throttle;

	public LiveEditText getEditText() {
		return editText;
	}

	public LiveInputPanel(LiveGGActivity activity) {
		this.activity = activity;
		screenWidth = ToastUtil.getScreenWidth(this.activity);
		initViews();
	}

	private InputMethodManager inputMethodManager;
	private NewExpressionView expressionView;

	/**
	 * Order matters: textLimiter and speakerButton must exist before showTalker runs, because
	 * showTalker reaches refreshInputHint, which reads both.
	 */
	private void initViews() {
		expressionState = AnimState.AE_VISIABLE;
		inputState = AnimState.AE_IN_VISIABLE;
		takerListShown = false;
		// The first entry added below is a placeholder with id 0, and showTalker(takers.get(0))
		// selects it at the end of setup.
		takers = new ArrayList<LiveUser>();

		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		inputParent = activity.findViewById(R.id.input_parent);
		freeGiftButton = (ImageView) activity.findViewById(R.id.iv_free_gift);
		topBar = (RelativeLayout) activity.findViewById(R.id.rl_input_top);
		bottomBar = (RelativeLayout) activity.findViewById(R.id.rl_input_buttom);
		// The global layout listener on the bottom bar lets the panel react to layout changes such
		// as the keyboard opening or closing.
		bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(
				new InputPanelKeyboardListener(this));

		expressionButton = (ImageButton) activity
				.findViewById(R.id.iv_show_expresstion);
		editText = (LiveEditText) activity.findViewById(R.id.et_chat_edit);
		sendButton = (TextView) activity.findViewById(R.id.btn_send_chat);
		initExpressionView();


		giftButton = (TextView) activity.findViewById(R.id.tv_show_gift);
		speakerButton = (ImageView) activity.findViewById(R.id.iv_speaker);
		chatTypeView = (TextView) activity.findViewById(R.id.tv_chat_type);
		takerView = (TextView) activity.findViewById(R.id.tv_taker);
		takerSpinner = (ImageView)activity.findViewById(R.id.iv_taker_spinner);

		LiveUser anchor = new LiveUser();
		anchor.setId(0);
		anchor.setNickName(LanguageUtil.getStringById(LokApp.getInstance().
				getApplicationContext(), R.string.m95xiu_live_livegginput_1));
		LiveUser liveUser = new LiveUser();
		liveUser.setId(activity.getAnchor2().anchorId);
		liveUser.setNickName(activity.getAnchor2().anr_nick_name);
		liveUser.setLevel(activity.getAnchor2().anr_lev);
		takers.add(anchor);

		takerAdapter = new TalkerAdapter(activity, takers);
		takerList = (ListView)activity.findViewById(R.id.list_taker);
		takerList.setAdapter(takerAdapter);
		takerList.setOnItemClickListener(this);

		takerView.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		editText.setOnTouchListener(this);
		sendButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		chatTypeView.setOnClickListener(this);
		expressionView.setOnEmoClickListener(this);
		freeGiftButton.setOnClickListener(this);

		// The text is cleared before the length watcher is attached, so this reset does not go
		// through the watcher.
		editText.setText("");
		// Input is capped at 50 characters. refreshInputHint sets the same cap again in both
		// broadcast and normal mode.
		textLimiter = new SendButtonStateListener(this, editText, 50);
		editText.addTextChangedListener(textLimiter);
		editText.setOnFocusChangeListener(this);
		showTalker(takers.get(0));
		throttle = new Throttle(10000L);
	}
	
	private void initExpressionView() {
		expressionView = (NewExpressionView)activity.findViewById(R.id.rl_live_express);
		expressionView.setOnPageItemListener(new ActionPackageHandler(this));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			LogUtil.debug("bb", "edittext 1");
		} else {
			LogUtil.debug("bb", "edittext 0");
		}
	}

	/**
	 * Returns true when the text contains any tag from ExpressionUtil.emojiTags. Null or empty
	 * text returns false without scanning.
	 */
	private boolean containsBannedWord(String k) {
		if (k != null && !k.equals("")) {
			for (String token : ExpressionUtil.emojiTags) {
				if (k.contains(token)) {
					return true;
				}
			}
		}
		return false;
	}

	private void insertExpression (String key) {
		// This one tag is never inserted into the draft. It closes the panels and is sent
		// immediately without clearing the draft, and the send button rejects drafts that contain
		// it.
		if(key.equals("[em:54]")){
			activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
			sendMessage(key,false);
		}else{
			int index = editText.getSelectionStart();// 获取光标所在位置
			Editable editable = editText.getEditableText();// 获取EditText的文字
			// A cursor at or past the end, or no selection (-1), appends the expression span. Any
			// other cursor position inserts it at the cursor.
			if (index < 0 || index >= editable.length()) {
				editable.append(ExpressionUtil.toSpannableSmall(activity, editText, key));
			} else {
				editable.insert(index, ExpressionUtil.toSpannableSmall(activity, editText, key));
			}
		}
	}

	@Override
	public void onExpressionSelected(ExpressionBean bean) {
		insertExpression(bean.getContent());
	}

	/**
	 * 删除光标前的一个字符或一个表情
	 */
	final void deleteLastChar() {
		int index = editText.getSelectionStart();
		String content = editText.getText().toString();
		if(index > 0){
			// Example: content "ab[em:3]" with the cursor at 8. The character before the cursor is
			// "]", lastIndexOf("[", 7) is 2, and delete(2, 8) leaves "ab". With no "[" found, only
			// the "]" is removed.
			String substring = content.substring(index - 1, index);
			if ("]".equals(substring)) {
				int lastIndex = content.lastIndexOf("[", index - 1);
				editText.getText().delete(lastIndex >= 0 ? lastIndex : index - 1, index);
			} else {
				editText.getText().delete(index - 1, index);
			}
		}
	}

	@Override
	public void onExpressionDeleted(ExpressionBean bean) {
		deleteLastChar();
	}

	/**
	 * Checks run in this order: empty text, activity login, send block, then length. Only then
	 * does the public or private chat rule decide whether and how the message goes out. clearInput
	 * is false for expression and fast-chat sends, so the typed draft survives them.
	 */
	final void sendMessage(String message, boolean clearInput) {
		if (message == null || message.length() <= 0) {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_4));
			return;
		}
		if (activity.isLoggedIn() == false) {
			return;
		}

		if(activity.getUserStateController().isSendBlocked()){
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_5));
			return;
		}
		// Example: VIP type 0 with one counted tag gives a limit of 11, so a 12-character message
		// takes the dialog branch and is not sent.
		int sendLimit = getSendCost(message);
		if (message.length() > sendLimit) {
			int vipType = AppPrefs.getInstance().getUser().getVipType();
			// Only types 0 and 1 see the upgrade dialog. For any type, a message over the limit is
			// not sent.
			switch (vipType) {
			case 0:
			case 1:
				showVipDialog();

				break;

			case 2:
			case 3:
				break;
			}

		} else {
			// Public chat needs a wealth level of at least wealthLevel. After that, VIP type 0
			// must also pass the throttle. The message then goes with the receiver id, or "0" when
			// there is no receiver, and the "*" marker.
			if (editText.isPublicChat()) {
				int wl = AppPrefs.getInstance().getUser().getuWealthLev();
				if (wl < wealthLevel) {
					ToastUtil.showToast(activity,
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_6)
									+ LiveUtil.getWealthLevel(wealthLevel).degreeString
									+ LanguageUtil.getStringById(LokApp.getInstance().
											getApplicationContext(), R.string.m95xiu_live_livegginput_7));
				} else if (AppPrefs.getInstance().getUser().getVipType() == 0 && !throttle.allow()) {
					ToastUtil.showToast(
							activity,
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput__3));
				} else {
					if (editText.getReciverChater() != null) {

						if (activity.getWebSocketClient() != null) {
							activity.getWebSocketClient().sendChat(message,
									editText.getReciverChater().getId() + "", "*");
						}

					} else {
						if (activity.getWebSocketClient() != null) {
							activity.getWebSocketClient().sendChat(message, "0", "*");

						}
					}

					if (clearInput) {
						editText.setText("");
					}

				}
			} else {

				// Private chat sends only when a receiver is selected and the VIP type is at least
				// 1, using the receiver id and the "@" marker.
				if (editText.getReciverChater() != null) {
					if (AppPrefs.getInstance().getUser().getVipType() >= 1) {
						if (activity.getWebSocketClient() != null) {
							activity.getWebSocketClient().sendChat(message, String.valueOf(editText.getReciverChater().getId()), "@");
						}
					} else {
						ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput__4));
					}
				}
				if (clearInput) {
					editText.setText("");
				}
			}

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_show_expresstion:{
			if (activity.isLoggedIn() == false) {
				return;
			}

			// The expression button toggles between the expression grid and the keyboard, based on
			// whether the grid is currently hidden.
			if (expressionView.getVisibility() == View.GONE) {
				activity.updateAnimState(LiveUtil.LiveAnimState.LAE_EXPRESSION);
			} else {
				activity.updateAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
			}
		}
			break;
		case R.id.btn_send_chat:
			String content = editText.getText().toString().trim();
			// Broadcast mode skips the tag checks below and sends through sendBroadcastMessage.
			if (speakerButton.isSelected()) {
				sendBroadcastMessage(content);
				break;
			}
			if(content.contains("[em:54]")){
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_8));
				break;
			}
			// VIP type 3 is the only type exempt from the emojiTags check.
			if(AppPrefs.getInstance().getUser().getVipType() != 3 && containsBannedWord(content)){
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput__5));
				break;
			}
			activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
			sendMessage(content,true);
			break;
		case R.id.iv_speaker:

			// Broadcast mode needs a wealth level of 4 or more. Below that the button is
			// deselected again and only shows a toast, because the early check in applyPanelState
			// reads isSelected.
			if (activity.isLoggedIn() == false) {
				return;
			}


			speakerButton.setSelected(!speakerButton.isSelected());
			if (speakerButton.isSelected()) {
				if (AppPrefs.getInstance().getUser() != null && AppPrefs.getInstance().getUser().getuWealthLev() >= 4) {
					refreshInputHint();
					editText.setText("");
					expressionButton.setVisibility(View.GONE);
					// Text input is re-entered unless the fast-chat popup is showing and the
					// activity is already in LAE_INPUT_TEXT.
					if (!fastChatShown
							|| activity.getAnimState() != LiveUtil.LiveAnimState.LAE_INPUT_TEXT) {
						activity.setAnimState(LiveUtil.LiveAnimState.LAE_NULL);
						activity.updateAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
					}
					applyPanelState(AnimState.AE_IN_VISIABLE);
				}else{
					speakerButton.setSelected(false);
					ToastUtil.showToast(activity,LiveUtil.getWealthLevel(4).degreeString+"及以上级别才可发广播", Toast.LENGTH_SHORT);
				}
			} else {
				refreshInputHint();
				expressionButton.setVisibility(View.VISIBLE);
				// Turning broadcast off restores the normal send layout only while the text or
				// expression input is open.
				if (activity.getAnimState() == LiveUtil.LiveAnimState.LAE_INPUT_TEXT
						|| activity.getAnimState() == LiveUtil.LiveAnimState.LAE_EXPRESSION) {
					applyPanelState(AnimState.AE_VISIABLE);
				}
			}
			break;
		case R.id.tv_show_gift:
			activity.updateAnimState(LiveUtil.LiveAnimState.LAE_GIFT);

			break;
		case R.id.tv_taker:
			// The receiver list toggles only when the activity accepts the LAE_TALK_OTHERS state.
			if (activity.updateAnimState(LiveUtil.LiveAnimState.LAE_TALK_OTHERS)) {
				takerList.setVisibility(View.VISIBLE);
				takerSpinner.clearAnimation();
				if (!takerListShown) {
					RoomNavigator.rotateForward(takerSpinner, true, null);
				} else {
					RoomNavigator.rotateBack(takerSpinner, true, null);
				}
				takerListShown = !takerListShown;
			}
			break;
		case R.id.tv_chat_type:
			// Public chat with no receiver cannot switch to private, because refreshInputHint
			// would force it back to public anyway.
			if (editText.isPublicChat() && (editText.getReciverChater() == null)) {
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_10));
				break;
			}
			setPublicChat(!editText.isPublicChat());
			if (editText.isPublicChat()) {
				setTalkTypeIcon(false);

			} else {
				setTalkTypeIcon(true);

			}


			break;
		case R.id.iv_free_gift:
			showFastChatPopup(view);
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_chat_edit:{
			if (activity.isLoggedIn() == false) {
				return true;
			}
			activity.updateAnimState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
		}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking a receiver closes the list and rotates the arrow back, using the same toggle as
		// the tv_taker click. showTalker then updates the label, the receiver and the hint.
		takerList.setVisibility(View.GONE);
		takerSpinner.clearAnimation();
		if (!takerListShown) {
			RoomNavigator.rotateForward(takerSpinner, true, null);
		} else {
			RoomNavigator.rotateBack(takerSpinner, true, null);
		}
		takerListShown = !takerListShown;
		showTalker(takers.get(position));
	}

	/**
	 * Renders each candidate's nickname. Row position picks the top, center or bottom background,
	 * and a single row gets the top one. The current anchor is shown in its own text color.
	 */
	public class TalkerAdapter extends BaseAdapter {
		private List<LiveUser> talkers;
		private Context context;
		/**
		 * A single holder field is reused for every row. It is reassigned from the recycled view's
		 * tag before each use.
		 */
		private TalkerHolder holder;

		public TalkerAdapter(Context context, List<LiveUser> talkers) {
			this.context = context;
			this.talkers = talkers;
		}

		@Override
		public int getCount() {
			return this.talkers.size();
		}

		@Override
		public Object getItem(int position) {
			return this.talkers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new TalkerHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_talker_item, null);
				holder.label = (TextView) convertView
						.findViewById(R.id.tv_item_talker);
				convertView.setTag(holder);
			} else {
				holder = (TalkerHolder) convertView.getTag();
			}
			if (position == 0) {
				holder.label
						.setBackgroundResource(R.drawable.list_item_selector_top);
			} else if (position == talkers.size() - 1) {
				holder.label
						.setBackgroundResource(R.drawable.list_item_selector_buttom);
			} else {
				holder.label
						.setBackgroundResource(R.drawable.list_item_selector_center);
			}
			if (activity.isCurrentAnchor(talkers.get(position).getId())) {
				holder.label.setTextColor(context.getResources().getColor(R.color.user_talk_anchor_color));
			} else {
				holder.label
				.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.girl_sort_big));
			}
			holder.label.setText(talkers.get(position).getNickName());
			return convertView;
		}

		public class TalkerHolder {
			public TextView label;
		}

	}

	/**
	 * Character limit for one message: a base of 10, 30 or 50 by VIP type, plus the count from
	 * ExpressionUtil.countEmojiTags. For example, VIP type 1 with two tags gives 32. It returns 0
	 * when AppPrefs is not logged in or the type is not 0 to 3.
	 */
	private int getSendCost(String message) {
		int r = 0;
		if (AppPrefs.getInstance().isLogin()) {
			int numberOfEmo = ExpressionUtil.countEmojiTags(message);
			switch (AppPrefs.getInstance().getUser().getVipType()) {
			case 0:
				r = 10 + numberOfEmo;
				break;
			case 1:
				r = 30 + numberOfEmo;
				break;
			case 2:
			case 3:
				r = 50 + numberOfEmo;
				break;
			}
		}
		return r;
	}

	public void setWealthLevel(int wealthLevel2) {
		this.wealthLevel = wealthLevel2;
	}

	public void onLevelChanged(int newLevel) {
	}

	/**
	 * Picks one of three dialog classes by VIP type, and shows nothing for other types. The
	 * literal "10", "30" and "50" in the text repeat the base limits in getSendCost, so both
	 * places must change together.
	 */
	public void showVipDialog() {
		switch (AppPrefs.getInstance().getUser().getVipType()) {
		case 0: {
			if (activity != null) {
				AppNormalDialog dialog = new NoVipTipDialog(LiveInputPanel.this,
						activity);
				dialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_12));
				dialog.getExplainView().setGravity(Gravity.LEFT);
				dialog.getExplainView()
					.setText(
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_01) + "10" +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_02) +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_03) + "50" +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_13));

				dialog.getExplainView().setLineSpacing(1.0f, 1.4f);
				dialog.getExplainView().setPadding(0, 45, 0, 20);
				dialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_14));
				dialog.show();
			}
			break;
		}
		case 1: {
			if (activity != null) {
				AppNormalDialog dialogSecond = new VipTipDialog(
						LiveInputPanel.this, activity);
				dialogSecond.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_15));
				dialogSecond.getExplainView().setGravity(Gravity.LEFT);
				dialogSecond.getExplainView()
				.setText(
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_04) + "30" +
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_05) +
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_06) +
					"50" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_16));

				dialogSecond.getExplainView().setLineSpacing(1.0f, 1.4f);
				dialogSecond.getExplainView().setPadding(0, 45, 0, 20);
				dialogSecond.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_17));
				dialogSecond.show();
			}
			break;
		}
		case 2: {
			if (activity != null) {
				AppNormalDialog dialogThird = new DismissableTipDialog(
						LiveInputPanel.this, activity);
				dialogThird.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_18));
				dialogThird.getExplainView()
					.setText(
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_19) + "50" +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livegginput_20));

				dialogThird.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_21));
				dialogThird.show();
			}
			break;
		}

		}
	}

	/**
	 * The field takes focus first, so the input method has a focused view to attach to before the
	 * keyboard is forced open.
	 */
	public void showSoftInput() {
		editText.requestFocus();
		inputMethodManager.showSoftInput(editText,
				InputMethodManager.SHOW_FORCED);
	}

	public void hideSoftInput() {
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),
				0);

	}

	public void setTalkTypeIcon(boolean isPrivate) {
		if (isPrivate) {
			Drawable img = activity.getResources().getDrawable(
					R.drawable.talk_serect_pressed);
			// Bounds are set by hand because setCompoundDrawables, unlike
			// setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without
			// bounds.
			img.setBounds(0, 0, img.getMinimumWidth(),
					img.getMinimumHeight());
			chatTypeView.setCompoundDrawables(img, null, null,
					null);
		} else {
			Drawable img = activity.getResources().getDrawable(
					R.drawable.talk_serect_normal);
			img.setBounds(0, 0, img.getMinimumWidth(),
					img.getMinimumHeight());
			chatTypeView.setCompoundDrawables(img, null, null, null);
		}

	}

	/**
	 * A null talker skips the label update but still clears the receiver. applyReceiver must run
	 * before refreshInputHint, because the hint is built from the receiver it stores.
	 */
	public void showTalker(LiveUser talker) {
		if(talker != null){
			SpannableStringBuilder span = new SpannableStringBuilder();
			int color = com.cj.xinhai.show.pay.R.color.girl_sort_big;
			if(activity.isCurrentAnchor(talker.getId())){
				color = R.color.user_talk_anchor_color;
			}
			span.append(SpanHelper.coloredText(activity, talker.getNickName(),  color));
			takerView.setText(span,TextView.BufferType.SPANNABLE);
		}
		applyReceiver(talker);
		refreshInputHint();

	}

	/**
	 * Broadcast mode hides the expression button, and its right padding is 6dp instead of 40dp. In
	 * normal mode the hint depends on the receiver and the chat type, and having no receiver
	 * forces public chat and the public icon.
	 */
	private void refreshInputHint() {
		if(speakerButton.isSelected()){
			editText.setPadding(0, ToastUtil.dp2px(6.0F), ToastUtil.dp2px(6.0F),
					ToastUtil.dp2px(6.0F));
			textLimiter.setMaxLength(50);
			editText.setHint(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_07));

		}else{
			editText.setPadding(0, ToastUtil.dp2px(6.0F), ToastUtil.dp2px(40.0F),
					ToastUtil.dp2px(6.0F));
			textLimiter.setMaxLength(50);
			if (editText.getReciverChater() != null) {
				if (editText.isPublicChat()) {
					editText.setHint(LanguageUtil.getStringById(LokApp.getInstance().
							getApplicationContext(), R.string.m95xiu_live_livegginput_08) +
							editText.getReciverChater().getNickName() +
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_09));
				} else {
					editText.setHint(LanguageUtil.getStringById(LokApp.getInstance().
							getApplicationContext(), R.string.m95xiu_live_livegginput_010) +
							editText.getReciverChater().getNickName() +
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_011));
				}
			} else {
				editText.setHint(LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_012));
				setTalkTypeIcon(false);
				editText.setIsPublicChat(true);
			}
		}
	}

	/**
	 * Does nothing when the state is unchanged, so repeated calls do not replay the slide
	 * animation. Hiding leaves the view state to HideAfterAnimationListener once the slide-down
	 * ends.
	 */
	public void setExpressionState(AnimState expressionState) {
		if (this.expressionState != expressionState) {
			this.expressionState = expressionState;
			switch (this.expressionState) {

			case AE_VISIABLE:
				inputParent.setVisibility(View.VISIBLE);
				RoomNavigator.animateSlideUp(inputParent, new LiveUtil.AnimationClearListener(inputParent));
				break;
			case AE_IN_VISIABLE:
				RoomNavigator.animateSlideDown(inputParent,
						new HideAfterAnimationListener(this, inputParent));
				break;

			default:
				break;
			}
		}

	}

	public void setInputState(LiveUtil.LiveAnimState messageFlag) {
		switch (messageFlag) {
		case LAE_NULL: {
			// The speaker button is deselected before applyPanelState, because a selected button
			// would make that call keep the send layout instead of collapsing it.
			this.speakerButton.setSelected(false);
			applyPanelState(AnimState.AE_IN_VISIABLE);

			refreshInputHint() ;
			this.expressionButton.setVisibility(View.VISIBLE);
			this.expressionButton.setImageResource(R.drawable.expression_icon_selector);
			this.expressionView.setVisibility(View.GONE);

			// The window's soft-input mode is changed before the keyboard call in each branch:
			// hidden here, pan for the expression grid, and visible with resize for text input.
			activity.getWindow().setSoftInputMode(
					LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			hideSoftInput();
			takerSpinner.clearAnimation();
			if (takerListShown) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListShown = false;
			}
		}
			break;
		case LAE_EXPRESSION: {
			activity.getWindow().setSoftInputMode(
					LayoutParams.SOFT_INPUT_ADJUST_PAN);
			hideSoftInput();
			this.expressionView.setVisibility(View.VISIBLE);
			applyPanelState(AnimState.AE_VISIABLE);
			takerSpinner.clearAnimation();
			expressionButton.setImageResource(R.drawable.key_borad_icon_selector);
			if (takerListShown) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListShown = false;
			}
		}
			break;
		case LAE_INPUT_TEXT: {
			this.expressionView.setVisibility(View.GONE);
			activity.getWindow().setSoftInputMode(
					LayoutParams.SOFT_INPUT_STATE_VISIBLE
							| LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			this.showSoftInput();
			applyPanelState(AnimState.AE_VISIABLE);
			expressionButton.setImageResource(R.drawable.expression_icon_selector);
			takerSpinner.clearAnimation();
			if (takerListShown) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListShown = false;
			}
		}

			break;

		case LAE_TALK_OTHERS: {

			applyPanelState(AnimState.AE_VISIABLE);
			// The list is made visible, and then the branch below either keeps it open or hides
			// it, depending on takerListShown.
			takerList.setVisibility(View.VISIBLE);
			takerSpinner.clearAnimation();
			if (!takerListShown) {
				takerList.setVisibility(View.VISIBLE);
				RoomNavigator.rotateForward(takerSpinner, true, null);
			} else {
				takerList.setVisibility(View.GONE);
				RoomNavigator.rotateBack(takerSpinner, true, null);
			}
			takerListShown = !takerListShown;
		}

			break;
		default:
			break;
		}

	}

	/**
	 * Broadcast mode ignores the requested state and always records AE_IN_VISIABLE, while still
	 * showing the send button. Otherwise AE_VISIABLE shows the top bar and send button, and
	 * AE_IN_VISIABLE shows the gift buttons and also closes the receiver list.
	 */
	void applyPanelState(AnimState state) {
		if (speakerButton.isSelected()) {
			inputState = AnimState.AE_IN_VISIABLE;
			topBar.setVisibility(View.GONE);
			giftButton.setVisibility(View.GONE);
			freeGiftButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);

		} else {
			inputState = state;
			switch (inputState) {
			case AE_VISIABLE:
				topBar.setVisibility(View.VISIBLE);
				giftButton.setVisibility(View.GONE);
				freeGiftButton.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
				break;
			case AE_IN_VISIABLE:
				topBar.setVisibility(View.GONE);
				giftButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				freeGiftButton.setVisibility(View.VISIBLE);
				takerList.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * A broadcast needs at least 600 coins. With fewer, the panel closes and, if logged in, the
	 * recharge screen opens. On success the draft is cleared before the send and the panel is
	 * closed. Empty text only shows a toast.
	 */
	void sendBroadcastMessage(String content) {
		if (content != null && !content.equals("")) {
			if(AppPrefs.getInstance().getUser().getuCoin() < 600){
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
						getApplicationContext(), R.string.m95xiu_live_livegginput_014));
				activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
				if(activity.isLoggedIn() == true){
					activity.openRecharge();
				}
			}else {
				if (editText != null) {
					editText.setText("");
				}
				if (activity.getWebSocketClient() != null && content != null) {
					activity.getWebSocketClient().broadcastGold(content);
				}
				activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
			}
		}else {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_013));
		}
	}

	/**
	 * Duplicates are matched by id, so a talker already in the list is not added again. It is
	 * still selected and shown in either case.
	 */
	public void addTaker(LiveUser talker) {
		if(talker != null){
			boolean has = false;
			for(LiveUser user:takers){
				if(user.getId() == talker.getId()){
					has = true;
					break;
				}
			}
			if(!has){
				this.takers.add(talker);
				takerAdapter.notifyDataSetChanged();
			}
			showTalker(talker);
		}
	}

	public void onTalkTypeChanged(LiveMessageManager.PendingTask task) {
		// Only trigger values 0 (public) and 1 (private) are handled; others are ignored. The task
		// is queued, then either the matching tab is selected or, if that tab is already current,
		// its tasks run at once.
		if (task.triggerValue == 0 || task.triggerValue == 1) {
			if(task != null){
				activity.getMessageManager().addPendingTask(task);
			}
			boolean isPublic = task.triggerValue == 0;
			if(task.triggerValue != activity.getMessageManager().getTabs().getCurrentPosition()){
				activity.getMessageManager().getTabs().selectTab(task.triggerValue);
			}else{
				if(activity.getMessageManager() != null){
					activity.getMessageManager().runTasksFor(task.triggerValue);
				}
			}
			editText.setIsPublicChat(isPublic);
			this.setTalkTypeIcon(!isPublic);
			refreshInputHint();
		}
	}

	public void setPublicChat(boolean publicChat) {
		// Acts only on a real change. Public selects tab 0 and private selects tab 1, keeping the
		// message tabs in step with the chat type.
		if (publicChat != editText.isPublicChat()) {
			editText.setIsPublicChat(publicChat);
			if (editText.isPublicChat()) {
				this.setTalkTypeIcon(false);
				activity.getMessageManager().getTabs().selectTab(0);
			} else {
				this.setTalkTypeIcon(true);
				activity.getMessageManager().getTabs().selectTab(1);
			}
			refreshInputHint();
		}
	}

	private void applyReceiver(LiveUser talker) {
		if (talker != null) {
			// The id-0 entry whose nickname equals resource string _24 stands for no receiver, so
			// the field keeps a null receiver for it.
			if(talker.getId() == 0 && talker.getNickName().equals(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_24))){
				editText.setReciverChater(null);
				return;
			}
			editText.setReciverChater(talker);
		} else {
			editText.setReciverChater(null);
		}

	}

	/**
	 * Builds a new popup on each call and marks the button selected. The button image is reset by
	 * the dismiss listener and by the back-key handler.
	 */
	private void showFastChatPopup(View anchorView) {
		freeGiftButton.setImageResource(R.drawable.fast_chat_select);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.item_popup_list, null);
		int width = ToastUtil.dp2px(activity.getResources().getDimension(
				R.dimen.fast_chat_width));
		final PopupWindow popupWindow = new PopupWindow(view, width,
				LayoutParams.WRAP_CONTENT);
		ListView listView = (ListView) view.findViewById(R.id.list_pop);

		listView.setBackgroundResource(R.drawable.gglive_fast_chat_bg);
		final List<SpannableStringBuilder> list = new ArrayList<SpannableStringBuilder>();
		List<SpannableStringBuilder> dynanicFastChats = buildFastChatList();
		list.addAll(dynanicFastChats);
		FastChatAdapter fastChatAdapter = new FastChatAdapter(activity, list);
		listView.setAdapter(fastChatAdapter);
		// Selecting a row sends its plain text without clearing the draft and dismisses the popup.
		listView.setOnItemClickListener(new EmotionItemClickListener(list,popupWindow));
		popupWindow.setOnDismissListener(new FastChatDismissListener());
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background is set together with outside-touchable, because on older Android
		// releases a PopupWindow only closes on outside touches when it has a background.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.getContentView().setClickable(true);
		popupWindow.getContentView().setOnKeyListener(new PopupBackKeyListener(popupWindow));
        int x = activity.getResources().getInteger(R.integer.fast_chat_popupOffsetX);
        int y = activity.getResources().getInteger(R.integer.fast_chat_popupOffsetY);
        // The popup is placed from the bottom-right of the window, with offsets read from integer
        // resources and converted by dp2px.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, ToastUtil.dp2px(x),ToastUtil.dp2px(y));
	}

	class EmotionItemClickListener implements OnItemClickListener {
		List<SpannableStringBuilder> list;
		PopupWindow popupWindow;
		public EmotionItemClickListener(List<SpannableStringBuilder> list,PopupWindow popupWindow) {
			this.list = list;
			this.popupWindow = popupWindow;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions beyond the list size are ignored instead of causing an index error.
			if (position < list.size()) {
				SpannableStringBuilder builder = list.get(position);
				sendMessage(builder.toString(),false);
				popupWindow.dismiss();
			}

		}

	}

	private class FastChatDismissListener implements
			OnDismissListener {

		@Override
		public void onDismiss() {
			fastChatShown = false;
			freeGiftButton.setImageResource(R.drawable.fast_chat_normal);
		}
	}

	private class PopupBackKeyListener implements OnKeyListener{

		PopupWindow popupWindow;

		private PopupBackKeyListener(PopupWindow popupWindow) {
			this.popupWindow = popupWindow;

		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only the back key's ACTION_UP closes the popup, and the event is consumed so the
			// activity does not also handle it.
			if (keyCode == KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_UP) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					freeGiftButton.setImageResource(R.drawable.fast_chat_normal);
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Returns four entries: one of four greetings picked by rd.nextInt(4), followed by three
	 * topics drawn without repeats from four. Each topic is worded differently for slot 0, 1 or 2.
	 */
	private List<SpannableStringBuilder> buildFastChatList() {
		List<SpannableStringBuilder> fastChats = new ArrayList<SpannableStringBuilder>();
		Random rd = new Random(System.currentTimeMillis());
		switch (rd.nextInt(4)) {
		case 0:
			fastChats.add(new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_015)));
			break;
		case 1:
			fastChats.add(new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_016)));
			break;
		case 2:
			fastChats.add(new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_017)));
			break;
		default:
			fastChats.add(new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().
					getApplicationContext(), R.string.m95xiu_live_livegginput_018)));
			break;

		}

		String locationString = LanguageUtil.getStringById(LokApp.getInstance().
				getApplicationContext(), R.string.m95xiu_live_livegginput_019);
		String cameraString = LanguageUtil.getStringById(LokApp.getInstance().
				getApplicationContext(), R.string.m95xiu_live_livegginput_020);
		String wealthString = LanguageUtil.getStringById(LokApp.getInstance().
				getApplicationContext(), R.string.m95xiu_live_livegginput_021);
		String challengeString = LanguageUtil.getStringById(LokApp.getInstance().
				getApplicationContext(), R.string.m95xiu_live_livegginput_022);

		List<String> list = new ArrayList<String>();
		list.add(locationString);
		list.add(cameraString);
		list.add(wealthString);
		list.add(challengeString);

		try {
			// Each pass removes the topic it used, so the candidate list shrinks from 4 to 3 to 2
			// and nextInt stays in range. Example: m=1 takes the camera topic with its i == 0
			// wording, leaving location, wealth and challenge.
			for (int i = 0; i < 3; i++) {
				int m = rd.nextInt(list.size());
				String l = list.get(m);
				// Topics are matched by string content, so the draw picks the branch whose
				// resource text equals the drawn string.
				if (l.equals(locationString)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_023));
					if (i == 0) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_25),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_024));
					} else if (i == 1) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_26),
								R.color.live_chat_location_color));
					} else {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_27),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_025));
					}
					fastChats.add(builder);
				} else if (l.equals(cameraString)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_026));
					if (i == 0) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_28),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_027));
					} else if (i == 1) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_29),
								R.color.live_chat_location_color));
					} else {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_30),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_028));
					}
					fastChats.add(builder);
				} else if (l.equals(wealthString)) {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_029));
					if (i == 0) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_31),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_030));
					} else if (i == 1) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_32),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_031));
					} else {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_33),
								R.color.live_chat_location_color));
						builder.append(LanguageUtil.getStringById(LokApp.getInstance().
								getApplicationContext(), R.string.m95xiu_live_livegginput_032));
					}
					fastChats.add(builder);
				} else {
					SpannableStringBuilder builder = new SpannableStringBuilder(
							LanguageUtil.getStringById(LokApp.getInstance().
									getApplicationContext(), R.string.m95xiu_live_livegginput_033));
					if (i == 0) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_34),
								R.color.live_chat_location_color));
					} else if (i == 1) {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_35),
								R.color.live_chat_location_color));
					} else {
						builder.append(SpanHelper.coloredText(activity,
								LanguageUtil.getStringById(LokApp.getInstance().
										getApplicationContext(), R.string.m95xiu_live_livegginput_36),
								R.color.live_chat_location_color));
					}
					fastChats.add(builder);
				}
				list.remove(m);
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return fastChats;
	}

}
