/*
 * Runs one live-room screen: it parses the anchor from the launching intent's anchor_msg JSON,
 * builds the video, gift, chat, input, header, rank and animation panels, and opens a
 * LiveChatClient whose onMessage callback routes each status code to those panels and to the user
 * stored in AppPrefs. Lifecycle callbacks keep the pieces in step: onResume creates the chat
 * client if absent and removes the home-press notification, and finish releases the panels,
 * unregisters receivers and drops the handler. reconnectState is an integer set by onMessage,
 * onNetworkChanged and reconnectSocket, and reconnectSocket only acts on one of its values.
 * switchUiState picks the visible panel, at most once per 300 ms. The gift, seat and menu entry
 * points check login and coin balance before they send anything through the chat client.
 */
package com.cydero.m95xiu;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.cj.lib.app.http.ServerConfig;
import com.cj.xinhai.show.pay.callback.PayUpdateListener;
import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cydero.android.gamemarket.WechatShare;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CollectionAnimaBean;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.HitEggBean;
import com.cydero.m95xiu.bean.HitEggSwitch;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.AnchorLevelPanel;
import com.cydero.m95xiu.live.CallStateMonitor;
import com.cydero.m95xiu.live.ChatPanelManager;
import com.cydero.m95xiu.live.FreeGiftTimer;
import com.cydero.m95xiu.live.HitEggManager;
import com.cydero.m95xiu.live.HomeKeyWatcher;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.LiveInputController;
import com.cydero.m95xiu.live.LiveRoomHeaderController;
import com.cydero.m95xiu.live.LiveVideoController;
import com.cydero.m95xiu.live.RedPackView;
import com.cydero.m95xiu.live.chat.LiveChatClient;
import com.cydero.m95xiu.live.chatmessage.BooleanFlag;
import com.cydero.m95xiu.live.chatmessage.GiftIndexHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.LiveAnimState;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.LiveAnimManager;
import com.cydero.m95xiu.live.roombean.ArenaMessage;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceInfo;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.BuyGuardBean;
import com.cydero.m95xiu.live.roombean.FamilyBadge;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GiftRank;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.HitEggResultBean;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.NamedValue;
import com.cydero.m95xiu.live.roombean.RankUpdate;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.live.roombean.RoomTransferBean;
import com.cydero.m95xiu.live.roombean.SeatBean;
import com.cydero.m95xiu.live.roombean.SeatGrabBean;
import com.cydero.m95xiu.live.roombean.StreamModeBean;
import com.cydero.m95xiu.live.roombean.SwitchState;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.login.UserInfoActivity;
import com.cydero.m95xiu.reciver.NetReceiver;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ConfigManager;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.View.CarBuyDialog;
import com.cydero.m95xiu.View.ChatMenuDialog;
import com.cydero.m95xiu.View.ListDialog;
import com.cydero.m95xiu.View.LoginPanel;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object acts as the listener for payment updates, chat menu items, login results, home key
 * presses and chat socket messages, so the panels it creates all call back into this activity.
 * Several fields have package access rather than private.
 */
