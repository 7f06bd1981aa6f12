/*
 * Drives the chat input bar of a live room. It looks up the bar's views from the activity, keeps
 * the list of people a message can be addressed to, and turns taps on the bar into calls on the
 * activity, its chat socket and its chat panel. A send passes checks in turn (login, talk ban,
 * length allowance, wealth level, cooldown, receiver) and shows toasts or an upgrade dialog on
 * failure. The speaker toggle routes the same field to a coin-gated broadcast. setInputMode,
 * updateLayoutVisibility and updateInputHint keep keyboard, panels, buttons, hint and
 * public/private mode consistent.
 */
package com.cydero.m95xiu.live;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.View.emolive.NewExpressionView;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.LiveAnimState;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.CooldownTimer;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles clicks, touches, focus, recipient-list picks and expression-panel events.
 * Each handler switches on the view id or event, and the fields below carry state between them.
 */
public class LiveInputController implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener,
		AdapterView.OnItemClickListener, ExpressionAdapter.OnExpressionClickListener {

	LiveRoomActivity activity;
	private LiveEditText chatEditText;
	private ImageButton expressionButton;
	private TextView giftButton, takerText;
	TextView sendButton;
	private ImageView speakerButton, takerSpinner,freeGiftIcon;
	private TextView chatTypeText;
	private TextView appleCountText;
	private NewExpressionView expressionView;
	private RelativeLayout inputTopLayout;
	RelativeLayout inputBottomLayout;
	private ListView takerList;
	/**
	 * animState starts visible and keeps setAnimState from replaying an animation for a state
	 * already reached. bottomState records which bottom layout variant updateLayoutVisibility last
	 * applied and starts hidden.
	 */
	private LiveUtil.AnimState animState, bottomState;
	int screenWidth;
	private TalkerAdapter takerAdapter;
	/**
	 * Tracks which way the spinner arrow was last rotated. Every path that opens or closes the
	 * recipient list flips or resets it, so the next rotation goes the opposite way.
	 */
	private boolean takerListExpanded;
	private InputMethodManager inputMethodManager;
	TextLengthLimitWatcher lengthWatcher;
	View inputParentView;
	/**
	 * Minimum wealth level needed for public chat. It stays 0, letting every level through, until
	 * setMinWealthLevel is called.
	 */
	private int minWealthLevel;
	private CooldownTimer sendCooldown;
	
	/**
	 * Recipient choices. Index 0 is the "everyone" entry with id 0 and index 1 the room's anchor,
	 * followed by users added through setReceiver. The same list object is handed to
	 * TalkerAdapter, so additions appear after notifyDataSetChanged.
	 */
	private List<LiveUser> talkers;

	public LiveEditText getChatEdit() {
		return chatEditText;
	}
	
	public ImageView getFreeGiftIcon() {
		return freeGiftIcon;
	}

	public LiveInputController(LiveRoomActivity activity) {
		this.activity = activity;
		screenWidth = ToastUtil.getScreenWidth(activity);
		initViews();
	}

	/**
	 * Order matters here. The expression view must be looked up before its listener is set.
	 * lengthWatcher must exist before showSelectedTaker runs, because updateInputHint calls
	 * setMaxLength on it.
	 */
	private void initViews() {
		animState = AnimState.AE_VISIABLE;
		bottomState = AnimState.AE_IN_VISIABLE;
		takerListExpanded = false;
		talkers = new ArrayList<LiveUser>();
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputParentView = activity.findViewById(R.id.input_parent);
		freeGiftIcon = (ImageView) activity.findViewById(R.id.iv_free_gift);
		inputTopLayout = (RelativeLayout) activity
				.findViewById(R.id.rl_input_top);
		inputBottomLayout = (RelativeLayout) activity
				.findViewById(R.id.rl_input_buttom);
		// Keyboard show and hide are detected through layout passes of the bottom layout, handled
		// by InputControllerKeyboardListener.
		inputBottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new InputControllerKeyboardListener(this));
		expressionButton = (ImageButton) activity
				.findViewById(R.id.iv_show_expresstion);
		chatEditText = (LiveEditText) activity.findViewById(R.id.et_chat_edit);
		sendButton = (TextView) activity.findViewById(R.id.btn_send_chat);
		appleCountText = (TextView) activity.findViewById(R.id.tv_apple);
		initExpressionView();
		giftButton = (TextView) activity.findViewById(R.id.tv_show_gift);
		speakerButton = (ImageView) activity.findViewById(R.id.iv_speaker);
		chatTypeText = (TextView) activity.findViewById(R.id.tv_chat_type);
		takerText = (TextView) activity.findViewById(R.id.tv_taker);
		takerSpinner = (ImageView) activity.findViewById(R.id.iv_taker_spinner);
        
		// taker list
		LiveUser talkAll = new LiveUser();
		talkAll.setId(0);
		talkAll.setName(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_1));
		LiveUser talkAnchor = new LiveUser();
		talkAnchor.setId(activity.getAnchorBean().anchorId);
		talkAnchor.setName(activity.getAnchorBean().anr_nick_name);
		talkAnchor.setLevel(activity.getAnchorBean().anr_lev);

		talkers.add(talkAll);
		talkers.add(talkAnchor);

		takerAdapter = new TalkerAdapter(activity, talkers);
		takerList = (ListView) activity.findViewById(R.id.list_taker);
		takerList.setAdapter(takerAdapter);
		takerList.setOnItemClickListener(this);

		// listener
		takerText.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		chatEditText.setOnTouchListener(this);
		sendButton.setOnClickListener(this);
		speakerButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		chatTypeText.setOnClickListener(this);
		expressionView.setOnEmoClickListener(this);
		freeGiftIcon.setOnClickListener(this);

		// The field is cleared before the watcher, which caps input at 50 characters, is attached,
		// so this reset does not pass through it.
		chatEditText.setText("");
		lengthWatcher = new InputCountWatcher(this, chatEditText, 50);
		chatEditText.addTextChangedListener(lengthWatcher);
		chatEditText.setOnFocusChangeListener(this);

		// Starts with the "everyone" entry selected; setReceiverInternal decides whether it
		// becomes a concrete receiver.
		showSelectedTaker(talkers.get(0));
		
		// 10s cooldown timer for non-vip user
		sendCooldown = new CooldownTimer(10000L);
	}

	private void initExpressionView() {
		expressionView = (NewExpressionView) activity
				.findViewById(R.id.rl_live_express);
		expressionView
				.setOnPageItemListener(new ActionPackageListener(this));
	}

	/**
	 * Only logs focus changes; no state depends on them.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			LogUtil.debug("bb","edittext 1");
		} else {
			LogUtil.debug("bb","edittext 0");
		}
	}

	/**
	 * Returns true when the text contains any entry of ExpressionUtil.emojiTags; null or empty
	 * text is never flagged. The send button refuses flagged text from users whose VIP type is
	 * below 3.
	 */
	private boolean containsBannedWord(String txt) {
		if (null == txt || txt.equals(""))
			return false;
		String sign[] = ExpressionUtil.emojiTags;

		for (String s : sign) {
			if (txt.contains(s))
				return true;
		}
		return false;
	}

	/**
	 * The tag "[em:54]" is not inserted into the field. It is sent straight away as its own
	 * message after the panel and keyboard close, and whatever the user typed stays in place.
	 * Other tags become a small image span inserted at the cursor, or appended when the cursor is
	 * -1 or at the end.
	 */
	private void insertExpression(String text) {

		if (text.equals("[em:54]")) {
			activity.switchUiState(LiveAnimState.LAE_NULL); // 关掉表情栏，键盘
			sendMessage(text, false);
		} else {
			int start = chatEditText.getSelectionStart();
			Editable editable = chatEditText.getEditableText();
			SpannableString value = ExpressionUtil.toSpannableSmall(activity,chatEditText, text);
			if (start < 0 || start >= editable.length()) {
				editable.append(value);
			} else {
				editable.insert(start, value);
			}
		}
	}

	@Override
	public void onExpressionSelected(ExpressionBean bean) {
		insertExpression(bean.getContent());
	}
	
	/**
	 * Backspace for the expression panel. A whole tag is removed only when the text from the
	 * cursor to the end is exactly "]"; then everything from the last "[" up to the cursor goes.
	 * Example: "hi[em:3]" with the cursor at 8 gives substring(7) = "]" and lastIndexOf("[") = 2,
	 * so delete(2, 8) leaves "hi". Otherwise one character before the cursor is removed, and at
	 * position 0 nothing happens.
	 */
	final void deleteLastChar(){
		
		int i = chatEditText.getSelectionStart();
		String str = chatEditText.getText().toString();
		if(i > 0){
			if("]".equals(str.substring(i -1))){
				int j = str.lastIndexOf("[");
				if (j >= 0) {
					chatEditText.getText().delete(j, i);
				} else {
					chatEditText.getText().delete(i -1, i);
				}
			}else
			  chatEditText.getText().delete(i -1, i);
		}
	}

	@Override
	public void onExpressionDeleted(ExpressionBean bean) {
		deleteLastChar();
	}

	/**
	 * Runs the send checks in order and stops at the first failure, showing a toast or the upgrade
	 * dialog instead of sending. Null or empty text only produces a toast, and a failed checkLogin
	 * returns without a toast here. The flag decides whether the field is emptied once the public
	 * or private branch finishes.
	 */
	private void sendMessage(String text, boolean clear) {
		if (null != text && text.length() > 0) {
			
			if (activity.checkLogin()) {
				if(activity.getTalkPermission().isForbidden()){
					ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_5));
					return;
				}
					
				//检查vip权限
				int len = text.length();
				// The result is the longest message allowed. Example: a VIP type 1 user types 35
				// plain characters, so the limit is 0 + 30 = 30. Since 35 > 30, nothing is sent
				// and the upgrade dialog opens. Any other VIP type than 0 or 1 just returns
				// silently at this point.
				int maxLen = calcChatCost(text);
				if( len > maxLen ){
					switch(AppPrefs.getInstance().getUser().getVipType()){
					case 0: case 1:
						//开通提示
						showVipUpgradeDialog();
						break;
					}
					return;
				}
				
				// Public chat requires the wealth level to reach minWealthLevel, and VIP type 0
				// users are also throttled by sendCooldown. A chosen receiver is sent by id with
				// the "*" marker; with no receiver the id is "0".
				if (chatEditText.isPublicChat()) {
					//检查财富等级权限
					if( AppPrefs.getInstance().getUser().getuWealthLev() < minWealthLevel){
						ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_6)+
								LiveUtil.getWealthLevel(minWealthLevel).degreeString+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_7));
						return;
					}
					
					//检查节流,非vip
					if( AppPrefs.getInstance().getUser().getVipType() == 0 &&
						!sendCooldown.isReady() ){
						ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__3));
						return;
					}
					
					if (chatEditText.getReciverChater() != null) {
						// 私聊
						if (activity.getChatSocket() != null)
							activity.getChatSocket().sendChatMessage(text, chatEditText.getReciverChater().getId()+"", "*");
					} else {   
						// 公聊
						if (activity.getChatSocket() != null)
							activity.getChatSocket().sendChatMessage(text,"0", "*");
					}
					if (clear)
						chatEditText.setText("");
					
				} else {
					//检查财富等级权限
					if (chatEditText.getReciverChater() != null) {
						// Private chat with a receiver requires wealth level 3 or more and a
						// non-zero VIP type. VIP type 0 users only get a toast, and everyone else
						// sends with the "@" marker.
						if (AppPrefs.getInstance().getUser().getuWealthLev() < 3) {
							ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__4));
							return;
						}
						// 私聊
						if (AppPrefs.getInstance().getUser().getVipType() == 0) {
							ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__5));
						} else {
							if (activity.getChatSocket() != null) {
								activity.getChatSocket().sendChatMessage(text,String.valueOf(chatEditText.getReciverChater().getId()),"@");
							}
						}
					}
					// Also reached when no receiver is set and nothing was sent, so the field is
					// cleared in that case too.
					if (clear)
						chatEditText.setText("");
				}
			}

		} else {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_4));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_taker:
			// The list and the arrow only change when the activity accepts the switch to the
			// recipient-list state.
			if (activity.switchUiState(LiveUtil.LiveAnimState.LAE_TALK_OTHERS)) {
				takerList.setVisibility(View.VISIBLE);
				takerSpinner.clearAnimation();
				if(!takerListExpanded){
					RoomNavigator.rotateForward(takerSpinner, true, null);
				} else {
					RoomNavigator.rotateBack(takerSpinner, true, null);
				}
				
				takerListExpanded = !takerListExpanded;
			}
			break;	
		case R.id.tv_chat_type:
			
			// 公聊且没有说话对象
			if( chatEditText.isPublicChat() && 
				chatEditText.getReciverChater() == null) {
				// Switching is refused while chatting publicly with no receiver, because private
				// chat needs someone to address.
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_10));
				return;
			}
			
			// setPublicChat already updates the icon, the tab and the hint; the icon is then set
			// again from the resulting mode.
			setPublicChat(!chatEditText.isPublicChat());
			if (chatEditText.isPublicChat()) {
				setTalkIcon(false);
			} else {
				setTalkIcon(true);
			}
			break;
		case R.id.tv_show_gift:
			activity.switchUiState(LiveUtil.LiveAnimState.LAE_GIFT);
			break;
		case R.id.iv_free_gift: 
			if(activity.checkLogin()){
		        // Sends one free gift only when the stored user still has free gifts left and the
		        // socket exists; otherwise the user gets a toast.
		        if(AppPrefs.getInstance().getUser().getuFreeGift() > 0 && activity.getChatSocket() != null){
					activity.getChatSocket().sendFreeGift(1);
		        }else{
		        	ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_11));
		        }
			}
			break;
		case R.id.btn_send_chat:
			// The text is trimmed, so input made only of whitespace counts as empty on both send
			// paths.
			String text = chatEditText.getText().toString().trim();
			// With the speaker toggled on, the text goes out as a broadcast. Otherwise typed text
			// containing "[em:54]" is refused; that tag is only sent on its own through
			// insertExpression.
			if (speakerButton.isSelected()) {
				sendFlyMessage(text);
				
			} else {
				if (text.contains("[em:54]")) {
					ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_8));
				} else {
					if (AppPrefs.getInstance().getUser().getVipType() < 3 && containsBannedWord(text)) {
						ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__6));
					} else {
						activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
						sendMessage(text, true);
					}
				}
			}
			break;
		case R.id.iv_speaker:
			
			if (activity.checkLogin()) {
				
				// Turning the speaker on requires a stored user with wealth level 4 or more. On
				// failure the toggle is reverted and the input stays closed. On success the field
				// is cleared. Turning it off reopens text input, and updateInputHint switches hint
				// and padding in both directions.
				boolean status = !speakerButton.isSelected();
				speakerButton.setSelected(status);
				boolean showInput = true;
				if (status) {
					if(AppPrefs.getInstance().getUser()==null || 
							AppPrefs.getInstance().getUser().getuWealthLev()<4){
						ToastUtil.showToastWithDuration(activity, LiveUtil.getWealthLevel(4).degreeString+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_9), Toast.LENGTH_SHORT);
						speakerButton.setSelected(false);
						showInput = false;
					} else {
						updateInputHint();
						chatEditText.setText("");
						LogUtil.error("fly_test",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__7));
					}
				} else {
					LogUtil.error("fly_test",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput__8));
					updateInputHint();
				}

				if (showInput)
					activity.switchUiState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
			}

			break;
		case R.id.iv_show_expresstion:
			
			if (activity.checkLogin()) {
				// Toggles between the expression panel and the keyboard, depending on whether the
				// panel is currently gone.
				if (expressionView.getVisibility() == View.GONE){
					activity.switchUiState(LiveUtil.LiveAnimState.LAE_EXPRESSION);
				}else{
					activity.switchUiState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (view.getId()) {
		// Returning true while logged out consumes the touch, so the field gets neither focus nor
		// keyboard. Returning false after the state switch lets the EditText handle the touch as
		// usual.
		case R.id.et_chat_edit:
			if (activity.checkLogin()) {
				activity.switchUiState(LiveUtil.LiveAnimState.LAE_INPUT_TEXT);
			} else {
				return true;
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
		// Mirrors the open path of the tv_taker click: the arrow rotates according to
		// takerListExpanded and the flag flips. position indexes talkers directly because the
		// adapter shares that list.
		takerList.setVisibility(View.GONE);
		takerSpinner.clearAnimation();
		if(!takerListExpanded){
			RoomNavigator.rotateForward(takerSpinner, true, null);
		} else {
			RoomNavigator.rotateBack(takerSpinner, true, null);
		}
		takerListExpanded = !takerListExpanded;
		showSelectedTaker(talkers.get(position));
	}

	// 计算消息允许的最大长度
	private int calcChatCost(String text){
		// Starts from whatever ExpressionUtil.countEmojiTags returns for the text and adds the VIP
		// allowance. The allowance is 10 for type 0, unknown types and logged-out users, 30 for
		// type 1, and 50 for types 2 and 3. Example: if the count is 2 for a type 0 user, the
		// limit is 12.
		int msgLen = ExpressionUtil.countEmojiTags(text);
		if(AppPrefs.getInstance().isLogin()){
			switch(AppPrefs.getInstance().getUser().getVipType()){
			default: case 0:
				msgLen += 10;
				break;
			case 1:
				msgLen += 30;
				break;
			case 2: case 3:
				msgLen += 50;
				break;
			}
		} else {
			msgLen += 10;
		}
		return msgLen;
	}
	
	/**
	 * Adapter for the recipient drop-down. It holds the controller's talkers list itself, so it
	 * must be notified after that list changes. Being an inner class, it reads activity from the
	 * controller to colour the anchor's row.
	 */
	public class TalkerAdapter extends BaseAdapter {

		private Context context;
		private List<LiveUser> talkers;
		/**
		 * A scratch reference to the holder of the row being bound; every getView call reassigns
		 * it.
		 */
		private ViewHolder holder;

		public TalkerAdapter(Context context, List<LiveUser> talkers) {
			this.context = context;
			this.talkers = talkers;
		}

		@Override
		public int getCount() {
			return talkers.size();
		}

		@Override
		public Object getItem(int position) {
			return talkers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and their holder is kept in the view's tag, so recycled rows
			// skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_talker_item, null);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_item_talker);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The first row gets the top background, the last row the bottom one, and the rest the
			// centre one. With a single row, position 0 is checked first and gets the top
			// background.
			if (position == 0) {
				holder.nameText
						.setBackgroundResource(R.drawable.list_item_selector_top);
			} else if (position == talkers.size() - 1) {
				holder.nameText
						.setBackgroundResource(R.drawable.list_item_selector_buttom);
			} else {
				holder.nameText
						.setBackgroundResource(R.drawable.list_item_selector_center);
			}

			if (activity.isAnchor(talkers.get(position).getId())) {
				holder.nameText
						.setTextColor(context.getResources().getColor(R.color.user_talk_anchor_color));
			} else {
				holder.nameText
						.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.girl_sort_big));
			}

			holder.nameText.setText(talkers.get(position).getName());
			return convertView;
		}

		public class ViewHolder {
			public TextView nameText;
		}

	}

	/**
	 * Read by the public-chat check in sendMessage.
	 */
	public void setMinWealthLevel(int level){
		minWealthLevel = level;
	}

	/**
	 * Called with the sender's wealth level after the user's own gift went through. The send checks
	 * read the level from the stored user, which the room has just updated, so nothing is kept here.
	 */
	public void setWealthLevel(int level) {
	}
	
	public void setAppleCount(int count) {
		// Makes the counter visible, but updateLayoutVisibility hides it again while the input is
		// open or speaker mode is on.
		appleCountText.setVisibility(View.VISIBLE);
		appleCountText.setText(count+"");
	}
	
	/**
	 * The numbers written into the dialogs (10, 30, 50) repeat the allowances in calcChatCost, so
	 * both places must change together. VIP types 0, 1 and 2 each get their own dialog class, and
	 * any other type shows nothing. sendMessage calls this only for types 0 and 1.
	 */
	public void showVipUpgradeDialog() {
		// 根据VIP等级显示升级提示
		switch (AppPrefs.getInstance().getUser().getVipType()) {
		case 0:
			if(activity != null){
				AppNormalDialog normalDialog2 = new  TabOneDialog(this, activity);
				normalDialog2.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_12));
				normalDialog2.getExplainView().setGravity(Gravity.CENTER);
				normalDialog2.getExplainView().setText(
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_01) + "10" +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_02) +
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_03)	+ "50" +
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_13));
				normalDialog2.getExplainView().setLineSpacing(1f, 1.4f);
				normalDialog2.getExplainView().setPadding(0, 45, 0, 20);
				normalDialog2.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_14));
				normalDialog2.show();
			}
			break;
		case 1:
			if(activity != null){
				AppNormalDialog normalDialog2 = new  TabOneConfirmDialog(this, activity);
				normalDialog2.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_15));
				normalDialog2.getExplainView().setGravity(Gravity.LEFT);
				normalDialog2.getExplainView().setText(
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_04) + "30" +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_05) +
						LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_06) + "50" +
					LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_16));
				normalDialog2.getExplainView().setLineSpacing(1f, 1.4f);
				normalDialog2.getExplainView().setPadding(0, 45, 0, 20);
				normalDialog2.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_17));
				normalDialog2.show();
			}
			break;
		case 2:
			if(activity != null){
				AppNormalDialog dismissDialog = new  DismissDialog(this, activity);
				dismissDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_18));
				dismissDialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_19) + 
						"50" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_20));
				dismissDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_21));
				dismissDialog.show();
			}
			break;
		}
	}

	public void showKeyboard() {
		// The field takes focus first because the input method attaches to the focused view.
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
		chatEditText.requestFocus();
		inputMethodManager.showSoftInput(chatEditText,InputMethodManager.SHOW_FORCED);
	}

	public void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(chatEditText.getWindowToken(), 0);
	}

	public void setTalkIcon(boolean isPrivate) {
		if (isPrivate) {
			Drawable talk = activity.getResources().getDrawable(R.drawable.talk_serect_pressed);
			// setCompoundDrawables draws with the bounds already on the drawable, so the bounds
			// are set to its minimum size first. Without them the icon would not show.
			talk.setBounds(0, 0, talk.getMinimumWidth(),talk.getMinimumHeight());
			chatTypeText.setCompoundDrawables(talk, null, null, null);
		} else {
			Drawable talk = activity.getResources().getDrawable(R.drawable.talk_serect_normal);
			talk.setBounds(0, 0, talk.getMinimumWidth(),talk.getMinimumHeight());
			chatTypeText.setCompoundDrawables(talk, null, null, null);
		}
	}

	/**
	 * A null taker leaves the label unchanged but still clears the receiver. The name uses the
	 * anchor colour when the id belongs to the anchor and the general colour otherwise, matching
	 * the list rows.
	 */
	public void showSelectedTaker(LiveUser taker) {
		if (taker != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			int color = activity.isAnchor(taker.getId()) ? R.color.user_talk_anchor_color
					: com.cj.xinhai.show.pay.R.color.girl_sort_big;
			builder.append(SpanHelper.coloredText(activity, taker.getName(), color));
			takerText.setText(builder, TextView.BufferType.SPANNABLE);
		}

		setReceiverInternal(taker);
		updateInputHint();
	}

	/**
	 * Both modes cap input at 50 and differ in right padding (6dp in speaker mode, 40dp otherwise)
	 * and in the hint. In normal mode the hint names the receiver and reflects public or private
	 * chat. With no receiver the field is forced back to public chat, so private mode never
	 * survives without someone to address.
	 */
	private void updateInputHint() {
		if (speakerButton.isSelected()) {
			chatEditText.setPadding(0, ToastUtil.dpToPx(6.0F), ToastUtil.dpToPx(6.0F),
					ToastUtil.dpToPx(6.0F));
			lengthWatcher.setMaxLength(50);
			chatEditText.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_07));
		} else {
			chatEditText.setPadding(0, ToastUtil.dpToPx(6.0F), ToastUtil.dpToPx(40.0F),ToastUtil.dpToPx(6.0F));

			lengthWatcher.setMaxLength(50);
			if (chatEditText.getReciverChater() != null) {
				if (chatEditText.isPublicChat()) {
					chatEditText.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_08)
							+ chatEditText.getReciverChater().getName()
							+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_09));
				} else {
					chatEditText.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_010)
							+ chatEditText.getReciverChater().getName()
							+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_011));
				}
			} else {
				chatEditText.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_012));
				setTalkIcon(false);
				chatEditText.setIsPublicChat(true);
				
			}

		}
	}

	public void setAnimState(AnimState state) {
		// The slide animation runs only when the state actually changes, so repeated calls with
		// the same state do nothing. With setFillAfter(false) the animated transform is not kept
		// once the animation ends.
		if (animState != state) {
			animState = state;
			switch (animState) {
			case AE_IN_VISIABLE:
				Animation closeAnim = RoomNavigator.animateSlideDown(inputParentView, new HideViewListener(this, inputParentView));
				closeAnim.setFillAfter(false);
				break;
			case AE_VISIABLE:
				Animation openAnim = RoomNavigator.animateSlideUp(inputParentView, new ShowViewListener(this, inputParentView));
				openAnim.setFillAfter(false);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Maps each room UI state to the input bar. LAE_NULL closes keyboard and panel and leaves
	 * speaker mode; the text states open the keyboard with resize; LAE_EXPRESSION hides the
	 * keyboard and shows the panel with pan. LAE_TALK_OTHERS toggles the recipient list, and every
	 * other listed branch resets the arrow and takerListExpanded to closed. Unlisted states are
	 * ignored.
	 */
	public void setInputMode(LiveAnimState state) {
		switch (state) {
		case LAE_NULL: // 关键盘，表情面板
			// Speaker mode is dropped before the layout and hint updates, so they apply the
			// normal-chat layout.
			speakerButton.setSelected(false);
			updateLayoutVisibility(AnimState.AE_IN_VISIABLE);
			updateInputHint();
			expressionButton.setVisibility(View.VISIBLE);
			expressionButton.setImageResource(R.drawable.expression_icon_selector);
			expressionView.setVisibility(View.GONE);
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			hideKeyboard();
			takerSpinner.clearAnimation();
			if (takerListExpanded) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListExpanded = false;
			}
			break;
		case LAE_INPUT_TEXT_V2:
		case LAE_INPUT_TEXT: // 打开键盘，关闭表情面板
			expressionView.setVisibility(View.GONE);
			activity.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			showKeyboard();
			updateLayoutVisibility(AnimState.AE_VISIABLE);
			expressionButton.setImageResource(R.drawable.expression_icon_selector);
			takerSpinner.clearAnimation();
			if (takerListExpanded) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListExpanded = false;
			}
			break;
		case LAE_EXPRESSION: // 关掉键盘，打开表情面板
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			hideKeyboard();
			expressionView.setVisibility(View.VISIBLE);
			updateLayoutVisibility(AnimState.AE_VISIABLE);
			takerSpinner.clearAnimation();
			expressionButton.setImageResource(R.drawable.key_borad_icon_selector);
			if (takerListExpanded) {
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListExpanded = false;
			}
			break;
		case LAE_TALK_OTHERS:
			updateLayoutVisibility(AnimState.AE_VISIABLE);
			takerList.setVisibility(View.VISIBLE);
			takerSpinner.clearAnimation();
			if (!takerListExpanded) {
				takerList.setVisibility(View.VISIBLE);
				RoomNavigator.rotateForward(takerSpinner, true, null);
			} else {
				takerList.setVisibility(View.GONE);
				RoomNavigator.rotateBack(takerSpinner, true, null);
			}
			takerListExpanded = !takerListExpanded;
			break;
		default:
			break;
		}
	}

	/**
	 * In speaker mode the requested state is ignored: the top row is hidden and only the send
	 * button stays among the buttons. Otherwise AE_IN_VISIABLE shows the gift, free-gift and apple
	 * views and hides send, the top row and the recipient list. AE_VISIABLE does the reverse but
	 * leaves the list as it is.
	 */
	void updateLayoutVisibility(AnimState state) {
		if (speakerButton.isSelected()) {
			bottomState = AnimState.AE_IN_VISIABLE;
			inputTopLayout.setVisibility(View.GONE);
			giftButton.setVisibility(View.GONE);
			freeGiftIcon.setVisibility(View.GONE);
			appleCountText.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		} else {
			bottomState = state;
			switch (bottomState) {
			case AE_IN_VISIABLE:
				inputTopLayout.setVisibility(View.GONE);
				giftButton.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.GONE);
				freeGiftIcon.setVisibility(View.VISIBLE);
				takerList.setVisibility(View.GONE);
				appleCountText.setVisibility(View.VISIBLE);
				break;
			case AE_VISIABLE:
				inputTopLayout.setVisibility(View.VISIBLE);
				giftButton.setVisibility(View.GONE);
				freeGiftIcon.setVisibility(View.GONE);
				sendButton.setVisibility(View.VISIBLE);
				appleCountText.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Broadcast path for speaker mode. Empty text only produces a toast. A coin balance under 600
	 * gives a toast, closes the input and opens recharge for logged-in users. Otherwise the field
	 * is cleared before broadcastGold, and the input closes whether or not the socket exists.
	 */
	void sendFlyMessage(String text){
		if (text == null || text.equals("")) {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_013));
			return;
		}

		if(AppPrefs.getInstance().getUser().getuCoin()<600){
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_014));
			activity.switchUiState(LiveAnimState.LAE_NULL);
			if(activity.checkLogin()){
				activity.openRecharge();
			}
			return;
		}
		
		if (chatEditText != null ) {
			chatEditText.setText("");
		}
		
		if (activity.getChatSocket() != null && text != null) {
			activity.getChatSocket().broadcastGold(text);
		}
		activity.switchUiState(LiveAnimState.LAE_NULL);
	}
	
	public void setReceiver(LiveUser receiver){
		// The user is added to the recipient list only if no entry has the same id, so repeated
		// calls for one user keep a single row. The user is then selected. A null receiver does
		// nothing.
		if (receiver != null) {
			boolean foundExistTaker = false;
			for (LiveUser u : talkers) {
					if (u.getId() == receiver.getId()) {
						foundExistTaker = true;
						break;
					}
				}
			
			if (!foundExistTaker) {
				talkers.add(receiver);
				takerAdapter.notifyDataSetChanged();
			}
			showSelectedTaker(receiver);
		}
	}
	
	public void addPendingAction(ChatPanelManager.PendingAction pending) {
		// 只处理公聊和私聊模式
		if( pending.tabType != 0 &&
			pending.tabType != 1) {
			return;
		}
		
		
		if(pending != null){
			activity.getChatPanel().addPendingAction(pending);
		}
		
		boolean isPublicChat = pending.tabType == 0;
		
		
		if (pending.tabType != activity.getChatPanel().getMessageTabs().getCurrentPosition()) {
			activity.getChatPanel().getMessageTabs().selectTab(pending.tabType);
		}
		else {
			if(activity.getChatPanel()!=null)
				activity.getChatPanel().runPendingActions(pending.tabType);
		}
		
		chatEditText.setIsPublicChat(isPublicChat);
		setTalkIcon(!isPublicChat);
		updateInputHint();
	}
	
	public void setPublicChat(boolean publicChat){
		// Nothing happens when the mode is unchanged. Tab 0 is the public tab and tab 1 the
		// private one, the same mapping addPendingAction uses.
		if(publicChat != chatEditText.isPublicChat()){
			chatEditText.setIsPublicChat(publicChat);
			if (chatEditText.isPublicChat()) {
				setTalkIcon(false);
				activity.getChatPanel().getMessageTabs().selectTab(0);
			} else {
				setTalkIcon(true);
				activity.getChatPanel().getMessageTabs().selectTab(1);
			}
			updateInputHint();
		}
	}
	
	/**
	 * 更改说话对象
	 */
	private void setReceiverInternal(LiveUser u){
		// A null user, or one with id 0 whose name equals string m95xiu_live_liveinput_24, clears
		// the receiver. sendMessage then sends public chat with id "0". Any other user becomes the
		// receiver.
		if (u != null 
				&& !(u.getId() == 0
					  && u.getName().equals(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveinput_24)))) {
			 
			chatEditText.setReciverChater(u);
		} else {
			chatEditText.setReciverChater(null);
		}
	}
	
}
