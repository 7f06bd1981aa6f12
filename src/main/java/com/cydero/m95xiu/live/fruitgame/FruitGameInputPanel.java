/*
 * Runs the chat input bar of the fruit-game live room. It looks up its views from the activity and
 * registers itself as the click, touch, focus, list-item and expression listener. It turns taps
 * into calls back to the activity, mostly through switchAnimState, while setInputMode and
 * setPanelState apply a chosen state to visibility, keyboard and soft-input mode. Sending goes
 * from onClick either to sendBarrage or to sendMessage, which checks login, a send block, length
 * per VIP type, wealth level and a cooldown before handing text to the activity's client. Shared
 * state includes barrageMode, takerListOpen, the talkers list behind TalkerAdapter, and the
 * receiver and public/private flag stored on chatEdit.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TextLengthLimitWatcher;
import com.cydero.m95xiu.View.emolive.NewExpressionView;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimationClearListener;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.LiveAnimState;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.CooldownTimer;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FruitGameInputPanel implements android.view.View.OnClickListener, View.OnFocusChangeListener, android.view.View.OnTouchListener, AdapterView.OnItemClickListener, ExpressionAdapter.OnExpressionClickListener
{
	/**
	 * Lists the possible receivers in the dropdown. It keeps the list reference it is given, which
	 * is the panel's own talkers list, so any change to that list must be followed by
	 * notifyDataSetChanged, as addTalker does.
	 */
	public class TalkerAdapter extends BaseAdapter
	{
		public class TalkerViewHolder
		{
			public TextView nameText;
		}

		/**
		 * Kept as a field rather than a local, so it only holds the right row's views during a
		 * single getView call.
		 */
		private TalkerViewHolder holder;
		private Context context;
		private List<LiveUser> talkers;

		public TalkerAdapter(Context context, List<LiveUser> list)
		{
			super();
			this.context = context;
			talkers = list;
		}

		@Override
		public int getCount()
		{
			return talkers.size();
		}

		@Override
		public Object getItem(int i)
		{
			return talkers.get(i);
		}

		@Override
		public long getItemId(int i)
		{
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup)
		{
			// Rows are recycled: a row is inflated only when none is passed in, and the holder
			// stored as the tag saves repeating findViewById.
			if(view == null)
			{
				holder = new TalkerViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_talker_item, null);
				holder.nameText = (TextView)view.findViewById(R.id.tv_item_talker);
				view.setTag(holder);
			} else
			{
				holder = (TalkerViewHolder)view.getTag();
			}
			// The first row gets the top background, the last row the bottom one, and all others
			// the centre one. With a single row, i == 0 is checked first, so that row gets the top
			// background.
			if(i == 0)
			{
				holder.nameText.setBackgroundResource(R.drawable.list_item_selector_top);
			} else
			if(i == talkers.size() - 1)
			{
				holder.nameText.setBackgroundResource(R.drawable.list_item_selector_buttom);
			} else
			{
				holder.nameText.setBackgroundResource(R.drawable.list_item_selector_center);
			}
			// Uses the enclosing panel's activity, so this adapter works only as an inner class of
			// a live panel. The anchor's name gets its own colour.
			if(activity.isCurrentAnchor(talkers.get(i).getUserId()))
				holder.nameText.setTextColor(context.getResources().getColor(R.color.user_talk_anchor_color));
			else
				holder.nameText.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.girl_sort_big));
			holder.nameText.setText(talkers.get(i).getNickname());
			return view;
		}
	}

	/**
	 * The owning activity, which supplies the views, the client, login checks and state switching.
	 */
	LiveFruitGameActivity activity;
	View inputParent;
	boolean flagUnused;
	/**
	 * When true, the send button goes to sendBarrage, and refreshInputHint and updateBottomBar use
	 * the barrage layout. It is set false in initViews and when LAE_NULL is applied.
	 */
	boolean barrageMode;
	/**
	 * Holds the screen height from ToastUtil.getScreenHeight, as set in the constructor.
	 */
	int userRole;
	RelativeLayout bottomLayout;
	ImageButton expressionButton;
	TextView sendButton;
	ImageView speakerIcon;
	/**
	 * Limits the length of chatEdit. refreshInputHint sets its maximum to 50 in both modes.
	 */
	TextLengthLimitWatcher inputLimitWatcher;
	private ListView takerList;
	private ImageView takerSpinner;
	private TalkerAdapter talkerAdapter;
	private InputMethodManager inputMethodManager;
	/**
	 * Tracks whether the receiver list is open, which means the spinner is rotated forward. Each
	 * toggle picks rotateForward or rotateBack from the current value and then flips it.
	 */
	private boolean takerListOpen;
	/**
	 * Receivers shown in the dropdown. Index 0 is the placeholder entry with user id 0 that
	 * initViews adds.
	 */
	private List<LiveUser> talkers;
	private RelativeLayout topLayout;
	private LiveEditText chatEdit;
	/**
	 * Last state applied by updateBottomBar. In barrage mode it is forced to AE_IN_VISIABLE
	 * whatever the argument.
	 */
	private com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState bottomState;
	/**
	 * Current state of the input panel. It starts as AE_VISIABLE, so a first
	 * setPanelState(AE_VISIABLE) does nothing.
	 */
	private com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState panelState;
	private TextView giftButton;
	private TextView chatTypeView;
	private TextView takerView;
	private ImageView freeGiftIcon;
	private NewExpressionView expressionView;
	/**
	 * Minimum wealth level for public messages. It stays 0, which lets every level pass, until
	 * setRequiredWealthLevel is called.
	 */
	private int requiredWealthLevel;
	/**
	 * Cooldown that holds back public messages from users of VIP type 0. It runs for 10000 ms,
	 * that is 10 seconds.
	 */
	private CooldownTimer sendTimer;
	
	public LiveEditText getChatEdit(){
		
		return chatEdit;
	}


	/**
	 * The activity's layout must already be in place, because initViews dereferences the result of
	 * each findViewById at once. getAnchorBean must not return null.
	 */
	public FruitGameInputPanel(LiveFruitGameActivity fruitgameActivity)
	{
		activity = fruitgameActivity;
		userRole = ToastUtil.getScreenHeight(activity);
		initViews();
	}

	/**
	 * Registers only the page-item listener here. Emoji clicks are wired later in initViews, which
	 * is why this must run before that line.
	 */
	private void initExpressionView()
	{
		expressionView = (NewExpressionView)activity.findViewById(R.id.rl_live_express);
		expressionView.setOnPageItemListener(new FruitGameActionPackageListener(this));
	}

	private void initViews()
	{
		// Initial state: not in barrage mode, panel visible, bottom bar hidden, receiver list
		// closed.
		barrageMode = false;
		panelState = com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE;
		bottomState = com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_IN_VISIABLE;
		takerListOpen = false;
		talkers = new ArrayList<>();
		inputMethodManager = (InputMethodManager)activity.getSystemService("input_method");
		inputParent = activity.findViewById(R.id.input_parent);
		freeGiftIcon = (ImageView)activity.findViewById(R.id.iv_free_gift);
		topLayout = (RelativeLayout)activity.findViewById(R.id.rl_input_top);
		bottomLayout = (RelativeLayout)activity.findViewById(R.id.rl_input_buttom);
		// Hands this panel to a layout listener on the bottom bar, so it is told about every
		// global layout pass of that view tree.
		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FruitGameKeyboardLayoutListener(this));
		expressionButton = (ImageButton)activity.findViewById(R.id.iv_show_expresstion);
		chatEdit = (LiveEditText)activity.findViewById(R.id.et_chat_edit);
		sendButton = (TextView)activity.findViewById(R.id.btn_send_chat);
		initExpressionView();
		giftButton = (TextView)activity.findViewById(R.id.tv_show_gift);
		speakerIcon = (ImageView)activity.findViewById(R.id.iv_speaker);
		chatTypeView = (TextView)activity.findViewById(R.id.tv_chat_type);
		takerView = (TextView)activity.findViewById(R.id.tv_taker);
		takerSpinner = (ImageView)activity.findViewById(R.id.iv_taker_spinner);
		// Placeholder receiver with user id 0 and a localized name. updateReceiver maps an id-0
		// user whose nickname matches its own resource string to a null receiver.
		LiveUser liveuser = new LiveUser();
		liveuser.setUserId(0);
		liveuser.setNickname(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_1));
		LiveUser anchorUser = new LiveUser();
		anchorUser.setUserId(activity.getAnchorBean().anchorId);
		anchorUser.setNickname(activity.getAnchorBean().anr_nick_name);
		anchorUser.setLevel(activity.getAnchorBean().anr_lev);
		talkers.add(liveuser);
		// The adapter shares the talkers list, so adding to talkers changes what the list shows
		// after a notify.
		talkerAdapter = new TalkerAdapter(activity, talkers);
		takerList = (ListView)activity.findViewById(R.id.list_taker);
		takerList.setAdapter(talkerAdapter);
		takerList.setOnItemClickListener(this);
		takerView.setOnClickListener(this);
		expressionButton.setOnClickListener(this);
		chatEdit.setOnTouchListener(this);
		sendButton.setOnClickListener(this);
		speakerIcon.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		chatTypeView.setOnClickListener(this);
		expressionView.setOnEmoClickListener(this);
		// The text is cleared before the length watcher is attached, so the watcher does not see
		// this change.
		chatEdit.setText("");
		inputLimitWatcher = new FruitGameInputLimitWatcher(this, chatEdit, 50);
		chatEdit.addTextChangedListener(inputLimitWatcher);
		chatEdit.setOnFocusChangeListener(this);
		// Sets the initial receiver and hint. This must come after the watcher is created, because
		// refreshInputHint calls setMaxLength on it.
		showReceiver(talkers.get(0));
		sendTimer = new CooldownTimer(10000L);
	}

	@Override
	public void onFocusChange(View view, boolean flag)
	{
		if(flag)
			LogUtil.log("bb", "edittext 1");
		else
			LogUtil.log("bb", "edittext 0");
	}

	/**
	 * Returns true when s contains any entry of ExpressionUtil.emojiTags. Null or empty text gives
	 * false. onClick uses it to refuse tagged messages from users below VIP type 1 or wealth level
	 * 9.
	 */
	private boolean containsBlockedWord(String s)
	{
		boolean flag = true;
		
		if(s != null && !s.equals("")){
			String[] st = ExpressionUtil.emojiTags;
			
			for (String temp : st) {
				if (s.contains(temp)) {
					return flag;
				}
			}
		}
		
		return false;
	}

	/**
	 * The "[em:54]" expression is sent straight away as a message, with flag false so the typed
	 * text stays. Any other expression is inserted as a small span at the cursor.
	 */
	void insertExpression(String s)
	{
		if(s.equals("[em:54]"))
		{
			activity.switchAnimState(LiveAnimState.LAE_NULL);
			sendMessage(s, false);
		} else
		{

			int i = chatEdit.getSelectionStart();
			Editable editable = chatEdit.getEditableText();
			SpannableString spannablestring = ExpressionUtil.toSpannableSmall(activity, chatEdit, s);
			// A position of -1 (no selection), or a cursor at the end, appends. For example, with
			// text "ab" and the cursor at 1 the span is inserted between the letters, while at 2
			// it is appended.
			if(i >= 0 && i < editable.length())
				editable.insert(i, spannablestring);
			else
				editable.append(spannablestring);
		}
	}

	@Override
	public void onExpressionSelected(ExpressionBean expressionbean)
	{
		insertExpression(expressionbean.getContent());
	}

	/**
	 * Backspace for the expression keyboard. It removes a whole tag when the cursor sits at the
	 * end right after "]", and otherwise one character.
	 */
	final void deleteLastExpression()
	{
		int i = chatEdit.getSelectionStart();
		String s = chatEdit.getText().toString();
		// At position 0 or with no selection there is nothing before the cursor to delete.
		if(i <= 0)
			return;
		int j = s.lastIndexOf("[");
		// substring(i - 1) equals "]" only when the cursor is at the end and the last character is
		// "]". For example, "hi[em:3]" with the cursor at 8 gives j = 2, and delete(2, 8) leaves
		// "hi".
		if("]".equals(s.substring(i - 1)) && j >= 0)
		{
			chatEdit.getText().delete(j, i);
		} else
		{
			chatEdit.getText().delete(i - 1, i);
		}
	}

	@Override
	public void onExpressionDeleted(ExpressionBean expressionbean)
	{
		deleteLastExpression();
	}

	/**
	 * The checks run in this order: empty text, login, send block, length allowance, then rules
	 * for public or private chat. flag decides whether the edit is cleared after a send attempt.
	 */
	private void sendMessage(String s, boolean flag)
	{
		if(s == null || s.length() <= 0){
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_4));
			return;
		}
		if(!activity.ensureLogin())
			return;

		if(activity.getSwitchState().isSendBlocked()){
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_5));
			return;
		}
		// Compares the length with calculateCost's allowance. For example, a 12-character message
		// from VIP type 0 with an emoji count of 0 gives 12 > 10 and is refused.
		if(s.length() > calculateCost(s))
		{
			// Types 0 and 1 are shown the upgrade dialog. Types 2, 3 and any other value are
			// refused without a message.
			switch(AppPrefs.getInstance().getUser().getVipType()){
			case 0:
			case 1:
				showVipDialog();
				return;
			case 2:
			case 3:
			default:
				return;
			}
		}
		if(chatEdit.isPublicChat())
		{
			if(AppPrefs.getInstance().getUser().getuWealthLev() < requiredWealthLevel)
			{
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_6) + LiveUtil.getWealthLevel(requiredWealthLevel).degreeString + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_7));
				return;
			} else if (AppPrefs.getInstance().getUser().getVipType() == 0 && !sendTimer.isExpired()) {
					ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__3));
					return;
			} else {
				// A public message goes to the receiver's id as a string, or to "0" when there is
				// no receiver, with "*" as the third argument.
				if(chatEdit.getReciverChater() != null)
				{
					if(activity.getClient() != null)
						activity.getClient().sendGameMessage(s, chatEdit.getReciverChater().getUserId() + "", "*");
				} else
				{
					if(activity.getClient() != null)
						activity.getClient().sendGameMessage(s, "0", "*");
				}
				if(flag)
					chatEdit.setText("");
				return;
			} 
			
		} else
		{
			// A private message needs a receiver and VIP type 1 or higher. With no receiver
			// nothing is sent, yet the text is still cleared when flag is true.
			if(chatEdit.getReciverChater() != null)
				if(AppPrefs.getInstance().getUser().getVipType() >= 1)
				{
					if(activity.getClient() != null)
						activity.getClient().sendGameMessage(s, String.valueOf(chatEdit.getReciverChater().getUserId()), "@");
				} else
				{
					ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__4));
				}
			if(flag)
				chatEdit.setText("");
			return;
		}
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId()){
		// Acts only when the activity accepts LAE_TALK_OTHERS. The list is made visible, and the
		// spinner turns according to takerListOpen before the flag flips.
		case  R.id.tv_taker:
			if(activity.switchAnimState(LiveAnimState.LAE_TALK_OTHERS))
			{
				takerList.setVisibility(View.VISIBLE);
				takerSpinner.clearAnimation();
				if(!takerListOpen)
					RoomNavigator.rotateForward(takerSpinner, true, null);
				else
					RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListOpen = !takerListOpen;
				
				return;
			}
		break;
		case R.id.tv_chat_type:
			// Public chat with no receiver cannot switch to private. The user is shown a toast
			// instead.
			if(chatEdit.isPublicChat() && chatEdit.getReciverChater() == null){
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_10));
				return;
			}
			toggleChatType(!chatEdit.isPublicChat());
			if(chatEdit.isPublicChat())
				updateTalkerIcon(false);
			return;
		case R.id.tv_show_gift:
			activity.switchAnimState(LiveAnimState.LAE_GIFT);
			return;
		case R.id.btn_send_chat:
			// The text is trimmed, so text made only of spaces reaches the empty-text checks as
			// "".
			String s = chatEdit.getText().toString().trim();
			if(barrageMode)
			{
				sendBarrage(s);
				return;
			}
			// Typed "[em:54]" is refused here. It can only be sent through insertExpression.
			if(s.contains("[em:54]"))
			{
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_8));
				return;
			}
			// VIP type 1 or higher together with wealth level 9 or higher skips the emoji-tag
			// check. Everyone else can send only messages with no tag from emojiTags.
			if((AppPrefs.getInstance().getUser().getVipType() >= 1 && AppPrefs.getInstance().getUser().getuWealthLev() >= 9) || !containsBlockedWord(s))
			{
				// Collapses the input before sending, so the panel closes even if sendMessage then
				// refuses the text.
				activity.switchAnimState(LiveAnimState.LAE_NULL);
				sendMessage(s, true);
				return;
			} else
			{
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__5));
				return;
			}
		case R.id.iv_speaker:
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput__6));
			return;
		// Toggles between the expression grid and text input, based on whether the grid is
		// currently GONE.
		case R.id.iv_show_expresstion:
			if(activity.ensureLogin())
			{
                if(expressionView.getVisibility() == View.GONE)
                {
                	activity.switchAnimState(LiveAnimState.LAE_EXPRESSION);
                } else
                {
                	activity.switchAnimState(LiveAnimState.LAE_INPUT_TEXT);
                }
            }
		return;
	}
	}

	/**
	 * Returns true to consume the touch when login fails, so the edit text does not take focus or
	 * open the keyboard. Otherwise it returns false and lets the EditText handle the touch.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionevent)
	{
		switch(view.getId())
		{
			case R.id.et_chat_edit:
				if(!activity.ensureLogin())
					return true;
				activity.switchAnimState(LiveAnimState.LAE_INPUT_TEXT);
			break;
		}
		return false;
	}

	/**
	 * Closes the list, turns the spinner back according to takerListOpen, and makes the chosen
	 * talker the receiver.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		takerList.setVisibility(View.GONE);
		takerSpinner.clearAnimation();
		if(!takerListOpen)
			RoomNavigator.rotateForward(takerSpinner, true, null);
		else
			RoomNavigator.rotateBack(takerSpinner, true, null);
		takerListOpen = !takerListOpen;
		showReceiver(talkers.get(i));
	}

	// Allowed message length for the user's VIP type; 0 when not logged in
	private int calculateCost(String s)
	{
		byte byte0 = 0;
		// The allowance is the base for the VIP type plus the emoji-tag count. If countEmojiTags
		// returns 2 for VIP type 1, the result is 32. A VIP type outside 0 to 3 leaves byte0 at 0.
		if(AppPrefs.getInstance().isLogin())
		{
			int i = ExpressionUtil.countEmojiTags(s);
			switch(AppPrefs.getInstance().getUser().getVipType())
			{
			case 0:
				byte0 = 10;
				return byte0 + i;
			case 1:
				byte0 = 30;
				
				return byte0 + i;
			case 2:
			case 3:
				byte0 = 50;
				
				return byte0 + i;
			}
		}
		return byte0;
	}

	public View getInputParent()
	{
		return inputParent;
	}

	public void setPanelOffset(int i)
	{
	}

	/**
	 * Called with the sender's free gift count after the user's own gift went through. The input
	 * bar shows no count, so nothing is kept here.
	 */
	public void updateFreeGiftCount(int count)
	{
	}

	/**
	 * Sets the threshold that sendMessage checks before any public message.
	 */
	public void setRequiredWealthLevel(int requiredWealthLevel2)
	{
			requiredWealthLevel = requiredWealthLevel2;
	}

	/**
	 * Focus is requested first so the input method attaches to chatEdit. Flag 2 is
	 * InputMethodManager.SHOW_FORCED.
	 */
	public void showKeyboard()
	{
		chatEdit.requestFocus();
		inputMethodManager.showSoftInput(chatEdit, 2);
	}

	public void hideKeyboard()
	{
            inputMethodManager.hideSoftInputFromWindow(chatEdit.getWindowToken(), 0);
	}

	/**
	 * true shows the pressed (private) icon and false the normal one. setBounds is needed because
	 * setCompoundDrawables uses each drawable's bounds as they are.
	 */
	public void updateTalkerIcon(boolean flag)
	{
		if(flag)
		{
			Drawable drawable1 = activity.getResources().getDrawable(R.drawable.talk_serect_pressed);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			chatTypeView.setCompoundDrawables(drawable1, null, null, null);
		} else
		{
			
			Drawable drawable = activity.getResources().getDrawable(R.drawable.talk_serect_normal);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			chatTypeView.setCompoundDrawables(drawable, null, null, null);
		}
	}

	/**
	 * A null user leaves the label unchanged, but it still clears the receiver through
	 * updateReceiver and refreshes the hint.
	 */
	public void showReceiver(LiveUser liveuser)
	{
		if(liveuser != null)
		{
			SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder();
			int i;
			if(activity.isCurrentAnchor(liveuser.getUserId()))
				i = R.color.user_talk_anchor_color;
			else
				i = com.cj.xinhai.show.pay.R.color.girl_sort_big;
			spannablestringbuilder.append(SpanHelper.coloredText(activity, liveuser.getNickname(), i));
			takerView.setText(spannablestringbuilder, android.widget.TextView.BufferType.SPANNABLE);
		}
		updateReceiver(liveuser);
		refreshInputHint();
	}

	/**
	 * Barrage mode uses 6dp right padding, and normal mode uses 40dp. Both modes cap the text at
	 * 50 characters.
	 */
	final void refreshInputHint()
	{
		if(barrageMode)
		{
			chatEdit.setPadding(0, ToastUtil.dpToPx(6F), ToastUtil.dpToPx(6F), ToastUtil.dpToPx(6F));
			inputLimitWatcher.setMaxLength(50);
			chatEdit.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_07));
		} else
		{
			chatEdit.setPadding(0, ToastUtil.dpToPx(6F), ToastUtil.dpToPx(40F), ToastUtil.dpToPx(6F));
			inputLimitWatcher.setMaxLength(50);
			// With a receiver, the hint is set only for public chat, so private chat keeps the
			// previous hint.
			if(chatEdit.getReciverChater() != null)
			{
				if(chatEdit.isPublicChat())
					chatEdit.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_08) + chatEdit.getReciverChater().getNickname() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_09));
			} else
			{
				// Without a receiver, the panel is forced back to public chat with the normal
				// icon, so private mode cannot last without a receiver.
				chatEdit.setHint(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_012));
				updateTalkerIcon(false);
				chatEdit.setIsPublicChat(true);
			}
		}
	}
	
	/**
	 * Animates only on an actual change. Any state other than the two handled here is stored but
	 * has no effect on the view.
	 */
	public void setPanelState(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState animstate) {
		if(panelState != animstate)
		{
			panelState = animstate;
			switch(panelState)
			{
			case AE_IN_VISIABLE:
				RoomNavigator.animateSlideDown(inputParent, new FruitGameAnimationEndListener(this, inputParent));
				return;

			case AE_VISIABLE:
				// The view is made visible before sliding up so the animation can be seen.
				inputParent.setVisibility(View.VISIBLE);
				RoomNavigator.animateSlideUp(inputParent, new AnimationClearListener(inputParent));
				return;
			}
		}
		return;
		
	}

	public void setInputMode(LiveAnimState liveanimstate)
	{
		switch(liveanimstate)
		{
		// Collapses the input and leaves barrage mode. Soft-input mode 2 is
		// SOFT_INPUT_STATE_HIDDEN.
		case LAE_NULL:
			updateBottomBar(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_IN_VISIABLE);
			barrageMode = false;
			refreshInputHint();
			expressionButton.setVisibility(View.VISIBLE);
			speakerIcon.setImageResource(R.drawable.live_speaker_normal);
			expressionButton.setImageResource(R.drawable.expression_icon_selector);
			expressionView.setVisibility(View.GONE);
			activity.getWindow().setSoftInputMode(2);
			hideKeyboard();
			takerSpinner.clearAnimation();
			if(takerListOpen)
			{
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListOpen = false;
				return;
			}
			break;
		case LAE_INPUT_TEXT:
			expressionView.setVisibility(View.GONE);
			// 20 is SOFT_INPUT_ADJUST_RESIZE (16) combined with SOFT_INPUT_STATE_VISIBLE (4), so
			// the window resizes around the shown keyboard.
			activity.getWindow().setSoftInputMode(20);
			showKeyboard();
			updateBottomBar(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE);
			expressionButton.setImageResource(R.drawable.expression_icon_selector);
			takerSpinner.clearAnimation();
			if(takerListOpen)
			{
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListOpen = false;
				return;
			}
			break;
		case LAE_EXPRESSION:
			// 32 is SOFT_INPUT_ADJUST_PAN. The keyboard is hidden and the expression grid takes
			// its place.
			activity.getWindow().setSoftInputMode(32);
			hideKeyboard();
			expressionView.setVisibility(View.VISIBLE);
			updateBottomBar(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE);
			takerSpinner.clearAnimation();
			expressionButton.setImageResource(R.drawable.key_borad_icon_selector);
			if(takerListOpen)
			{
				RoomNavigator.rotateBack(takerSpinner, true, null);
				takerListOpen = false;
				return;
			}
			break;
		// Toggles the receiver list. It is made visible first, then hidden again if it was open,
		// and the spinner turns to match.
		case LAE_TALK_OTHERS:
			updateBottomBar(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE);
			takerList.setVisibility(View.VISIBLE);
			takerSpinner.clearAnimation();
			if(!takerListOpen)
			{
				takerList.setVisibility(View.VISIBLE);
				RoomNavigator.rotateForward(takerSpinner, true, null);
			} else
			{
				takerList.setVisibility(View.GONE);
				RoomNavigator.rotateBack(takerSpinner, true, null);
			}
			takerListOpen = !takerListOpen;
			return;
		}
		return;
	}

	void updateBottomBar(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState animstate)
	{
		// In barrage mode the top row is hidden and the send button shown, whatever the argument.
		if(barrageMode)
		{
			bottomState = com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_IN_VISIABLE;
			topLayout.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		} else
		{
			bottomState = animstate;
			switch(bottomState){
			// Hiding the bottom bar also closes the receiver list view, although takerListOpen is
			// not changed here.
			case AE_IN_VISIABLE:
				topLayout.setVisibility(View.GONE);
				sendButton.setVisibility(View.GONE);
				takerList.setVisibility(View.GONE);
				break;
			case AE_VISIABLE:
				topLayout.setVisibility(View.VISIBLE);
				sendButton.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * A barrage needs a coin balance of at least 600. With fewer coins, the input collapses and
	 * the pay page opens if login succeeds.
	 */
	private void sendBarrage(String message)
	{
		if(message == null || message.equals(""))
		{
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_013));
			return;
		}
		if(AppPrefs.getInstance().getUser().getuCoin() < 600)
		{
			ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_014));
			activity.switchAnimState(LiveAnimState.LAE_NULL);
			if(activity.ensureLogin())
			{
				activity.openPayPage();
				return;
			}
		} else
		{
			// Clears the edit before broadcasting. message is already a separate String, so
			// clearing does not change what is sent.
			if(chatEdit != null)
				chatEdit.setText("");
			if(activity.getClient() != null && message != null)
				activity.getClient().broadcastGold(message);
			activity.switchAnimState(LiveAnimState.LAE_NULL);
			return;
		}
	}

	/**
	 * Removes duplicates by user id: an existing entry is kept, and a new user is appended and the
	 * adapter notified. The given object becomes the receiver in either case.
	 */
	public void addTalker(LiveUser liveuser)
	{
		if(liveuser != null)
		{
			Iterator<LiveUser> iterator = talkers.iterator();
			boolean flag = false;
				while(iterator.hasNext()){
						LiveUser talker = iterator.next();
						if(talker.getUserId() == liveuser.getUserId()){
								flag = true;
								break;
						}
				}
			if(!flag)
			{
				talkers.add(liveuser);
				talkerAdapter.notifyDataSetChanged();
			}
			showReceiver(liveuser);
		}
	}

	/**
	 * Tab 0 means public chat and tab 1 private. Any other index is ignored.
	 */
	public void onChatTypeChanged(FruitGameController.PendingTask pendingtask)
	{
		
		if(pendingtask.tabIndex == 0 || pendingtask.tabIndex == 1)
		{
			if(pendingtask != null)
				activity.getController().addPendingTask(pendingtask);
			boolean flag;
			if(pendingtask.tabIndex == 0)
				flag = true;
			else
				flag = false;
			// When the tab differs, it is selected through the fragment. When it is already
			// current, the queued tasks for that tab run at once.
			if(pendingtask.tabIndex != activity.getController().getMessageTabsFragment().getCurrentPosition())
			{
				activity.getController().getMessageTabsFragment().selectTab(pendingtask.tabIndex);
			} else
			{

				if(activity.getController() != null)
					activity.getController().runPendingTasks(pendingtask.tabIndex);
			}
			chatEdit.setIsPublicChat(flag);
			updateTalkerIcon(!flag);
			refreshInputHint();
		}
	}

	/**
	 * Does nothing if the mode is unchanged. Switching to public selects tab 0, and switching to
	 * private only shows a toast, leaving the icon as it is.
	 */
	public void toggleChatType(boolean flag)
	{
		if(flag != chatEdit.isPublicChat())
		{
			chatEdit.setIsPublicChat(flag);
			if(chatEdit.isPublicChat()){
				updateTalkerIcon(false);
				activity.getController().getMessageTabsFragment().selectTab(0);
			}
			else
			{
				ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_24));
			}
			refreshInputHint();
		}
	}

	/**
	 * Shows a dialog for VIP type 0, 1 or 2, and none for other values. The figures 10, 30 and 50
	 * in the text match the base allowances in calculateCost. Gravity 3 is Gravity.LEFT.
	 */
	public void showVipDialog()
	{
		
		switch(AppPrefs.getInstance().getUser().getVipType())
		{
		default:
			break;
		case 0:
			if(activity != null)
			{
				AppNormalDialog tipDialog = new FruitGameNoVipTipDialog(this, activity);
				tipDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_12));
				tipDialog.getExplainView().setGravity(3);
				tipDialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_01) + "10" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_02) + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_03) + "50" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_13));
				tipDialog.getExplainView().setLineSpacing(1.0F, 1.4F);
				tipDialog.getExplainView().setPadding(0, 45, 0, 20);
				tipDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_14));
				tipDialog.show();
				return;
			}
			break;
		case 1:
			if(activity != null)
			{
				AppNormalDialog tipDialog = new FruitGameVipTipDialog(this, activity);
				tipDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_15));
				tipDialog.getExplainView().setGravity(3);
				tipDialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_04) + "30" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_05) + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_06) + "50" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_16));
				tipDialog.getExplainView().setLineSpacing(1.0F, 1.4F);
				tipDialog.getExplainView().setPadding(0, 45, 0, 20);
				tipDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_17));
				tipDialog.show();
				return;
			}
			break;
		case 2:
			if(activity != null)
			{
				AppNormalDialog tipDialog = new FruitGameSvipTipDialog(this, activity);
				tipDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_18));
				tipDialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_19) + "50" + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_20));
				tipDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_21));
				tipDialog.show();
				return;
			}
			break;
		}
		return;
	}

	/**
	 * A null user, or the id-0 placeholder whose name matches the resource string, gives no
	 * receiver. refreshInputHint then treats that as public chat.
	 */
	private void updateReceiver(LiveUser liveuser)
	{
	
		if(liveuser != null)
		{
			if(liveuser.getUserId() == 0L && liveuser.getNickname().equals(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameinput_25)))
				chatEdit.setReciverChater(null);
			else
				chatEdit.setReciverChater(liveuser);
		} else
		{
			chatEdit.setReciverChater(null);
		}
	}


}