public class LiveRoomActivity extends RoomBaseFragmentActivity implements PayUpdateListener, ChatMenuDialog.ChatItemListener, ResultCallback, Refreshable, HomeKeyWatcher.HomeKeyListener, LiveChatClient.MessageListener {
    private boolean mIsFreeGiftFirst = true;
    private boolean mIsHiddenMSend = false;
    private long mLastTimeClickButton = 0;
    /**
     * Analytics page key passed to MobclickAgent.onPageStart in onResume and to onPageEnd in
     * onPause. It is built once, when the instance is created, from the localized room title
     * followed by the activity's class path.
     */
    private String mPageName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_1)
            + "-com.cydero.m95xiu.LiveRoomActivity";
    /**
     * Queue of floating animations for gifts, entering cars, seats and family badges. onResume
     * resumes it and onPause releases it. finish pauses it and sets it to null, so every
     * addAnimation call in onMessage tests it first.
     */
    private LiveAnimManager floatGiftPanel;
    /**
     * Progress indicator found in initPanels. Any switchUiState call that passes the 300 ms
     * throttle hides it, even when the state does not change.
     */
    ProgressBar loadingBar;
    /**
     * Login prompt panel. switchUiState makes it visible only for LAE_LOGIN, and initPanels hides
     * its login layout once setup ends.
     */
    private LoginPanel guidePanel;
    /**
     * Free-gift timer. Status 27 feeds it changes, and logged-in users get sendApple(0) on status
     * -2. finish releases it but keeps the reference.
     */
    private FreeGiftTimer freeGiftPanel;
    /**
     * Stays null until something assigns it. showHomeNotification falls back to the app icon for
     * its head image when it is null. shareRoom stores that fallback bitmap here, so later
     * notifications reuse it.
     */
    Bitmap anchorHeadBitmap = null;
    /**
     * Watches the home key with this activity as the listener. initPanels registers it; finish
     * unregisters it and sets it to null.
     */
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Room path built in onCreate from the anchor id. Status 50 passes it to resetPlayer when the
     * CDN index changes.
     */
    String roomUrl;
    /**
     * Rank data created in initPanels, returned by getLiveRoom and refreshed by status 17 from a
     * JSON string.
     */
    private GiftRank giftRank;
    /**
     * Set by onHomePressed and cleared at the end of onResume. While it is true, onPause skips the
     * video call and onResume reposts message 5 after 200 ms.
     */
    private boolean homeClicked;
    /**
     * Video controller built in initPanels. finish pauses it, releases its state handler and sets
     * it to null.
     */
    LiveVideoController videoPlayer;
    /**
     * Current panel state. initPanels starts it at LAE_INIT, and only switchUiState changes it.
     * onBackPressed treats any value other than LAE_NULL and LAE_INIT as an open panel to close.
     */
    private LiveAnimState uiState;
    /**
     * Time of the last call switchUiState accepted. Calls within 300 ms of it are ignored.
     */
    private long lastRefreshTime;
    /**
     * The single list dialog that showConfirmDialog keeps. A new call dismisses the old dialog
     * first.
     */
    ListDialog giftDialog;
    /**
     * Registered in initPanels and unregistered in finish.
     */
    private CallStateMonitor callStateMonitor;
    /**
     * Time of the last exit-warning toast. A second back press within 2000 ms of it leaves the
     * room.
     */
    private long lastWarnTime = 0;
    /**
     * Two flags changed by socket statuses. Status 0 with value 1, or a successful status 5 aimed
     * at the current user, sets enabled. Status 0 with value 2, or a successful status 6 aimed at
     * the user, sets selected. Status 7 clears selected, and any other value of status 0 clears
     * both. Status -1 schedules HeartbeatRunnable only while enabled is false.
     */
    SwitchState talkPermission;
    /**
     * Read from the open_from_notification extra. When true, the first message 5 waits 1000 ms
     * instead of 100 ms.
     */
    private boolean openedFromNotification = false;
    /**
     * Created on the first home press and registered again on every later press, for the
     * action_notification_delete broadcast. finish unregisters it.
     */
    private BroadcastReceiver notifyReceiver;
    private LiveGiftPanel bagPanel;
    private ChatPanelManager chatPanel;
    private LiveInputController inputController;
    /**
     * Created lazily by connectChatSocket. It is set back to null on status -20, by
     * reconnectSocket before a rebuild, and in finish, so every use tests it first.
     */
    LiveChatClient chatSocket;
    /**
     * Built lazily by red-packet statuses 44 to 46. finish releases it and sets it to null.
     */
    private RedPackView redPackView;
    LiveRoomHeaderController headerController;
    /**
     * Created on demand by getEggPanel. Status 37 updates it only if it already exists.
     */
    HitEggManager luckyEggPanel;
    /**
     * Created and enabled by showRegisterGuide for one register type. onUpdateListener disables it
     * after a successful payment.
     */
    private BooleanFlag guideHelper;
    private AnchorLevelPanel rankPanel;
    /**
     * Keeps the last seat list. Status 8 code 0 stores it, and codes 1 and 2 ask which index
     * changed so that only that seat is animated.
     */
    private GiftIndexHelper giftIndexHelper;
    /**
     * Connection bookkeeping: 0 after initPanels, 1 on status -2, 2 on status -1 or when
     * onNetworkChanged finds the client disconnected, 3 while reconnectSocket rebuilds, and 4
     * after status -20 drops the client.
     */
    int reconnectState;
    /**
     * While true, onItemChosen(LiveUser) opens no further ChatMenuDialog. It becomes true just
     * before the dialog is shown.
     */
    boolean menuShowing;
    /**
     * True until the first status 13 arrives. That first audience list is kept in pendingEvent,
     * and later status 13 lists clear it.
     */
    private boolean firstLoad = true;
    /**
     * Audience list from status 13 (first arrival only) or from any status 22.
     */
    private AudienceListBean pendingEvent;
    /**
     * Last fans list received with status 23.
     */
    private List<AudienceList> queuedItems;
    /**
     * Set at the end of a successful onCreate. Status 21 compares against it with a 10000 ms
     * window.
     */
    private long startTime;
    /**
     * Receives this activity. finish removes its pending work and sets it to null, which is why
     * every post and send in this class tests it first.
     */
    Handler handler = new LiveRoomHandler(this);

    public Handler getHandler() {
        return this.handler;
    }

    public LiveRoomHeaderController getHeaderController() {
        return headerController;
    }

    public LiveInputController getInputController() {
        return inputController;
    }

    public ChatPanelManager getChatPanel() {
        return chatPanel;

    }

    public LiveVideoController getVideoPlayer() {
        return videoPlayer;
    }

    public LiveAnimManager getFloatGiftPanel() {
        return floatGiftPanel;
    }

    public LiveGiftPanel getBagPanel() {
        return bagPanel;
    }

    public LiveChatClient getChatSocket() {
        return chatSocket;

    }

    public AnchorBean getAnchorBean() {
        return anchor;
    }

    public LiveAnimState getUiState() {
        return uiState;
    }

    /**
     * Builds the egg manager on the first call and returns the same instance afterward.
     */
    public HitEggManager getEggPanel() {
        if (luckyEggPanel == null) {
            luckyEggPanel = new HitEggManager(this);
        }
        return luckyEggPanel;
    }

    public SwitchState getTalkPermission() {
        return talkPermission;
    }

    /**
     * Returns the GiftRank built in initPanels, or null before initPanels runs.
     */
    @Override
    public GiftRank getLiveRoom() {
        return giftRank;
    }

    public BooleanFlag getGuideHelper() {
        return guideHelper;
    }

    /**
     * Makes sure the hidden-user online-list refresh runs once per room. Status 3/28 (own gift)
     * and status 4 (own public message) set it the first time the user's hide status is 1.
     */
    private boolean hiddenNoticeSent;

    public AnchorLevelPanel getRankPanel() {
        return rankPanel;
    }

    /**
     * Startup stops early when the intent holds no parsable anchor: exitToWelcome runs and no
     * panel is built. Otherwise the layout and panels are set up, roomUrl is built, and message 5
     * is queued.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.log("ffff", "onCreate");
        // Runs before super.onCreate so that any earlier current activity is finished, and this
        // one registered as current, before the base class sets up.
        initApp();
        super.onCreate(savedInstanceState);
        // The anchor field must be filled here, because roomUrl, the notification and
        // connectChatSocket all read anchor.anchorId.
        if (loadAnchorFromIntent()) {
            // Push stays disabled while the room is open. finish sets it back to true.
            AppPrefs.getInstance().setPushEnabled(false);
            getWindow().setFlags(0x80, 0x80);
            setContentView(R.layout.activity_living_room);
            initPanels();
            // The anchor id fills the single %s. For example, anchorId 1234 yields a path that
            // begins app/1234?k=.
            roomUrl = String.format("app/%s?k=API_KEY_PLACEHOLDER&t=TOKEN_PLACEHOLDER", new Object[]{Integer.valueOf(anchor.anchorId)});
            if (handler != null) {
                long delay = 100;
                // Opening from the home-press notification lengthens the first message 5 delay to
                // 1000 ms; otherwise it is 100 ms.
                if (openedFromNotification) {
                    delay = 1000;
                }
                handler.sendEmptyMessageDelayed(5, delay);
            }
            // Marks the start of the room for the 10-second window that status 21 checks.
            startTime = System.currentTimeMillis();
            return;
        }
        exitToWelcome();
    }



    /**
     * Creates the client when there is none. When a client exists but reports itself disconnected,
     * it moves reconnectState to 2 so that reconnectSocket passes its guard and rebuilds. A
     * connected client is left alone.
     */
    @Override
    public void onNetworkChanged() {
        if (chatSocket == null) {
            connectChatSocket();
        } else if (!chatSocket.isConnected()) {
            reconnectState = 2;
            reconnectSocket();
        }
    }

    /**
     * Resume resumes animations, refreshes the gift panel and user info, and cancels the home
     * notification. The chat client is created only if none exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
        // Only builds a client when chatSocket is null, so a client kept across the pause is
        // reused.
        connectChatSocket();
        if (floatGiftPanel != null) {
            floatGiftPanel.resume();
        }
        if (videoPlayer != null) {
            // After a home press, message 5 is queued again after 200 ms. This applies only while
            // a video controller exists.
            if (homeClicked && handler != null) {
                handler.sendEmptyMessageDelayed(5, 200);
            }
        }
        if (bagPanel != null) {
            bagPanel.refreshView();
        }
        // Cleared after the check above, so the next onPause sees a pause that was not a home
        // press.
        homeClicked = false;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id that showHomeNotification posts with, so returning to the room removes that
        // notification.
        notificationManager.cancel(102561);
        if (chatSocket != null) {
            chatSocket.refreshUserInfo();
        }
    }

    /**
     * Pause stops MobclickAgent tracking, notifies the app manager, and releases the animation
     * queue. The video controller's onResume is called only when the pause was not a home press.
     */
    @Override
    protected void onPause() {
        LogUtil.log("ffff", "onPause  -- mIsHomeClick :" + homeClicked);
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
        LokApp.getInstance().getAppManager().onRoomPause();
        if (videoPlayer != null && (!homeClicked)) {
            videoPlayer.onResume();
        }
        if (floatGiftPanel != null) {
            floatGiftPanel.release();
        }
    }

    /**
     * Teardown runs before super.finish. It resets the stored guider and knight type, turns push
     * back on, and unregisters the network, call-state and home-key receivers. It then releases
     * and drops the chat client, video, panels and handler, so any callback that arrives later
     * finds null fields and does nothing.
     */
    @Override
    public void finish() {
        AppPrefs.getInstance().getUser().setGuider(false);
        AppPrefs.getInstance().getUser().setKnightType(0);
        AppPrefs.getInstance().setPushEnabled(true);
        DialogUtil.dismissLoadingDialog();
        NetReceiver.unregister(this);
        if (callStateMonitor != null) {
            callStateMonitor.unregisterReceiver();
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
            homeKeyWatcher = null;
        }
        if (chatSocket != null) {
            chatSocket.release();
            chatSocket = null;
        }
        if (videoPlayer != null) {
            videoPlayer.onPause();
            videoPlayer.releaseStateHandler();
            videoPlayer = null;
        }

        if (bagPanel != null) {
            bagPanel.release();
            bagPanel = null;
        }
        if (chatPanel != null) {
            chatPanel.release();
            chatPanel = null;
        }
        if (handler != null) {
            // Passing null removes every pending runnable and message, including the login, guide,
            // poll and tick tasks posted elsewhere in this class.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (floatGiftPanel != null) {
            floatGiftPanel.pause();
            floatGiftPanel = null;
        }
        if (inputController != null) {
            // Only the reference is dropped; no release call is made on the input controller.
            inputController = null;
        }
        if (freeGiftPanel != null) {
            // Released, but the reference is kept.
            freeGiftPanel.release();
        }
        if (redPackView != null) {
            redPackView.release();
            redPackView = null;
        }
        if (rankPanel != null) {
            rankPanel.release();
        }
        if (notifyReceiver != null) {
            // Unregistering a receiver that is not currently registered throws, and the catch
            // swallows it. The notification cancel sits inside the same try, so a throw skips the
            // cancel.
            try {
                unregisterReceiver(notifyReceiver);
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                notificationManager.cancel(102561);
            } catch (Exception e) {
            }
        }
        if (luckyEggPanel != null) {
            luckyEggPanel.dismissHitEgg();
        }
        super.finish();
        // Cleared after super.finish so that initApp in the next room no longer sees this activity
        // as current.
        LokApp.getInstance().setCurrentActivity(null);
        LogUtil.log("ffff", "liveRoomActivity onFinish");
    }


    /**
     * Goes to WelcomeActivity only when the app reports itself ready, then finishes in either
     * case.
     */
    @Override
    public void exitToWelcome() {
        boolean appExists = LokApp.getInstance().isReady();
        if (appExists) {
            ToastUtil.startActivity(this, WelcomeActivity.class, null);
        }
        finish();
    }

    /**
     * Back presses are handled in priority order: an open rank popup closes first, then any open
     * panel returns the UI to LAE_NULL, then the exit warning. For example, a first press at 0 ms
     * shows the toast, a second press at 1500 ms exits, and a second press at 2500 ms shows the
     * toast again instead.
     */
    @Override
    public void onBackPressed() {
        if (rankPanel != null && rankPanel.isPopShowing()) {
            rankPanel.closePop();
        } else if (uiState != LiveAnimState.LAE_NULL && uiState != LiveAnimState.LAE_INIT) {
            switchUiState(LiveAnimState.LAE_NULL);
        } else if (System.currentTimeMillis() - lastWarnTime > 2000) {
            ToastUtil.showToast(this, R.string.message_exit_liveRoom, 0);
            lastWarnTime = System.currentTimeMillis();
        } else {
            exitToWelcome();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code -1 is handled. Request 300 forwards the returned pay_song_id through
        // the chat client and switches the message tabs to index 0.
        if (resultCode == -1) {
            switch (requestCode) {
                case 300:
                    String songId = data.getStringExtra("pay_song_id");
                    if (chatSocket != null && songId != null) {
                        chatSocket.sendShopMessage(songId);
                    }
                    if (chatPanel != null && chatPanel.getMessageTabs() != null) {
                        chatPanel.getMessageTabs().selectTab(0);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Marks the pause as a home press before onPause runs, so the video call in onPause is
     * skipped. It then posts the return notification.
     */
    @Override
    public void onHomePressed() {
        LogUtil.log("home_test", "home click -- ");
        homeClicked = true;
        showHomeNotification();
    }

    /**
     * Builds a custom notification showing the anchor's head and nickname. Tapping it reopens this
     * room with the same anchor_msg JSON, and the delete intent and close button both broadcast
     * action_notification_delete to notifyReceiver.
     */
    private void showHomeNotification() {
        if (notifyReceiver == null) {
            notifyReceiver = new LiveRoomDeleteReceiver(this);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notification_delete");
        // Registered on every home press. finish unregisters it once.
        registerReceiver(notifyReceiver, filter);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_app);
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.live_item_notification);
        if (anchorHeadBitmap != null) {
            contentView.setImageViewBitmap(R.id.iv_head, anchorHeadBitmap);
        } else {
            contentView.setImageViewBitmap(R.id.iv_head, BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_app));
        }
        contentView.setTextViewText(R.id.tv_title, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_01) + anchor.anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_02));
        contentView.setTextViewText(R.id.tv_sub_title, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_5));
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_03) + anchor.anr_nick_name + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_04));
        // The same broadcast PendingIntent serves the swipe-away delete intent and the close icon
        // in the custom layout.
        PendingIntent pi2 = PendingIntent.getBroadcast(this, 1000, new Intent("action_notification_delete"), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(pi2);
        contentView.setOnClickPendingIntent(R.id.iv_close, pi2);
        Intent actIntent = new Intent(this, LiveRoomActivity.class);
        Bundle bundle = new Bundle();
        // Carries the anchor JSON so that loadAnchorFromIntent can rebuild the anchor when the
        // activity reopens from this intent.
        bundle.putString("anchor_msg", anchor.json_Obj);
        actIntent.putExtras(bundle);
        actIntent.setFlags(536870912);
        // Uses the anchor id as the request code, so rooms of different anchors get separate
        // PendingIntents.
        PendingIntent pi = PendingIntent.getActivity(this, anchor.anchorId, actIntent, 134217728);
        Notification nf = builder.build();
        nf.contentView = contentView;
        nf.contentIntent = pi;
        // Fixed id 102561, which onResume and finish cancel.
        notificationManager.notify(102561, nf);
    }

    @Override
    public void onRecentAppsPressed() {
    }

    /**
     * Hands the kick reason to the handler as message 6 instead of acting on the socket callback
     * directly. Nothing is sent once finish has dropped the handler.
     */
    @Override
    public void onKicked(String reason) {
        if (handler != null) {
            Message msg = handler.obtainMessage(6, reason);
            handler.sendMessage(msg);
        }
    }

    /**
     * Same as onKicked, with message 7 for a gag.
     */
    @Override
    public void onGagged(String reason) {
        if (handler != null) {
            Message msg = handler.obtainMessage(7, reason);
            handler.sendMessage(msg);
        }
    }

    /**
     * Central dispatcher for chat socket events. status selects the event type, messageId of 1
     * gates updates to the locally stored user, and object carries the parsed bean for that
     * status. Most branches that reach chatPanel wrap the bean in a TaggedValue carrying the same
     * status, so the chat list can render it by type.
     */
    @Override
    public void onMessage(int status, int messageId, Object object) {
        switch (status) {
            // The client has become unusable. It is released and set to null with reconnectState
            // 4, so a later onNetworkChanged or onResume creates a new one.
            case -20:
                LogUtil.log("ffff", "connetWebSocket is disable......");
                if (chatSocket != null) {
                    chatSocket.release();
                    chatSocket = null;
                    reconnectState = 4;
                    LogUtil.log("ffff", "WebSocket has been closed......");
                    return;
                }
                LogUtil.log("ffff", "WebSocket is null");
                break;
            case -5:
                // Forwards the LiveUser to the rank panel as the anchor's new experience.
                if (object != null && rankPanel != null) {
                    rankPanel.updateAnchorExperience((LiveUser)object);
                }
                break;
            case -2:
                // Records state 1 and sends the start-up requests in sequence: top three, online
                // list, seat, user status and anchor CDN. Logged-in users also refresh their
                // backpack, user info and free-gift state. LiveRoomInitTask runs 1000 ms later.
                reconnectState = 1;
                LogUtil.debug("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_05));
                if (chatSocket != null) {
                    chatSocket.requestTopThree();
                }
                if (chatSocket != null) {
                    chatSocket.requestOnlineList();
                }
                if (chatSocket != null) {
                    chatSocket.grabSeat(1, 0);
                }
                if (chatSocket != null) {
                    chatSocket.checkUserStatus(AppPrefs.getInstance().getUser().getuId());
                }
                if (chatSocket != null) {
                    chatSocket.requestAnchorCdn();
                }
                if (AppPrefs.getInstance().isLogin()) {
                    if (chatSocket != null) {
                        chatSocket.updateBackpackGift();
                        chatSocket.refreshUserInfo();
                        if (freeGiftPanel != null) {
                            freeGiftPanel.sendApple(0);
                        }
                    }
                }
                if (handler != null) {
                    handler.postDelayed(new LiveRoomInitTask(this), 1000);
                }
                break;
            case -1:
                // Moves to state 2, the only state reconnectSocket accepts. HeartbeatRunnable is
                // queued after 2000 ms only while talkPermission is not enabled.
                reconnectState = 2;
                if (handler != null && !talkPermission.isEnabled()) {
                    handler.postDelayed(new HeartbeatRunnable(this), 2000);
                }
                break;
            case 0:
                // object is an Integer. Value 1 enables talkPermission, shows the talk notice with
                // the user's VIP type, pauses video and releases the client while keeping the
                // reference. Value 2 sets selected. Any other value clears both flags. Every
                // branch returns at once.
                switch ((Integer) object) {
                    case 1:
                        if (talkPermission != null) {
                            talkPermission.setEnabled(true);
                        }
                        showTalkNotice(null, AppPrefs.getInstance().getUser().getVipType());
                        if (videoPlayer != null) {
                            videoPlayer.onPause();
                        }
                        if (chatSocket != null) {
                            chatSocket.release();
                        }
                        return;
                    case 2:
                        if (talkPermission != null) {
                            talkPermission.setSelected(true);
                        }
                        return;
                    default:
                        if (talkPermission != null) {
                            talkPermission.setSelected(false);
                        }
                        if (talkPermission != null) {
                            talkPermission.setEnabled(false);
                        }
                        return;
                }
            case 2:
                // A user entered the room. A car id above 1 on a visible user queues a car
                // animation labeled with the nickname. For the current user, the knight type,
                // guider flag and coins are saved. When the user is the anchor, the video overlay
                // is shown. Every entry is added to public chat.
                if (object != null) {
                    LiveUser user = (LiveUser) object;
                    if (user != null && user.getCarId() > 1 && !user.isHidden() && this.floatGiftPanel != null) {
                        NamedValue namedValue = new NamedValue();
                        namedValue.setCount(user.getCarId());
                        namedValue.setLabel(user.getNickName());
                        this.floatGiftPanel.addAnimation(namedValue);
                    }
                    if (user != null && AppPrefs.isCurrentUser(user.getUserId())) {
                        AppPrefs.getInstance().getUser().setKnightType(user.getKnightType());
                        AppPrefs.getInstance().getUser().setGuider(user.isGuider());
                        AppPrefs.getInstance().getUser().setuCoin(user.getCoin());
                        AppPrefs.getInstance().saveUser();
                    }
                    if (user != null && user.getUserId() == anchor.anchorId && videoPlayer != null) {
                        videoPlayer.showVideoOverlay();
                    }
                    if (chatPanel != null) {
                        chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                    }
                }
                break;
            case 3:
            // Gift results share one handler for statuses 3 and 28; 28 also updates backpack
            // counts when the bean is a WSBackPkgGiftBean. Result 1 is success, and results 2, 4,
            // 5 and any other value each show a distinct toast, but only to the sender.
            case 28:
                if (object != null) {
                    GiftRecord giftRecord = (GiftRecord) object;
                    switch (giftRecord.getStatus()) {
                        case 1:
                            // Side effects need a sender, a receiver and messageId 1. Without
                            // them, the gift is still added to public chat below.
                            if (!(giftRecord.getSender() == null || giftRecord.getReciever() == null || messageId != 1)) {
                                if (AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                    EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                                    LiveUser.updateLocalUser(giftRecord.getSender());
                                    if (bagPanel != null) {
                                        bagPanel.refreshView();
                                    }
                                    // A backpack send subtracts the account the bean reports from
                                    // the stored backpack count for that gift id, then refreshes
                                    // the gift tips.
                                    if (status == 28 && (giftRecord instanceof WSBackPkgGiftBean)) {
                                        AppPrefs.getInstance().getUser().updateBackPkgGifCount(giftRecord.getGiftId(), ((WSBackPkgGiftBean) giftRecord).getAccount());
                                        if (bagPanel != null) {
                                            bagPanel.updateGiftTips();
                                        }
                                    }
                                    // The first own gift sent while the hide status is 1 triggers
                                    // a single online-list refresh.
                                    if (AppPrefs.getInstance().getUser().getHideStatus() == 1 && !hiddenNoticeSent) {
                                        hiddenNoticeSent = true;
                                        if (chatSocket != null) {
                                            chatSocket.requestOnlineList();
                                        }
                                    }
                                }
                                if (AppPrefs.isCurrentUser(giftRecord.getReciever().getUserId()) && chatSocket != null) {
                                    chatSocket.refreshUserInfo();
                                }
                                // Red-packet gifts get no floating animation. RoomConfig fields
                                // carry the gift: type is the sender id, version the count, rank
                                // the gift id, title and imageUrl the sender's nick and avatar,
                                // and subtitle and linkUrl the receiver's. visible stays false
                                // here.
                                if (!GiftManager.getInstance().getRedpacketGiftIds().containsKey(giftRecord.getGiftId())) {
                                    RoomConfig config = new RoomConfig();
                                    config.type = giftRecord.getSender() == null ? 0 : giftRecord.getSender().getUserId();
                                    config.version = giftRecord.getGiftCount();
                                    config.rank = giftRecord.getGiftId();
                                    config.title = giftRecord.getSender().getNickName();
                                    config.imageUrl = giftRecord.getSender().getAvatarUrl();
                                    config.subtitle = giftRecord.getReciever().getNickName();
                                    config.tag = giftRecord.getGiftName();
                                    config.linkUrl = giftRecord.getReciever().getAvatarUrl();
                                    config.visible = false;
                                    if (floatGiftPanel != null) {
                                        floatGiftPanel.addAnimation(config);
                                    }
                                }
                                // Only gifts whose receiver is this room's anchor raise the rank
                                // panel's experience and add the gift's total gold to its pending
                                // count.
                                if (rankPanel != null && giftRecord.getReciever().getUserId() == anchor.anchorId) {
                                    rankPanel.refreshAnchorExperience(giftRecord.getReciever());
                                    rankPanel.addPendingCount(giftRecord.getmTotalGold());
                                }
                            }
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            break;
                        case 2:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_019));
                            }
                            break;
                        case 4:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_20));
                            }
                            break;
                        case 5:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_21));
                            }
                            break;
                        default:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_22));
                            }
                            break;
                    }
                }
                break;
            case 4:
                // Chat messages. Message type 3 only toasts the sender with the receiver's
                // nickname. Otherwise, chat type 0 goes to the public list and any other chat type
                // goes to the whisper list, and an event is posted when the current user sent it.
                if (object != null) {
                    KnightMessage message = (KnightMessage) object;
                    Log.i("yxh", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_06) + object.toString());
                    if (message.getMessageType() != 3) {
                        if (message.getChatType() == 0) {
                            if (chatPanel != null && chatPanel.getPublicChat() != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            if (message.getSender() != null && AppPrefs.isCurrentUser(message.getSender().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveSendedPublicMessage());
                                // A public message from a hidden user triggers the single
                                // online-list refresh, guarded by hiddenNoticeSent like the gift
                                // branch.
                                if (AppPrefs.getInstance().getUser().getHideStatus() == 1 && !hiddenNoticeSent) {
                                    hiddenNoticeSent = true;
                                    if (chatSocket != null) {
                                        chatSocket.requestOnlineList();
                                    }
                                }
                            }
                        } else {
                            if (message.getSender() != null && AppPrefs.isCurrentUser(message.getSender().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveSendedWhisperMessage());
                            }
                            if (chatPanel != null && chatPanel.getWhisperChat() != null) {
                                chatPanel.getWhisperChat().addMessage(new TaggedValue(status, object));
                            }
                        }
                    } else if (message.getSender() != null && message.getReceiver() != null && AppPrefs.isCurrentUser(message.getSender().getUserId())) {
                        ToastUtil.showToast(this, message.getReceiver().getNickName() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_8));
                    }
                }
                break;
            case 5:
                // Result 1 of a status 5 operation. The operator gets a confirmation toast. A
                // target who is the current user gets talkPermission enabled, a toast, the talk
                // notice naming the operator, paused video and a released client. Any other result
                // shows the server message to the operator.
                if (object != null) {
                    GagRecord gagRecord = (GagRecord) object;
                    switch (gagRecord.getResult()) {
                        case 1:
                            if (gagRecord.getOperator() != null && AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_9));
                            } else if (gagRecord.getTarget() != null && AppPrefs.isCurrentUser(gagRecord.getTarget().getUserId())) {
                                if (talkPermission != null) {
                                    talkPermission.setEnabled(true);
                                }
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_10));
                                showTalkNotice(gagRecord.getOperator() != null ? gagRecord.getOperator().getNickName() : null, gagRecord.getTarget().getVipType());
                                if (videoPlayer != null) {
                                    videoPlayer.onPause();
                                }
                                if (chatSocket != null) {
                                    chatSocket.release();
                                }
                            }
                            if (chatPanel != null) {
                                if (gagRecord.getTarget() != null) {
                                    // Updates the chat panel's count using the target's user id,
                                    // then adds the record to public chat.
                                    chatPanel.updateAudienceCount(gagRecord.getTarget().getUserId());
                                }
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            break;
                        default:
                            if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gagRecord.getMessage());
                            }
                            break;
                    }
                }
                break;
            case 6:
                // Result 1 of a status 6 operation toasts the operator, or sets talkPermission
                // selected and toasts when the current user is the target. The record is added to
                // public chat and the online list is refreshed.
                if (object != null) {
                    GagRecord gagRecord = (GagRecord) object;
                    switch (gagRecord.getResult()) {
                        case 1:
                            if (gagRecord.getOperator() != null && AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_11));
                            } else if (gagRecord.getTarget() != null && AppPrefs.isCurrentUser(gagRecord.getTarget().getUserId())) {
                                if (talkPermission != null) {
                                    talkPermission.setSelected(true);
                                }
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_12));
                            }
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            if (chatSocket != null) {
                                chatSocket.requestOnlineList();
                            }
                            break;
                        default:
                            if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gagRecord.getMessage());
                            }
                            break;
                    }
                }
                break;
            case 7:
                // Status 7 needs both operator and target for result 1. The operator and the
                // target may each be the current user, so both checks run. The target's
                // talkPermission selected flag is cleared. The record is added to chat and the
                // online list is refreshed.
                if (object != null) {
                    GagRecord gagRecord = (GagRecord) object;
                    switch (gagRecord.getResult()) {
                        case 1:
                            if (!(gagRecord.getOperator() == null || gagRecord.getTarget() == null)) {
                                if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_07));
                                }
                                if (AppPrefs.isCurrentUser(gagRecord.getTarget().getUserId())) {
                                    if (talkPermission != null) {
                                        talkPermission.setSelected(false);
                                    }
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_08));
                                }
                                if (chatPanel != null) {
                                    chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                                }
                                if (chatSocket != null) {
                                    chatSocket.requestOnlineList();
                                    break;
                                }
                            }
                            break;
                        default:
                            if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gagRecord.getMessage());
                            }
                            break;
                    }
                }
                break;
            case 8:
                if (object != null) {
                    // Seat changes, by bean status. 0 loads seats into the audience list and
                    // giftIndexHelper. 1 and 2 animate the changed seat. 2 also logs the transfer
                    // with its price and raises anchor experience. 3 and 4 toast the current user.
                    // Every status returns from onMessage directly.
                    SeatGrabBean bean = (SeatGrabBean) object;
                    LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_09));
                    int index;
                    switch (bean.getStatus()) {
                        case 0:
                            LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_010)+"0");
                            // headerController is tested but chatPanel is used. Both are created
                            // together in initPanels.
                            if (headerController != null) {
                                chatPanel.getAudienceList().setSeatData(bean.getSeats());
                            }
                            // Stores the baseline that indexOfChanged compares against in statuses
                            // 1 and 2.
                            giftIndexHelper.setSeats(bean.getSeats());
                            return;
                        case 1:
                            LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_011)+"1");
                            // When the current user takes a seat, a RoomTransferBean with no
                            // previous user, price 0 and kind 0 goes into public chat.
                            if (!(bean.getUser() == null || !AppPrefs.isCurrentUser(bean.getUser().getUserId()))) {
                                LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_012)+"11");
                                RoomTransferBean transferBean = new RoomTransferBean(bean.getUser(), null, 0, 0);
                                if (chatPanel != null) {
                                    chatPanel.getPublicChat().addMessage(new TaggedValue(status, transferBean));
                                }
                            }
                            // Returns -1 when no seat differs from the stored list, in which case
                            // nothing is animated.
                            index = giftIndexHelper.indexOfChanged(bean.getSeats());
                            if (floatGiftPanel != null && index != -1) {
                                LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_013)+((SeatBean) bean.getSeats().get(index)).getCount());
                                floatGiftPanel.addAnimation(bean.getSeats().get(index));
                                LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_014)+"13");
                            }
                            if (headerController != null) {
                                chatPanel.getAudienceList().setSeatData(bean.getSeats());
                                return;
                            }
                            return;
                        case 2:
                            LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_015)+"2");
                            // When the current user took the seat, the local user is refreshed
                            // from the bean only if messageId is 1; the bag panel is refreshed
                            // either way.
                            if (!(bean.getUser() == null || !AppPrefs.isCurrentUser(bean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_15));
                                if (messageId == 1) {
                                    LiveUser.updateLocalUser(bean.getUser());
                                    LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_016)+"21");
                                }
                                if (bagPanel != null) {
                                    bagPanel.refreshView();
                                }
                            }
                            index = giftIndexHelper.indexOfChanged(bean.getSeats());
                            Log.i("aaaa", "index:" + index);
                            if (floatGiftPanel != null && index != -1) {
                                floatGiftPanel.addAnimation(bean.getSeats().get(index));
                            }
                            // Unlike status 1, this entry is logged for every user. It carries the
                            // previous holder, the price and kind 1.
                            RoomTransferBean giftTransferBean = new RoomTransferBean(bean.getUser(), bean.getPreviousUser(), bean.getPrice(), 1);
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, giftTransferBean));
                            }
                            if (headerController != null) {
                                chatPanel.getAudienceList().setSeatData(bean.getSeats());
                            }
                            if (rankPanel != null) {
                                // The seat price is added to the rank panel's pending count, as
                                // the gift total is for anchor gifts.
                                rankPanel.addPendingCount(bean.getPrice());
                                rankPanel.refreshAnchorExperience(bean.getAnchor());
                                return;
                            }
                            return;
                        case 3:
                            LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_017)+"3");
                            if (!(bean.getUser() == null || !AppPrefs.isCurrentUser(bean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_16));
                            }
                            if (headerController != null) {
                                chatPanel.getAudienceList().setSeatData(bean.getSeats());
                                return;
                            }
                            return;
                        case 4:
                            LogUtil.debug("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_018)+"4");
                            if (!(bean.getUser() == null || !AppPrefs.isCurrentUser(bean.getUser().getUserId()))) {
                                // The toast shows the minimum price the bean reports, between two
                                // localized strings.
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_17) + bean.getMinPrice() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_18));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 9:
                if (object != null) {
                    // Guard results. Result 1 marks the current user as guider when they are the
                    // target, toasts the operator and logs the record in chat. Other results show
                    // the server message to the operator. Either way, the online list is
                    // refreshed.
                    GuardRecord record = (GuardRecord) object;
                    switch (record.getResult()) {
                        case 1:
                            if (record.getTarget() != null && AppPrefs.isCurrentUser(record.getTarget().getUserId())) {
                                AppPrefs.getInstance().getUser().setGuider(true);
                            }
                            if (!(record.getOperator() == null || !AppPrefs.isCurrentUser(record.getOperator().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_19));
                            }
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            break;
                        default:
                            if (!(record.getOperator() == null || !AppPrefs.isCurrentUser(record.getOperator().getUserId()))) {
                                ToastUtil.showToast(this, record.getMessage());
                            }
                            break;
                    }
                    if (chatSocket != null) {
                        chatSocket.requestOnlineList();
                    }
                }
                break;
            case 10:
                if (object != null) {
                    // A transfer clears the guider flag when the current user is the target, logs
                    // the transfer and refreshes the online list.
                    GiftTransferBean giftTransferBean = (GiftTransferBean) object;
                    if (!(giftTransferBean == null || giftTransferBean.getTarget() == null || !AppPrefs.isCurrentUser(giftTransferBean.getTarget().getUserId()))) {
                        AppPrefs.getInstance().getUser().setGuider(false);
                    }
                    if (chatPanel != null) {
                        chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                    }
                    if (chatSocket != null) {
                        chatSocket.requestOnlineList();
                    }
                }
                break;
            case 11:
                if (object != null) {
                    // Backpack bean types choose a display. Type 1 uses the collection panel when
                    // its show mode is 1, otherwise the gift panel. Types 4 and 5–7 and 15 use the
                    // collection and gift panels. Types 8–10 use the slide panel. Types 3, 12, 13
                    // and 14 become chat lines, but only when content is non-null. Unknown types
                    // do nothing.
                    BackpackBean backpackBean = (BackpackBean) object;
                    switch (backpackBean.getType()) {
                        case 1:
                            if (backpackBean.getShowMode() == 1) {
                                if (chatPanel != null) {
                                    chatPanel.getPublicChat().showCollectionPanel(backpackBean);
                                    return;
                                }
                                return;
                            } else if (chatPanel != null) {
                                chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                return;
                            } else {
                                return;
                            }
                        case 3:
                            if (!(backpackBean.getContent() == null || chatPanel == null)) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, backpackBean));
                            }
                            return;
                        case 4:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showCollectionPanel(backpackBean);
                                return;
                            }
                            return;
                        case 5:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                return;
                            }
                            return;
                        case 6:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                return;
                            }
                            return;
                        case 7:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                return;
                            }
                            return;
                        case 8:
                        case 9:
                        case 10:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showSlidePanel(backpackBean);
                                return;
                            }
                            return;
                        case 12:
                            if (!(backpackBean.getContent() == null || chatPanel == null)) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, backpackBean));
                            }
                            return;
                        case 13:
                        case 14:
                            if (!(backpackBean.getContent() == null || chatPanel == null)) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, backpackBean));
                            }
                            return;
                        case 15:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 12:
                if (object != null) {
                    // Result 1 displays non-empty content: type 11 as a chat line and any other
                    // type in the gift panel. It then toasts the current user and, when messageId
                    // is 1, refreshes the local user and bag. Results 3, 4, 5 and others toast
                    // only that user.
                    BackpackBean backpackBean = (BackpackBean) object;
                    switch (backpackBean.getResult()) {
                        case 1:
                            if (!TextUtils.isEmpty(backpackBean.getContent())) {
                                switch (backpackBean.getType()) {
                                    case 11:
                                        if (chatPanel != null) {
                                            chatPanel.getPublicChat().addMessage(new TaggedValue(status, backpackBean));
                                            break;
                                        }
                                        break;
                                    default:
                                        if (chatPanel != null) {
                                            chatPanel.getPublicChat().showGiftPanel(backpackBean);
                                            break;
                                        }
                                        break;
                                }
                            }
                            if (!(backpackBean.getUser() == null || !AppPrefs.isCurrentUser(backpackBean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_29));
                                if (messageId == 1) {
                                    LiveUser.updateLocalUser(backpackBean.getUser());
                                    if (bagPanel != null) {
                                        bagPanel.refreshView();
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (!(backpackBean.getUser() == null || !AppPrefs.isCurrentUser(backpackBean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_021));
                            }
                            break;
                        case 4:
                            if (!(backpackBean.getUser() == null || !AppPrefs.isCurrentUser(backpackBean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_30));
                            }
                            break;
                        case 5:
                            if (!(backpackBean.getUser() == null || !AppPrefs.isCurrentUser(backpackBean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_31));
                            }
                            break;
                        default:
                            if (!(backpackBean.getUser() == null || !AppPrefs.isCurrentUser(backpackBean.getUser().getUserId()))) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_32));
                            }
                            break;
                    }
                }
                break;
            case 13:
                if (object != null) {
                    // Audience list. The first arrival is kept in pendingEvent and later arrivals
                    // clear it. The list and its audience count go to the chat panel only when the
                    // panel exists.
                    AudienceListBean bean = (AudienceListBean) object;
                    if (chatPanel != null) {
                        if (firstLoad) {
                            firstLoad = false;
                            pendingEvent = bean;
                        } else {
                            pendingEvent = null;
                        }
                        if (chatPanel.getAudienceList() != null) {
                            chatPanel.getAudienceList().setAudienceData(bean);
                        }
                        if (bean != null) {
                            chatPanel.setMessageCount(bean.getAudienceCount());
                        }
                    }
                }
                break;
            case 16:
                if (object != null) {
                    // Goods results. 1 logs the purchase and toasts the buyer, refreshing them
                    // only when messageId is 1. 2 logs it, toasts the target and raises anchor
                    // experience by the total gold. 3 refreshes the target's data and bag and
                    // toasts them. Other results do nothing.
                    GoodsRecord goodsRecord = (GoodsRecord) object;
                    switch (goodsRecord.getResult()) {
                        case 1:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            if (goodsRecord.getUser() != null && AppPrefs.isCurrentUser(goodsRecord.getUser().getUserId())) {
                                if (messageId == 1) {
                                    LiveUser.updateLocalUser(goodsRecord.getUser());
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_022));
                            }
                            break;
                        case 2:
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            if (goodsRecord.getTargetUser() != null && AppPrefs.isCurrentUser(goodsRecord.getTargetUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_023));
                            }
                            if (rankPanel != null) {
                                rankPanel.refreshAnchorExperience(goodsRecord.getUser());
                                rankPanel.addPendingCount(goodsRecord.getTotalGold());
                            }
                            break;
                        case 3:
                            if (!(goodsRecord.getTargetUser() == null || !AppPrefs.isCurrentUser(goodsRecord.getTargetUser().getUserId()))) {
                                if (messageId == 1) {
                                    LiveUser.updateLocalUser(goodsRecord.getTargetUser());
                                }
                                if (bagPanel != null) {
                                    bagPanel.refreshView();
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_024));
                            }
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 17:
                if (object != null && giftRank != null) {
                    // object arrives as a JSON string, parsed by GiftRank with this activity as
                    // its callback.
                    giftRank.updateFromJson((String) object, this);
                }
                break;
            case 19:
                if (object != null && (object instanceof GiftTransferBean)) {
                    GiftTransferBean giftTransferBean = (GiftTransferBean) object;
                }
                break;
            case 21:
                // Within the first 10000 ms after onCreate, the knight list is requested directly.
                // Afterward, LiveRoomTickRunnable runs 5000 ms later. For example, status 21 at 4
                // s requests at once; at 12 s it schedules the tick.
                if (System.currentTimeMillis() - startTime < 10000) {
                    if (videoPlayer != null && chatSocket != null) {
                        chatSocket.requestKnightList();
                    }
                } else if (handler != null) {
                    handler.postDelayed(new LiveRoomTickRunnable(this), 5000);
                }
                break;
            case 22:
                if (object != null) {
                    AudienceListBean bean = (AudienceListBean) object;
                    if (chatPanel != null) {
                        // Unlike status 13, this always keeps the list in pendingEvent, whether or
                        // not it is the first load.
                        pendingEvent = bean;
                        if (chatPanel.getAudienceList() != null) {
                            chatPanel.getAudienceList().setAudienceData(bean);
                        }
                        if (bean != null) {
                            chatPanel.setMessageCount(bean.getAudienceCount());
                        }
                    }
                }
                break;
            case 23:
                if (object != null) {

                    // The list is kept in queuedItems as fans data only while the chat panel
                    // exists.
                    List list = (List) object;
                    if (chatPanel != null) {
                        if (list != null) {
                            queuedItems = list;
                            if (chatPanel.getAudienceList() != null) {
                                chatPanel.getAudienceList().setFansData(list);
                            }
                        }
                    }
                }
                break;
            case 25:
                if (inputController != null) {
                    // object is an Integer giving the minimum wealth level the input controller
                    // applies.
                    inputController.setMinWealthLevel(((Integer) object));
                }
                break;
            case 26:
                if (object != null) {
                    // Like status 3 but without a floating animation. On success, an own gift with
                    // messageId 1 also refreshes the local user and the input controller's wealth
                    // level. Experience is added whenever there is a sender, whoever the receiver
                    // is.
                    GiftRecord giftRecord = (GiftRecord) object;
                    switch (giftRecord.getStatus()) {
                        case 1:
                            if (giftRecord.getSender() != null) {
                                if (AppPrefs.isCurrentUser(giftRecord.getSender().getUserId()) && messageId == 1) {
                                    EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                                    LiveUser.updateLocalUser(giftRecord.getSender());
                                    inputController.setWealthLevel(giftRecord.getSender().getWealthLevel());
                                }
                                if (rankPanel != null) {
                                    rankPanel.refreshAnchorExperience(giftRecord.getReciever());
                                    rankPanel.addPendingCount(giftRecord.getmTotalGold());
                                }
                            }
                            if (chatPanel != null) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            break;
                        case 2:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_23));
                            }
                            break;
                        case 4:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_24));
                            }
                            break;
                        case 5:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_25));
                            }
                            break;
                        default:
                            if (giftRecord.getSender() != null && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_26));
                            }
                            break;
                    }
                }
                break;
            case 27:
                LogUtil.debug("fly_apple", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_025));
                // Passes the free-gift change to the timer panel.
                if (object != null && freeGiftPanel != null) {
                    freeGiftPanel.onFreeGiftChanged((FreeGiftChangeBean) object);
                }
                break;
            case 31:
                if (object != null) {
                    // Like status 3, but the animation's visible flag depends on the receiver:
                    // false for this room's anchor and true for anyone else. Both sender and
                    // receiver must be present for anything, including the chat line.
                    GiftRecord giftRecord = (GiftRecord) object;
                    if (!(giftRecord.getSender() == null || giftRecord.getReciever() == null)) {
                        if (messageId == 1 && AppPrefs.isCurrentUser(giftRecord.getSender().getUserId())) {
                            EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                            LiveUser.updateLocalUser(giftRecord.getSender());
                            if (bagPanel != null) {
                                bagPanel.refreshView();
                            }
                        }
                        if (!GiftManager.getInstance().getRedpacketGiftIds().containsKey(giftRecord.getGiftId())) {
                            RoomConfig config2 = new RoomConfig();
                            config2.type = giftRecord.getSender() == null ? 0 : giftRecord.getSender().getUserId();
                            config2.version = giftRecord.getGiftCount();
                            config2.rank = giftRecord.getGiftId();
                            config2.title = giftRecord.getSender().getNickName();
                            config2.imageUrl = giftRecord.getSender().getAvatarUrl();
                            config2.subtitle = giftRecord.getReciever().getNickName();
                            config2.linkUrl = giftRecord.getReciever().getAvatarUrl();
                            config2.tag = giftRecord.getGiftName();
                            if (giftRecord.getReciever().getUserId() == anchor.anchorId) {
                                config2.visible = false;
                            } else {
                                config2.visible = true;
                            }
                            if (floatGiftPanel != null) {
                                floatGiftPanel.addAnimation(config2);
                            }
                        }

                        if (chatPanel != null) {
                            chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                        }
                    }
                }
                break;
            case 33:
                LiveUser user = (LiveUser) object;
                // Updates the knight type and local user for the current user, only when messageId
                // is 1.
                if (user != null && AppPrefs.isCurrentUser(user.getUserId())) {
                    if (messageId == 1) {
                        AppPrefs.getInstance().getUser().setKnightType(user.getKnightType());
                        LiveUser.updateLocalUser(user);
                        if (bagPanel != null) {
                            bagPanel.refreshView();
                        }
                    }
                }
                break;
            case 34:
                FamilyBadge badge = (FamilyBadge) object;
                // Family badge results. Result 1 shows the badge in chat to members of the same
                // family whose family status is 1, and refreshes the bag and toasts the buyer.
                // Result 3 and any other result show different toasts to that buyer.
                if (badge != null) {
                    switch (badge.getResult()) {
                        case 1:
                            FamilyBean family = AppPrefs.getInstance().getUser().getUserFamily();
                            // Compares the ids as strings: a badge family id of 42 becomes "42"
                            // and must equal the stored family's id.
                            if (family != null && family.getFamilyStatus() == 1 && family.getId().equals(badge.getFamilyId() + "")) {
                                if (!(chatPanel == null || chatPanel.getPublicChat() == null)) {
                                    chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                                    chatPanel.getPublicChat().showCollection(badge.getBadgeName(), badge.getOwner().getUserId());
                                }
                            }
                            if (badge.getUser() != null && AppPrefs.isCurrentUser(badge.getUser().getUserId())) {
                                LiveUser.updateLocalUser(badge.getUser());
                                if (bagPanel != null) {
                                    bagPanel.refreshView();
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_35));
                            }
                            break;
                        case 3:
                            if (badge.getUser() != null && AppPrefs.isCurrentUser(badge.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_026));
                            }
                            break;
                        default:
                            if (badge.getUser() != null && AppPrefs.isCurrentUser(badge.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_36));
                            }
                            break;
                    }
                }
                break;
            case 35:
                CollectionAnimaBean animaBean = (CollectionAnimaBean) object;
                // Family animations need a non-empty family name.
                if (animaBean != null && !TextUtils.isEmpty(animaBean.getFamilyName()) && floatGiftPanel != null) {
                    floatGiftPanel.addAnimation(animaBean);
                }
                break;
            case 37:
                HitEggResultBean resultBean = (HitEggResultBean) object;
                // Egg results touch only the current user. Result 1 refreshes the user and adds
                // each won gift's count to the stored backpack before handing the result to the
                // egg panel. Results 2 to 5 show distinct toasts and pass null to the panel.
                if (resultBean != null) {
                    int i;
                    switch (resultBean.getResult()) {
                        case 1:
                            if (resultBean.getUser() != null && AppPrefs.isCurrentUser(resultBean.getUser().getUserId())) {
                                LiveUser.updateLocalUser(resultBean.getUser());
                                if (resultBean.getGifts() != null && resultBean.getGifts().size() > 0) {
                                    // For example, gifts [(id 7, count 2), (id 9, count 1)] add 2
                                    // to backpack gift 7 and 1 to gift 9.
                                    for (i = 0; i < resultBean.getGifts().size(); i++) {
                                        AppPrefs.getInstance().getUser().addBackPkgGifCount(((HitEggBean) resultBean.getGifts().get(i)).getGiftId(), ((HitEggBean) resultBean.getGifts().get(i)).getGiftCount());
                                    }
                                    if (bagPanel != null) {
                                        bagPanel.updateGiftTips();
                                    }
                                }
                                if (luckyEggPanel != null) {
                                    luckyEggPanel.setHitData(resultBean);
                                }
                            }
                            break;
                        case 2:
                            if (resultBean.getUser() != null && AppPrefs.isCurrentUser(resultBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_37));
                                if (luckyEggPanel != null) {
                                    luckyEggPanel.setHitData(null);
                                }
                            }
                            break;
                        case 3:
                            if (resultBean.getUser() != null && AppPrefs.isCurrentUser(resultBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_38));
                                if (luckyEggPanel != null) {
                                    luckyEggPanel.setHitData(null);
                                }
                            }
                            break;
                        case 4:
                            if (resultBean.getUser() != null && AppPrefs.isCurrentUser(resultBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_39));
                                if (luckyEggPanel != null) {
                                    luckyEggPanel.setHitData(null);
                                }
                            }
                            break;
                        case 5:
                            if (resultBean.getUser() != null && AppPrefs.isCurrentUser(resultBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_40));
                                if (luckyEggPanel != null) {
                                    luckyEggPanel.setHitData(null);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 38:
                HitEggSwitch eggSwitch = (HitEggSwitch) object;
                // The delay arrives in seconds. A delay of 3 posts UidCheckRunnable after 3000 ms.
                // A closed switch or a delay of 0 posts nothing.
                if (eggSwitch != null && eggSwitch.isOpen() && eggSwitch.getDelayTime() > 0 && handler != null) {
                    handler.postDelayed(new UidCheckRunnable(this), eggSwitch.getDelayTime() * 1000);
                }
                break;
            case 40:
                JSONObject jSONObject = (JSONObject) object;
                if (jSONObject != null) {
                    // Replaces the stored backpack map with the backpack array from the JSON, then
                    // refreshes the gift tips.
                    AppPrefs.getInstance().getUser().updateBackPkgGiftsHashMap(jSONObject.optJSONArray("backpack"));
                    if (bagPanel != null) {
                        bagPanel.updateGiftTips();
                    }
                }
                break;
            case 41:
                if (object instanceof List) {
                    List anchors = (List) object;
                    // Only a non-empty list reaches the video controller.
                    if (anchors != null && anchors.size() > 0 && videoPlayer != null) {
                        videoPlayer.showAnchors(anchors);
                    }
                }
                break;
            case 42:
                RankUpdate update = (RankUpdate) object;
                if (!(update == null || rankPanel == null)) {
                    rankPanel.updateHeadline(update);
                }
                break;
            case 43:
                // Arena updates for other rooms are dropped. When this room's anchor is on the
                // right side, the sides are swapped first, so the rank panel always sees this
                // anchor on the left.
                ArenaMessage message = (ArenaMessage) object;
                if (!(message == null || rankPanel == null)) {
                    if (message.getLeftSide().getAnchorId() == anchor.anchorId) {
                        rankPanel.updatePk(message);
                    } else if (message.getRightSide().getAnchorId() == anchor.anchorId) {
                        message.swapSides();
                        rankPanel.updatePk(message);
                    }
                }
                break;
            case 44:
                RedPacketBean redPacketBean = (RedPacketBean) object;
                if (redPacketBean != null) {
                    // Expiry is the countdown plus one second, from now. A countdown of 10 gives
                    // now plus 11000 ms.
                    redPacketBean.setExpireTime((redPacketBean.getCountdown() + 1) * 1000 + System.currentTimeMillis());
                    switch (redPacketBean.getPacketType()) {
                        case 0:
                            // Type 0 packets go to public chat, but only with a non-zero packet
                            // id. Type 2 packets open the red pack view only when they belong to
                            // this room's anchor. Other types are ignored.
                            if (!(chatPanel == null || chatPanel.getPublicChat() == null || redPacketBean.getPacketId() == 0)) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                                return;
                            }
                            return;
                        case 2:
                            if (redPacketBean.getAnchor() != null && redPacketBean.getAnchor().getUserId() == anchor.anchorId) {
                                if (redPackView == null) {
                                    redPackView = new RedPackView(this);
                                }
                                redPackView.showRedPack(redPacketBean.getGiftId(), redPacketBean.getRedId(), redPacketBean.getSender());
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
                break;
            case 45:
            case 46:
                RedPacketBean redPacketBean2 = (RedPacketBean) object;
                // Results for statuses 45 and 46 are ignored unless the packet belongs to this
                // room's anchor.
                if (redPacketBean2 != null && redPacketBean2.getAnchor() != null && redPacketBean2.getAnchor().getUserId() == anchor.anchorId) {
                    switch (redPacketBean2.getResult()) {
                        case 1:
                            // A win with more than zero coins shows the amount to the current user
                            // and refreshes user info when messageId is 1. Any positive win is
                            // added to chat for everyone.
                            if (redPacketBean2.getUser() != null && AppPrefs.isCurrentUser(redPacketBean2.getUser().getUserId()) && redPacketBean2.getCoin() > 0) {
                                if (redPackView == null) {
                                    redPackView = new RedPackView(this);
                                }
                                redPackView.showResult(true, redPacketBean2.getCoin() + "");
                                if (messageId == 1 && chatSocket != null) {
                                    chatSocket.refreshUserInfo();
                                }
                            }
                            if (chatPanel != null && redPacketBean2.getCoin() > 0) {
                                chatPanel.getPublicChat().addMessage(new TaggedValue(status, object));
                            }
                            return;
                        case 2:
                        case 3:
                            return;
                        case 7:
                            // Result 7 hides the pack view and toasts the current user.
                            if (redPacketBean2.getUser() != null && AppPrefs.isCurrentUser(redPacketBean2.getUser().getUserId())) {
                                if (redPackView != null) {
                                    redPackView.hideRedPack();
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_34));
                                return;
                            }
                            return;
                        default:
                            // Any other result shows the failure view, whatever user the bean
                            // names.
                            if (redPackView == null) {
                                redPackView = new RedPackView(this);
                            }
                            redPackView.showResult(false, "");
                            return;
                    }
                }
                break;
            case 47:
                // Guard purchase. Result 1 toasts and refreshes the buyer's data and knight type,
                // raises anchor experience by the total gold and requests the knight list. Other
                // results show the server message to the buyer.
                BuyGuardBean guardBean = (BuyGuardBean) object;
                if (guardBean != null) {
                    switch (guardBean.getResult()) {
                        case 1:
                            if (guardBean.getUser() != null && AppPrefs.isCurrentUser(guardBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_41));
                                LiveUser.updateLocalUser(guardBean.getUser());
                                AppPrefs.getInstance().getUser().setKnightType(guardBean.getUser() != null ? guardBean.getUser().getKnightType() : 0);
                                if (bagPanel != null) {
                                    bagPanel.refreshView();
                                }
                            }
                            if (guardBean.getAnchor() != null) {
                                rankPanel.refreshAnchorExperience(guardBean.getAnchor());
                            }
                            rankPanel.addPendingCount(guardBean.getTotalGold());
                            if (chatSocket != null) {
                                chatSocket.requestKnightList();
                                return;
                            }
                            return;
                        default:
                            if (guardBean.getUser() != null && AppPrefs.isCurrentUser(guardBean.getUser().getUserId())) {
                                ToastUtil.showToast(this, guardBean.getMessage());
                                return;
                            }
                            return;
                    }
                }
                break;
            case 48:
                if (object instanceof List) {
                    List<AudienceInfo> audienceLists = (List) object;
                    // Hands the guard list to the audience list panel.
                    if (!(chatPanel == null || chatPanel.getAudienceList() == null)) {
                        chatPanel.getAudienceList().setGuardData(audienceLists);
                    }
                }
                break;
            case 50:
                // A CDN index different from the anchor's current one is stored and the player is
                // reset with the new index and roomUrl. For example, domain_idx 0 and cdn 1
                // trigger a reset, while cdn 0 does nothing.
                int idx = ((StreamModeBean) object).getCdn();
                if (anchor.domain_idx != idx) {
                    LogUtil.info("rgy", "WEB_SOCK_ANCHOR_CDN_CHANGE ---> cdn->" + idx + " url->" + roomUrl);
                    anchor.domain_idx = idx;
                    if (videoPlayer != null) {
                        videoPlayer.resetPlayer(anchor.domain_idx, roomUrl);
                    } else {
                        LogUtil.info("rgy", "WEB_SOCK_ANCHOR_CDN_CHANGE but mLiveVideo is null");
                    }
                }
                break;
            default:
        }
    }

    /**
     * After a successful login, the bag panel is redrawn with the new user's data.
     */
    @Override
    public void onResult(boolean isLogin, String userFrom) {
        if (isLogin && bagPanel != null) {
            bagPanel.refreshView();
        }
    }

    /**
     * Called by PayUtil through openRecharge. After a successful payment, the register guide flag
     * is turned off, the daily prompt is rescheduled and the box menu is refreshed.
     */
    @Override
    public void onUpdateListener(boolean success, String message, PayParams params) {
        if (success) {
            if (getGuideHelper() != null) {
                getGuideHelper().setEnabled(false);
            }
            scheduleGuide();
            if (chatPanel != null && chatPanel.getBoxList() != null) {
                chatPanel.getBoxList().refreshMenu();
            }
        }
    }

    /**
     * Makes this activity the app's single current activity. A previous current activity is
     * finished first, then the stored user is reloaded. When the app instance is null, it only
     * logs.
     */
    private void initApp() {
        AppPrefs.getInstance().getUser().setGuider(false);
        if (LokApp.getInstance() != null) {
            if (LokApp.getInstance().getCurrentActivity() != null) {
                (LokApp.getInstance().getCurrentActivity()).finish();
                LokApp.getInstance().setCurrentActivity(null);
            }
            LokApp.getInstance().setCurrentActivity(this);
            AppPrefs.getInstance().loadUser();
            LogUtil.log("ffff", "LokApp.app() != null.......");
            return;
        }
        LogUtil.log("ffff", "LokApp.app() is null.......");
    }

    /**
     * Returns true only when the extras carry a non-empty anchor_msg that parses into an
     * AnchorBean. It also starts the asynchronous avatar load. A missing bundle shows a toast, and
     * bad JSON is logged; both return false, which makes onCreate leave the room.
     */
    private boolean loadAnchorFromIntent() {
        boolean appExists = false;
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            boolean fromNotify = intent.getBoolean("open_from_notification", false);
            openedFromNotification = fromNotify;
            String jsonMsg = intent.getString("anchor_msg");
            LogUtil.info("ffff", "anchorInfo -- >" + jsonMsg);
            if (!(jsonMsg == null || jsonMsg.equals(""))) {
                try {
                    anchor = new AnchorBean(new JSONObject(jsonMsg));
                    ImageLoader.getInstance().loadImage(anchor.anr_imageUrl, new AnchorImageCallback(this));
                    appExists = true;
                } catch (JSONException e) {
                    LogUtil.log("Exception", "liveroom -- initAnchorMsg exception-->" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_42));
        }
        return appExists;
    }

    /**
     * Builds every panel once, in this order, before any socket message can arrive. chatPanel must
     * exist before bagPanel takes it as its gift selection listener, and guidePanel before its
     * layout is hidden. It also registers the home-key, call-state and network receivers that
     * finish undoes.
     */
    private void initPanels() {
        loadingBar = (ProgressBar) findViewById(R.id.pgs_loading);
        reconnectState = 0;
        giftIndexHelper = new GiftIndexHelper();
        homeClicked = false;
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(this);
        homeKeyWatcher.register();
        giftRank = new GiftRank();
        uiState = LiveAnimState.LAE_INIT;
        talkPermission = new SwitchState();
        videoPlayer = new LiveVideoController(this);
        bagPanel = new LiveGiftPanel(this);
        chatPanel = new ChatPanelManager(this);
        inputController = new LiveInputController(this);
        headerController = new LiveRoomHeaderController(this);
        callStateMonitor = new CallStateMonitor(this);
        callStateMonitor.registerReceiver();
        rankPanel = new AnchorLevelPanel(this);
        floatGiftPanel = new LiveAnimManager(this);
        freeGiftPanel = new FreeGiftTimer(this);
        findViewById(R.id.v_top_touch).setOnTouchListener(new LiveRoomTouchListener(this));
        guidePanel = new LiveRoomLoginPanel(this,this);
        // Two delayed tasks, 1500 ms and 30000 ms. handler is created with the field, so it exists
        // here.
        handler.postDelayed(new LiveRoomVisibleTask(this), 1500);
        handler.postDelayed(new LiveRoomPollTask(this), 30000);
        if (bagPanel != null) {
            bagPanel.setGiftSelectionListener(chatPanel);
           guidePanel.getLoginLayout().setVisibility(View.GONE);
        }
        NetReceiver.register(this);
        // Runs last, after every panel it may lead to is built.
        checkNewbieGuide();
    }

    /**
     * No-op when a client exists. Otherwise, it connects to the configured chat host and port with
     * the session id, user id and anchor id as strings, and registers this activity for its
     * callbacks.
     */
    private void connectChatSocket() {
        if (chatSocket == null) {
            chatSocket = new LiveChatClient(ServerConfig.CHAT_HOST, ServerConfig.CHAT_PORT, AppPrefs.getInstance().getUser().getuSessionId(), AppPrefs.getInstance().getUser().getuId() + "", anchor.anchorId + "");
            chatSocket.setListener(this);
        }
    }

    final void reconnectSocket() {
        // Acts only from state 2, which onNetworkChanged and status -1 set. State 3 marks a reconnect
        // in progress, so a second call does nothing.
        if (chatSocket == null || reconnectState != 2) {
            LogUtil.log("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_027));
            return;
        }
        // The old client is released and set to null first, because connectChatSocket only builds
        // a client when the field is null.
        chatSocket.release();
        chatSocket = null;
        reconnectState = 3;
        connectChatSocket();
        LogUtil.log("ffff", "reConnetWebSocket......");
    }

    /**
     * False for a missing anchor or a non-positive id, so an id of 0 never matches.
     */
    public boolean isAnchor(int userId) {
        return anchor != null && userId > 0 && anchor.anchorId == userId;
    }

    /**
     * Chat items with an action string run that action and return. Items with no action, or an
     * unknown action, open the user menu dialog instead.
     */
    public void onItemChosen(LiveUser info) {
        if (info == null) {
            return;
        }
        String action = info.getAction();
        if (action != null) {
            // When not logged in, checkLogin has already queued LiveRoomLoginTask, and
            // LoginActivity is also started with the anchor JSON.
            if (action.equals("95xiu_charge")) {
                if (checkLogin()) {
                    openRecharge();
                    return;
                }
                Bundle envelope = new Bundle();
                envelope.putString("anchor_msg", anchor.json_Obj);
                ToastUtil.startActivity(this, LoginActivity.class, envelope);
                return;
            }
            if (action.equals("95xiu_login")) {
                Bundle envelope = new Bundle();
                envelope.putString("anchor_msg", anchor.json_Obj);
                ToastUtil.startActivity(this, LoginActivity.class, envelope);
                return;
            }
            if (action.equals("95xiu_share")) {
                shareRoom();
                return;
            }
            if (action.equals("95xiu_car")) {
                if (checkLogin()) {
                    showCarDialog(info.getCarId());
                }
                return;
            }
            if (action.equals("95xiu_jum_to_room")) {
                // Opens the user menu for the item's user id and nickname.
                RoomNavigator.showUserMenu(this, info.getUserId(), info.getNickName());
                return;
            }
            if (action.equals("95xiu_jum_to_treasure")) {
                RoomNavigator.tryEnterWebLoad(this);
                return;
            }
            if (action.equals("95xiu_jum_to_webview")) {
                // Opens the item's web URL in WebLoadActivity with a left button label.
                Bundle args = new Bundle();
                args.putString("web_url", info.getWebUrl());
                args.putString("left_sub", "关闭");
                ToastUtil.startActivity(this, WebLoadActivity.class, args);
                return;
            }
        }
        // At most one menu: LiveRoomDismissListener is attached before show().
        if (!menuShowing) {
            ChatMenuDialog dialog = new ChatMenuDialog(this, info, this);
            menuShowing = true;
            dialog.setOnDismissListener(new LiveRoomDismissListener(this));
            dialog.show();
        }
    }

    /**
     * Queues LiveRoomDailyPromptTask after 2000 ms when the handler still exists.
     */
    private void scheduleGuide() {
        if (handler != null) {
            handler.postDelayed(new LiveRoomDailyPromptTask(this), 2000);
        }
    }

    /**
     * Builds the share text from two resource strings around the anchor's nickname, with the app
     * URL resource. It makes sure a head bitmap exists, initializes the share SDK, then shares at
     * once.
     */
    public void shareRoom() {
        String shareMsg = getResources().getString(R.string.live_share_msg1) + anchor.anr_nick_name + getResources().getString(R.string.live_share_msg2);
        String shareUrl = getResources().getString(R.string.url_95xiu);
        if (anchorHeadBitmap == null) {
            anchorHeadBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_app);
        }
        LokApp.getInstance().getAppManager().initShareSdk(LokApp.getInstance().getApplicationContext());
        onShareFinished(shareMsg, shareUrl);
    }

    /**
     * Despite its name, this performs the share itself, appending the URL to the description.
     */
    private void onShareFinished(String shareDesc, String shareUrl) {
        WechatShare.share(this, getResources().getString(R.string.app_name), shareDesc + shareUrl, new LiveRoomShareListener(this));
    }

    /**
     * Shows the panels that belong to the given UI state.
     *
     * @return false when the state was changed
     */
    public boolean switchUiState(LiveAnimState newAnimState) {
        // Every return other than the one inside the change branch gives true: a call within 300
        // ms and a call with the current state both return true. For example, a change at 0 ms
        // returns false and another change at 200 ms is ignored and returns true.
        boolean legacyMode = true;
        // The timestamp moves even when the state is unchanged, so repeating the current state
        // also restarts the 300 ms window.
        if (System.currentTimeMillis() - lastRefreshTime >= 300) {
            lastRefreshTime = System.currentTimeMillis();
            if (this.loadingBar != null) {
                this.loadingBar.setVisibility(View.GONE);
            }
            if (this.uiState != newAnimState) {
                this.uiState = newAnimState;
                // Any accepted change closes an open rank popup first.
                if (rankPanel != null) {
                    rankPanel.closePop();
                }
                switch (this.uiState) {
                    // Only the header is shown; the gift panel and login panel are hidden, and
                    // input is set to LAE_NULL.
                    case LAE_ANCHOR_INFO:
                        if (this.headerController != null) {
                            this.headerController.setAnimState(AnimState.AE_VISIABLE);
                        }
                        if (this.bagPanel != null) {
                            this.bagPanel.setPanelState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.inputController != null) {
                            this.inputController.setInputMode(LiveAnimState.LAE_NULL);
                        }
                        if (guidePanel != null) {
                            guidePanel.setState(AnimState.AE_IN_VISIABLE);
                        }
                        break;
                    case LAE_GIFT:
                        // Only the gift panel is shown.
                        if (this.bagPanel != null) {
                            this.bagPanel.setPanelState(AnimState.AE_VISIABLE);
                        }
                        if (this.headerController != null) {
                            this.headerController.setAnimState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.inputController != null) {
                            this.inputController.setInputMode(LiveAnimState.LAE_NULL);
                        }
                        if (guidePanel != null) {
                            guidePanel.setState(AnimState.AE_IN_VISIABLE);
                        }
                        break;
                    // The three text states hide the header, gift and login panels, and pass the
                    // state itself to the input controller.
                    case LAE_INPUT_TEXT:
                    case LAE_EXPRESSION:
                    case LAE_TALK_OTHERS:
                        if (this.headerController != null) {
                            this.headerController.setAnimState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.bagPanel != null) {
                            this.bagPanel.setPanelState(AnimState.AE_IN_VISIABLE);
                        }
                        if (guidePanel != null) {
                            guidePanel.setState(AnimState.AE_IN_VISIABLE);
                        }
                        if (inputController != null) {
                            inputController.setInputMode(newAnimState);
                        }
                        break;
                    case LAE_LOGIN:
                        if (this.headerController != null) {
                            this.headerController.setAnimState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.bagPanel != null) {
                            this.bagPanel.setPanelState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.inputController != null) {
                            this.inputController.setInputMode(LiveAnimState.LAE_NULL);
                        }
                        if (guidePanel != null) {
                            // Only the login panel is shown.
                            guidePanel.setState(AnimState.AE_VISIABLE);
                        }
                        break;
                    case LAE_NULL:
                        // Hides all panels and resets input; onBackPressed uses this state to
                        // close whatever was open.
                        if (this.headerController != null) {
                            this.headerController.setAnimState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.bagPanel != null) {
                            this.bagPanel.setPanelState(AnimState.AE_IN_VISIABLE);
                        }
                        if (this.inputController != null) {
                            this.inputController.setInputMode(LiveAnimState.LAE_NULL);
                        }
                        if (guidePanel != null) {
                            guidePanel.setState(AnimState.AE_IN_VISIABLE);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        }
        return legacyMode;
    }

    /*
     * Shows the message if the id belongs to the current user and returns true in that case
     */
    public boolean isBlockedWithToast(int userId, String legacyMode) {
        // The menu uses this to refuse actions aimed at oneself. A null message blocks without a
        // toast.
        if (!AppPrefs.isCurrentUser(userId)) {
            return false;
        }
        if (legacyMode != null) {
            ToastUtil.showToast(this, legacyMode);
        }
        return true;
    }

    /**
     * Checks whether a gift can be sent.
     *
     * @return 0 if it cannot be sent, 1 to pay with coins, 2 to send from the backpack
     */
    public int checkGiftSendable(boolean isDic, int type, int price, int to) {
        // The price parameter is the quantity. Two restricted id sets, checked via GiftManager,
        // may only go to this room's anchor. A backpack send needs enough stored count and skips
        // the coin and knight checks. A coin send needs the balance to cover unit price times
        // quantity, then knight rules apply to the restricted ids.
        int res = 0;
        if (checkLogin()) {
            GiftBean gift = GiftManager.getInstance().getGiftBean(type);
            if (gift != null) {
                // For example, a gift in either restricted set sent to a viewer instead of the
                // anchor shows a toast and returns 0.
                if ((!GiftManager.getInstance().getQsGiftIds().contains(type) && !GiftManager.getInstance().getBmGiftIds().contains(type)) || to == anchor.anchorId) {
                    int knightType;
                    if (isDic) {
                        GiftManager.GiftCountBean countBean = AppPrefs.getInstance().getUser().getBackPkgGiftBean(type);
                        if (countBean != null) {
                            // With 5 in the backpack, a quantity of 3 returns 2. With 2 in the
                            // backpack, the toast shows 2 and 0 is returned. With no entry, 0 is
                            // returned silently.
                            if (countBean.getCount() >= price) {
                                return 2;
                            }
                            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_028) + countBean.getCount());
                            return 0;
                        }
                        return 0;
                    } else if (AppPrefs.getInstance().getUser().getuCoin() - gift.getPrice() * price < 0) {
                        ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_029));
                        openRecharge();
                        return 0;
                    } else if (GiftManager.getInstance().getQsGiftIds().contains(type) || GiftManager.getInstance().getBmGiftIds().contains(type)) {
                        knightType = AppPrefs.getInstance().getUser().getKnightType();
                        // Knight types 3 and 2 may send either restricted set. Type 1 may send
                        // only the set not in getBmGiftIds. Any other type is refused with a
                        // toast.
                        if (knightType == 3 || knightType == 2) {
                            return 1;
                        }
                        if (knightType == 1) {
                            if (GiftManager.getInstance().getBmGiftIds().contains(type)) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_45));
                                return 0;
                            }
                            return 1;
                        } else {
                            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_46));
                            return 0;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_44));
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Seat purchase check. It needs a login and a bean, refuses a seat the user already holds, and
     * needs the balance to cover the seat's count. For example, a balance of 500 and a count of
     * 600 open recharge and return false.
     */
    public boolean hasEnoughCoins(SeatBean bean) {
        if (!checkLogin() || bean == null) {
            return false;
        }
        if (AppPrefs.isCurrentUser(bean.getUser() == null ? 0 : bean.getUser().getUserId())) {
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_47));
            return false;
        } else if (AppPrefs.getInstance().getUser().getuCoin() - bean.getCount() < 0) {
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_030));
            openRecharge();
            return false;
        } else{
            return true;
        }
    }

    /**
     * When not logged in, LiveRoomLoginTask runs 300 ms later, and false is returned at once.
     */
    public boolean checkLogin() {
        if (AppPrefs.getInstance().isLogin()) {
            return true;
        }
        if (handler != null) {
            handler.postDelayed(new LiveRoomLoginTask(this), 300);
        }
        return false;
    }

    /**
     * Passes this activity as the pay listener, so the result comes back through onUpdateListener.
     */
    public void openRecharge() {
        PayUtil.startPay(this, this);
    }

    /**
     * Builds the notice text: with an operator name, a prefix, the name in the normal user color
     * and a suffix; without a name, a single sentence. Notice type 2 picks different sentences and
     * a different OK label from every other type.
     */
    public void showTalkNotice(String userName, int noticeType) {
        AppNormalDialog liveRoomDialog = new LiveRoomDialog(this,this, R.style.DialogTheme, noticeType);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (userName != null) {
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_56));
            builder.append(SpanHelper.coloredText(this, userName, R.color.live_chat_normal_user_color));
            if (noticeType != 2) {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_043));
            } else {
                builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_57));
            }
        } else if (noticeType != 2) {
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_044));
        } else {
            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_045));
        }
        liveRoomDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_58));
        liveRoomDialog.getExplainView().setText(builder, TextView.BufferType.SPANNABLE);
        if (noticeType != 2) {
            liveRoomDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_59));
        } else {
            liveRoomDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_60));
        }
        // The dialog is cancelable, and LiveRoomCancelListener handles the cancel.
        liveRoomDialog.setOnCancelListener(new LiveRoomCancelListener(this));
        liveRoomDialog.setCancelable(true);
        liveRoomDialog.show();
    }

    /**
     * Keeps a single list dialog. An open one is dismissed before the new one is built from
     * ConfigManager's items, and type is passed to both the click and cancel listeners.
     */
    public void showConfirmDialog(int type) {
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        giftDialog = new LiveRoomListDialog(this,this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_046), ConfigManager.getInstance().getListItems(), new LiveRoomVipItemClickListener(this, type), type);
        giftDialog.setOnCancelListener(new LiveRoomCancelRefreshListener(this, type));
        giftDialog.show();
    }

    /**
     * Index 0 leaves the room. Any other index just dismisses the dialog when there is one.
     */
    void handleDialogButton(Dialog dialog, int indexInList) {
        switch (indexInList) {
            case 0:
                exitToWelcome();
                break;
            case 1:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Shows the one-time living room guide overlay, otherwise the register guide.
     */
    private void checkNewbieGuide() {
        LogUtil.debug("test_guide", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_049) + AppPrefs.getInstance().isLivingRoomGuide());
        // The flag is cleared before the overlay is added, so the guide shows once, even if
        // addView throws and the exception is swallowed.
        if (AppPrefs.getInstance().isLivingRoomGuide()) {
            AppPrefs.getInstance().setLivingRoomGuide(false);
            WindowManager wm = this.getWindowManager();
            View vi = LayoutInflater.from(this).inflate(R.layout.living_room_guide, null);
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.width = -1;
            wl.format = -2;
            wl.height = -1;
            try {
                wm.addView(vi, wl);
            } catch (Exception e) {
            }
            // The touch listener receives the window manager and the overlay view.
            vi.setOnTouchListener(new LiveRoomFloatTouchListener(this, wm, vi));
            return;
        }
        // The register guide runs only when the room guide was not shown on this launch.
        showRegisterGuide();
    }

    private void showCarDialog(int carId) {
        CarBuyDialog carDialog = new CarBuyDialog(this);
        carDialog.setCarId(carId);
        carDialog.show();
    }

    /*
     * show register guide
     */
    final void showRegisterGuide() {
        LogUtil.debug("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_050) + AppPrefs.getInstance().getUser().getuRegisterType());
        // Only logged-in users with register type 6 get the guide flag enabled and the daily
        // prompt queued.
        if (AppPrefs.getInstance().isLogin()) {
            if (AppPrefs.getInstance().getUser().getuRegisterType() == 6) {
                guideHelper = new BooleanFlag();
                guideHelper.setEnabled(true);
                scheduleGuide();
            }
        }
    }

    /**
     * Menu items are keyed by their drawable resource id. Nothing happens for a null user. Most
     * actions need a login, and those aimed at a person are refused with a toast when that person
     * is the current user.
     */
    @Override
    public void onItemChosen(int itemId, LiveUser user) {
        if (user != null) {
            switch (itemId) {
                case R.drawable.chat_my_alter_nickname:
                    if (checkLogin()) {
                        ToastUtil.startActivity(this, UserInfoActivity.class, null);
                    }
                    break;
                case R.drawable.chat_my_attend:
                    if (checkLogin()) {
                        ToastUtil.startActivity(this, MyAttendActivity.class, null);
                    }
                    break;
                case R.drawable.chat_my_money:
                    if (checkLogin()) {
                        openRecharge();
                    }
                    break;
                case R.drawable.ic_chat_menu_guard:
                    // Sends the guard request for the chosen user when logged in and a client
                    // exists.
                    if (checkLogin() && chatSocket != null) {
                        chatSocket.sendGuard(user.getUserId());
                    }
                    break;
                case R.drawable.ichat_talking_cancle_gag:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_056)) && chatSocket != null) {
                        chatSocket.unmuteUser(user.getUserId() + "");
                    }
                    break;
                case R.drawable.ichat_talking_data:
                    if (!isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_051))) {
                        RoomNavigator.openUserById(this, user.getUserId());
                    }
                    break;
                case R.drawable.ichat_talking_gag:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_055)) && chatSocket != null) {
                        // Gag and kick first switch the input controller to public chat, then send
                        // the request with the user id as a string.
                        inputController.setPublicChat(true);
                        chatSocket.muteUser(user.getUserId() + "");
                    }
                    break;
                case R.drawable.ichat_talking_inform:
                    if (!isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_058))) {
                        RoomNavigator.openReportPage(this, user);
                    }
                    break;
                case R.drawable.ichat_talking_kick:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_054)) && chatSocket != null) {
                        inputController.setPublicChat(true);
                        chatSocket.kickUser(String.valueOf(user.getUserId()));
                    }
                    break;
                case R.drawable.ichat_talking_private:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_053))) {
                        // Private and public talk both set the receiver, then queue a delayed task
                        // on the input controller, with 1 for private and 0 for public.
                        inputController.setReceiver(user);
                        inputController.addPendingAction(new LiveRoomDelayedTask(this, 1));
                    }
                    break;
                case R.drawable.ichat_talking_public:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_052))) {
                        inputController.setReceiver(user);
                        inputController.addPendingAction(new LiveRoomDelayedInputTask(this, 0));
                    }
                    break;
                case R.drawable.ichat_talking_send_gift:
                    if (checkLogin() && !isBlockedWithToast(user.getUserId(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveroomactivity_057)) && bagPanel != null) {
                        // Selects the receiver in the gift panel, then asks for the gift state.
                        // switchUiState may ignore this request within its 300 ms window.
                        bagPanel.selectReceiver(user);
                        switchUiState(LiveAnimState.LAE_GIFT);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
