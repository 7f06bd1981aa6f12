/*
 * Runs the guess-game room screen: a game web view, chat, a gift panel and red packets, all driven
 * by one WebSocket connection to a fixed anchor room. onCreate first makes this the app's single
 * current room activity. initViews then builds the sub-controllers, each given this activity, and
 * registers the home-key, call-state and network watchers. Socket events arrive in onData, which
 * branches on a numeric type, updates the stored user in AppPrefs (coins, guider flag, backpack
 * counts), feeds the chat tabs and pushes coins or JSON to the game page. finish releases each
 * controller and nulls its field, so later callbacks that null-check do nothing.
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
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.ServerConfig;
import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.cj.xinhai.show.pay.callback.PayUpdateListener;
import com.cj.xinhai.show.pay.params.PayParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.CarBuyDialog;
import com.cydero.m95xiu.View.ChatMenuDialog;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.ListDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.bean.WSGGCoinBean;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.GGCallStateMonitor;
import com.cydero.m95xiu.live.GiftPanel;
import com.cydero.m95xiu.live.HomeKeyWatcher;
import com.cydero.m95xiu.live.LiveInputPanel;
import com.cydero.m95xiu.live.LiveMessageManager;
import com.cydero.m95xiu.live.LiveTimeManager;
import com.cydero.m95xiu.live.GGRedPackView;
import com.cydero.m95xiu.live.chat.LiveWebSocket;
import com.cydero.m95xiu.live.chatmessage.BooleanFlag;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.ggwebview.LiveGGWebView;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.BackpackChangeBean;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GiftRank;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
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
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is the callback target for all of its parts: payment results, exchange results,
 * chat-menu choices, home-key presses, socket events and generic result callbacks all land here.
 * The sub-controllers reach shared state back through the public getters below.
 */
public class LiveGGActivity extends RoomBaseFragmentActivity implements
        PayUpdateListener, LiveGGExchargeActivity.OnExchangeListener, ChatMenuDialog.ChatItemListener, ResultCallback, Refreshable, HomeKeyWatcher.HomeKeyListener, LiveWebSocket.Listener {

    /**
     * Resolved once, when the class is loaded, through the application context, so LokApp must
     * already have an instance at that moment.
     */
    public static final String pageTitle = LanguageUtil
            .getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_liveggactivity_2);
    /**
     * Passed to the analytics page start and end calls in onResume and onPause, so both calls
     * report the same page key.
     */
    private String pageName = LanguageUtil
            .getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_liveggactivity_1)
            + "-com.cydero.m95xiu.LiveGGActivity";
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because now minus 0 is far above the 2000 ms window.
     */
    private long lastBackPressTime = 0;

    private LiveInputPanel inputPanel;
    private LiveMessageManager messageManager;
    private GiftPanel giftPanel;
    /**
     * setEnabled(true) is applied for user state 1 and for the target of a type-5 record, and
     * setSelected(true) for state 2 and for the target of a type-6 record. Type 7 and the default
     * user state clear these again. While it is enabled, a type -1 disconnect schedules no
     * heartbeat retry.
     */
    SwitchState userStateController;
    private LiveGGWebView gameWebView;

    ProgressBar loadingBar;
    /**
     * Created at field initialisation, before onCreate runs. finish sets it to null, which is why
     * every post and send in this class first checks it.
     */
    Handler uiHandler = new LiveGGHandler(this);
    /**
     * Only created by checkRegisterTypeHint, for a logged-in user whose register type is 6. It
     * stays null otherwise, so callers go through a null check.
     */
    private BooleanFlag liveHelper;
    private LiveTimeManager freeGiftManager;
    private GGRedPackView redPackView;
    private GGCallStateMonitor callStateMonitor;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Built lazily by connectWebSocket and set back to null by finish, by the type -20 branch and
     * before a reconnect. A null value is what lets connectWebSocket build a fresh client.
     */
    LiveWebSocket webSocketClient;
    /**
     * Set when the chat menu opens, so a second tap while the menu is up does not stack another
     * menu.
     */
    boolean isDialogShowing;
    /**
     * Connection phase written by this class: 0 after initViews, 1 after a type -2 event, 2 after
     * a type -1 event or a network change, 3 during a reconnect and 4 after the socket is closed
     * by a type -20 event.
     */
    int socketState;
    /**
     * Reset to false in initViews and onResume. It is only read for log output.
     */
    private boolean isHomeClick;
    /**
     * Holds at most one prompt dialog, because showPromptDialog dismisses the previous one before
     * it builds a new one.
     */
    ListDialog promptDialog;

    /**
     * Time of the last accepted updateAnimState call. It is used to ignore calls that come within
     * 300 ms of it.
     */
    private long lastAnimTime;
    /**
     * Only the first type-13 room-info message is kept in liveRoomInfo. Each later one clears that
     * field.
     */
    private boolean isFirstLoad = true;

    /**
     * The panel state now shown. initViews sets LAE_INIT, and onBackPressed treats any state other
     * than LAE_NULL and LAE_INIT as an open panel to close.
     */
    private LiveUtil.LiveAnimState currentAnimState;

    /**
     * Created on the first home press and reused after that. finish only tries to unregister it
     * when it exists.
     */
    private BroadcastReceiver notificationDeleteReceiver;

    /**
     * Set by type 22 on every message, but by type 13 only on the first one.
     */
    private AudienceListBean liveRoomInfo;

    /**
     * The last user list delivered by a type-23 event. It is only replaced when the message
     * manager exists.
     */
    private List<AudienceList> roomUserList;

    public AudienceListBean getLiveRoomInfo() {
        return liveRoomInfo;
    }

    public List<AudienceList> getRoomUserList() {
        return roomUserList;
    }

    public LiveInputPanel getInputPanel() {
        return inputPanel;
    }

    public LiveMessageManager getMessageManager() {
        return messageManager;
    }

    public GiftPanel getGiftPanel() {
        return giftPanel;
    }

    public LiveWebSocket getWebSocketClient() {
        return webSocketClient;
    }

    /**
     * Returns the anchor field inherited from the base activity, which onCreate fills with fixed
     * values.
     */
    public AnchorBean getAnchor2() {
        return anchor;
    }

    public LiveUtil.LiveAnimState getAnimState() {
        return currentAnimState;
    }

    /**
     * Sets the state directly, without the 300 ms debounce or the panel changes that
     * updateAnimState applies.
     */
    public void setAnimState(LiveUtil.LiveAnimState animState) {
        currentAnimState = animState;
    }

    public SwitchState getUserStateController() {
        return userStateController;
    }

    /**
     * Returns the GiftRank built in initViews. Type-17 socket events update it from a JSON string.
     */
    @Override
    public GiftRank getLiveRoom() {
        return liveRoom;
    }

    public BooleanFlag getLiveHelper() {
        return liveHelper;
    }

    /**
     * initAppState runs before super.onCreate, so any previous room activity is already finished
     * and this one is registered as current before the base class sets up. The layout must be set
     * before initViews, because initViews looks up views by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initAppState();
        super.onCreate(savedInstanceState);
        // The anchor is fixed rather than read from the intent. Its anchorId is used as the socket
        // room, as the request code of the notification's content intent and to match red packets
        // in types 44 to 46.
        anchor = new AnchorBean(null);
        anchor.anchorId = 10415094;
        anchor.roomId = "0";
        anchor.anr_nick_name = LanguageUtil.getStringById(
                LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_liveggactivity_6);
        // The guider flag is cleared again after loadUser in initAppState, which may have restored
        // a stored true value.
        AppPrefs.getInstance().getUser().setGuider(false);
        // Keeps the screen on for the whole time this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before initViews, which finds the progress bar and the top touch view in this
        // layout.
        setContentView(R.layout.activity_guess_game);
        initViews();
    }

    /**
     * Idempotent: a client is only built when the field is null, so calling it from each onResume
     * does not open a second connection. It uses the stored session id and user id, and the anchor
     * id as the room. Setting this activity as listener routes every socket callback into
     * onRequestSent, onEventReceived and onData.
     */
    private void connectWebSocket() {
        if (webSocketClient == null) {
            webSocketClient = new LiveWebSocket(ServerConfig.CHAT_HOST, ServerConfig.CHAT_PORT, AppPrefs
                    .getInstance().getUser().getuSessionId(), "" + AppPrefs
                    .getInstance().getUser().getuId(), "" + anchor.anchorId);
            webSocketClient.setListener(this);
        }
    }

    /**
     * 重连WebSocket
     */
    final void reconnectWebSocket() {
        // A reconnect only goes ahead when socketState is 2 (set by a -1 message or by
        // onNetworkChanged). In every other state, or when there is no client, it only logs.
        if (webSocketClient == null || socketState != 2) {
            LogUtil.verbose(
                    "ffff",
                    LanguageUtil
                            .getStringById(
                                    LokApp.getInstance()
                                            .getApplicationContext(),
                                    R.string.cydero_m95xiu_liveggactivity__12));
        } else {
            // The old client is disconnected and the field set to null before connectWebSocket
            // runs. Without the null, connectWebSocket would see a client and build nothing.
            webSocketClient.disconnect();
            webSocketClient = null;
            // State 3 marks a reconnect under way, so a further call arriving before the next -1
            // event only logs instead of tearing down the new client.
            socketState = 3;
            connectWebSocket();
            LogUtil.verbose("ffff", "reConnetWebSocket......");
        }
    }

    /**
     * Handles three cases. With no client it builds one. With a connected client it does nothing.
     * With a client that is not connected it shows the loading state and forces socketState to 2
     * so that reconnectWebSocket passes its guard.
     */
    @Override
    public void onNetworkChanged() {
        if (webSocketClient == null) {
            if (gameWebView != null)
                gameWebView.updateWebViewLoadingStateWhenSocketDisconnet();
            connectWebSocket();
        } else {
            if (webSocketClient.isConnected()) {
                return;
            }
            if (gameWebView != null)
                gameWebView.updateWebViewLoadingStateWhenSocketDisconnet();
            // Without this, a state of 1, 3 or 4 would make reconnectWebSocket only log and leave
            // the dead client in place.
            socketState = 2;
            reconnectWebSocket();
        }
    }

    /**
     * Runs on every return to the screen: it reconnects if needed, pushes the stored coin count to
     * the game page and refreshes the gift panel, in case coins changed while the user was away.
     */
    @Override
    protected void onResume() {
        LogUtil.verbose("ffff", "onResume -- mIsHomeClick: " + isHomeClick);
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
        // Does nothing when a client already exists, so the connection survives pause and resume.
        connectWebSocket();
        sendCoinsToWeb();
        if (giftPanel != null) {
            giftPanel.refreshGiftPanel();
        }
        // Cancels the notification that onHomePressed posted, since the user is back in the room.
        // The id 102561 matches the one used by showNotification and finish.
        isHomeClick = false;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(102561);
    }

    /**
     * Notifies the app manager that the room is paused. The socket is not closed here, so events
     * keep arriving while the activity is in the background.
     */
    @Override
    protected void onPause() {
        LogUtil.verbose("ffff", "onPause  -- mIsHomeClick :" + isHomeClick);
        super.onPause();

        MobclickAgent.onPageEnd(pageName); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
        LokApp.getInstance().getAppManager().onRoomPause();

    }

    @Override
    protected void onStop() {
        LogUtil.verbose("ffff", "onStop -- mIsHomeClick :" + isHomeClick);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.verbose("ffff", "onDestroy");
        super.onDestroy();
    }

    /**
     * Releases everything before super.finish. Push is re-enabled, watchers are unregistered and
     * the socket is closed. Each controller is released and its field nulled, so that callbacks
     * arriving late, which check for null, skip their work.
     */
    @Override
    public void finish() {
        // Restores push messages, which stay enabled after the room closes.
        AppPrefs.getInstance().setPushEnabled(true);
        DialogUtil.dismissLoadingDialog();
        NetReceiver.unregister(this);
        if (callStateMonitor != null) {
            callStateMonitor.unregister();
        }
        if (homeKeyWatcher != null) {
            homeKeyWatcher.unregister();
            homeKeyWatcher = null;
        }
        // Closing the socket early stops new onData callbacks from reaching controllers that are
        // about to be released.
        if (webSocketClient != null) {
            webSocketClient.disconnect();
            webSocketClient = null;
        }
        if (gameWebView != null) {
            gameWebView.clear();
            gameWebView = null;
        }
        if (giftPanel != null) {
            giftPanel.release();
            giftPanel = null;
        }
        if (messageManager != null) {
            messageManager.release();
            messageManager = null;
        }
        // Removing all callbacks drops any pending poll, heartbeat, login, prompt or retry task,
        // so none runs against a finished activity. Nulling the handler then stops new posts.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (inputPanel != null) {
            inputPanel = null;
        }
        // The timer is stopped, but the field is kept rather than set to null.
        if (freeGiftManager != null) {
            freeGiftManager.stopTimer();
        }
        if (redPackView != null) {
            redPackView.recycle();
            redPackView = null;
        }
        // The receiver only exists after at least one home press. The notification is cancelled
        // here only in that case.
        if (notificationDeleteReceiver != null) {
            try {
                unregisterReceiver(notificationDeleteReceiver);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(102561);
            } catch (Exception e) {
                // 接收器可能未注册
            }
        }
        super.finish();
        // Cleared after super.finish, so initAppState in a new room activity sees no current
        // activity to finish.
        LokApp.getInstance().setCurrentActivity((RoomBaseFragmentActivity) null);
        LogUtil.verbose("ffff", "liveGGActivity onFinish");
    }

    /**
     * Back works in two stages. If a panel is open, the first press only closes it. After that,
     * leaving needs two presses within 2 s. For example, a press at 10,000 ms shows the toast, and
     * a press at 11,500 ms (1,500 ms later) finishes. A press at 12,500 ms instead shows the toast
     * again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (currentAnimState != LiveUtil.LiveAnimState.LAE_NULL
                && currentAnimState != LiveUtil.LiveAnimState.LAE_INIT) {
            // updateAnimState ignores calls within 300 ms of the previous one, so a very quick
            // back press may return here without closing the panel.
            updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > 2000L) {
            ToastUtil.showToast(this, R.string.message_exit_guess_game,
                    Toast.LENGTH_SHORT);
            lastBackPressTime = now;
            return;
        }
        finish();
    }

    /**
     * Only a RESULT_OK reply to request 300 is handled. The returned pay_song_id is sent over the
     * socket when both the client and the id exist, and the first tab (index 0) is then selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                final String payId = data.getStringExtra("pay_song_id");
                if (webSocketClient != null && payId != null) {
                    webSocketClient.shopMsg(payId);
                }
                if (messageManager != null && messageManager.getTabs() != null) {
                    messageManager.getTabs().selectTab(0);
                }
            }
        }
    }

    /**
     * Posts the ongoing-room notification so the user can return to the room from the status bar.
     */
    @Override
    public void onHomePressed() {
        LogUtil.verbose("home_test", "home click -- ");
        showNotification();
    }

    /**
     * Recent-apps presses trigger no action in this screen.
     */
    @Override
    public void onRecentAppsPressed() {

    }

    /**
     * 显示通知
     */
    private void showNotification() {
        // The receiver is created once and kept in a field, so finish can unregister it. It
        // listens for the same action that the notification's delete intent broadcasts.
        if (notificationDeleteReceiver == null)
            notificationDeleteReceiver = new LiveGGDeleteReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notification_delete");
        registerReceiver(notificationDeleteReceiver, filter);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_app);
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.live_item_notification);
        views.setImageViewResource(R.id.iv_head, R.drawable.ic_app);
        views.setTextViewText(
                R.id.tv_title,
                LanguageUtil.getStringById(LokApp.getInstance()
                                .getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity__1));
        views.setTextViewText(
                R.id.tv_sub_title,
                LanguageUtil.getStringById(LokApp.getInstance()
                                .getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity_7));
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(),
                R.string.cydero_m95xiu_liveggactivity__2));
        // One broadcast serves both swiping the notification away (delete intent) and tapping the
        // close icon in the custom layout.
        Intent intentDelete = new Intent("action_notification_delete");
        PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 1000,
                intentDelete, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(deleteIntent);
        views.setOnClickPendingIntent(R.id.iv_close, deleteIntent);
        // Tapping the notification reopens this activity with FLAG_ACTIVITY_SINGLE_TOP and the
        // anchor JSON in extras. The anchor id is the request code, and FLAG_UPDATE_CURRENT makes
        // an existing PendingIntent take the new extras.
        Intent intent = new Intent(this, LiveGGActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("anchor_msg", anchor.json_Obj);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendIntent = PendingIntent.getActivity(this,
                anchor.anchorId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.build();
        // The custom RemoteViews replaces the built content view, and the content intent is
        // attached after build.
        notification.contentView = views;
        notification.contentIntent = pendIntent;
        // Reusing id 102561 replaces any earlier notification from this screen instead of adding a
        // second one.
        manager.notify(102561, notification);
    }

    /**
     * Wraps the text in message 0x00000006 for uiHandler. After finish the handler is null and the
     * text is dropped.
     */
    @Override
    public void onRequestSent(String text) {
        if (uiHandler != null)
            uiHandler.sendMessage(uiHandler.obtainMessage(
                    0x00000006,
                    text));
    }

    /**
     * Same path as onRequestSent, but as message 0x00000007.
     */
    @Override
    public void onEventReceived(String text) {
        if (uiHandler != null)
            uiHandler.sendMessage(uiHandler.obtainMessage(
                    0x00000007,
                    text));
    }

    /**
     * Central dispatcher for socket events, chosen by type. Several branches change the stored
     * user (coins, guider flag, backpack) only when the record concerns the current user, and some
     * only when sendId is 1 as well. Each such change should be followed by sendCoinsToWeb or a
     * gift panel refresh, so the game page and panel show the same balance.
     */
    @Override
    public void onData(int type, int sendId, Object result) {

        // Runs for every event, before the type is examined, whenever the game web view still
        // exists.
        if (gameWebView != null)
            gameWebView.sendGGGameInitToWeb();
        switch (type) {
            // Type -23 forwards the JSON payload unchanged to the game page.
            case -23:
                LogUtil.info("rgy", "WEB_SOCK_FRUIT_GAME_BOUNDED 猜蛋超额通知 -->"
                        + (result == null ? "null" : ((JSONObject) result)
                        .toString()));
                gameWebView.SendGGGameRequestToWeb((JSONObject) result);
                break;

            // Type -20 closes the socket and sets state 4. With the client now null,
            // reconnectWebSocket only logs, and the next onResume or network change builds a new
            // client through connectWebSocket.
            case -20:
                LogUtil.verbose("ffff", "connetWebSocket is disable......");
                if (webSocketClient != null) {
                    webSocketClient.disconnect();
                    webSocketClient = null;
                    this.socketState = 4;
                    LogUtil.verbose("ffff", "WebSocket has been closed......");
                    break;
                }
                LogUtil.verbose("ffff", "WebSocket is null");
                break;

            // Type -10 events go straight to the public chat with their type attached.
            case -10:
                if (messageManager != null)
                    messageManager.getPublicChat().addMessage(
                            new TaggedValue(type, result));
                break;

            // Type -9 carries a coin change. The stored balance is only updated when getResult()
            // is 1, but any body JSON is still forwarded to the game page.
            case -9: {
                // 游戏币变化
                WSGGCoinBean coinBean = (WSGGCoinBean) result;
                if (coinBean != null) {
                    if (coinBean.getResult() == 1) {
                        // The stored user is saved before sendCoinsToWeb reads the coin value back
                        // from it.
                        AppPrefs.getInstance().getUser().setuCoin(coinBean.getCoins());
                        AppPrefs.getInstance().saveUser();
                        sendCoinsToWeb();
                        if (giftPanel != null)
                            giftPanel.refreshGiftPanel();
                    }
                    if (gameWebView != null && coinBean.getBodyJSon() != null)
                        gameWebView.SendGGGameRequestToWeb(coinBean.getBodyJSon());
                }
                break;
            }

            // Type -8 forwards only JSONObject payloads to the game page. Any other payload is
            // ignored.
            case -8:
                if (gameWebView != null && result instanceof JSONObject)
                    gameWebView.SendGGGameRequestToWeb((JSONObject) result);
                break;

            // Type -2 marks the link as up (state 1) and sends the first requests: seat, top
            // three, lists 1 and 2, and the user's status. Backpack, user info and the free-gift
            // timer are only requested for a logged-in user.
            case -2:
                this.socketState = 1;
                if (webSocketClient != null)
                    webSocketClient.grabSeat(1, 0);
                if (webSocketClient != null)
                    webSocketClient.getTopThree();
                if (webSocketClient != null)
                    webSocketClient.requestList(1);
                if (webSocketClient != null)
                    webSocketClient.requestList(2);
                if (webSocketClient != null)
                    webSocketClient.checkUserStatus(AppPrefs.getInstance().getUser()
                            .getuId());
                if (AppPrefs.getInstance().isLogin()) {
                    webSocketClient.updateBackpackGift();
                    webSocketClient.refreshUserinfo();
                    if (freeGiftManager != null) {
                        freeGiftManager.flyApples(0);
                    }
                }
                break;

            // Type -1 marks the link as lost (state 2), which is the only state in which
            // reconnectWebSocket rebuilds the client. A heartbeat task is posted after 2000 ms
            // unless the user state controller is enabled. The method returns instead of breaking,
            // though nothing follows the switch anyway.
            case -1:
                this.socketState = 2;
                if (gameWebView != null) {
                    gameWebView.updateWebViewLoadingStateWhenSocketDisconnet();
                }
                if (uiHandler != null && !userStateController.isEnabled())
                    uiHandler.postDelayed(new LiveGGHeartbeatTask(this), 2000L);
                return;

            // Type 0 carries an Integer user state. State 1 enables the controller, shows the
            // state dialog without an operator name and disconnects. State 2 selects it. Any other
            // value clears both flags.
            case 0:
                // 用户在房间的状态
                switch ((Integer) result) {
                    case 1:
                        if (userStateController != null) {
                            userStateController.setEnabled(true);
                        }
                        showUserStateDialog(
                                null,
                                AppPrefs.getInstance().getUser().getVipType());
                        // Disconnects but keeps the client object and leaves socketState
                        // unchanged.
                        if (webSocketClient != null)
                            webSocketClient.disconnect();
                        break;

                    case 2:
                        if (userStateController != null) {
                            userStateController.setSelected(true);
                        }
                        break;

                    default:
                        if (userStateController != null) {
                            userStateController.setSelected(false);
                        }
                        if (userStateController != null) {
                            userStateController.setEnabled(false);
                        }
                        Log.v("bb", "WEB_SOCK_USER_STATE 4444");
                        break;
                }
                break;

            // Type 2 is a user record. Its guider flag and coins are copied into the stored user
            // only when it is the current user. The record is added to the public chat in either
            // case.
            case 2:
                if (result != null) {
                    LiveUser user = (LiveUser) result;
                    if (user != null && AppPrefs.isCurrentUser(user.getUserId())) {
                        AppPrefs.getInstance().getUser()
                                .setGuider(user.isGuider());
                        AppPrefs.getInstance().getUser()
                                .setuCoin(user.getCoin());
                        AppPrefs.getInstance().saveUser();
                    }
                    if (messageManager != null)
                        messageManager.getPublicChat().addMessage(
                                new TaggedValue(type,
                                        result));
                }
                break;

            // Types 3 and 28 share a gift result record. Status 1 is a completed send: it syncs
            // the sender or receiver when that is the current user, then posts to the public chat.
            // Statuses 2, 4, 5 and others only show a toast to the sender.
            case 3:
            case 28:
                if (result != null) {
                    GiftRecord giftResult = (GiftRecord) result;
                    switch (giftResult.getStatus()) {
                        case 1:
                            if (giftResult.getSender() != null
                                    && giftResult.getReciever() != null) {
                                // Syncing is limited to sendId 1. With any other sendId the record
                                // is still shown in chat, but the stored user is not touched.
                                if (sendId == 1) {
                                    if (AppPrefs.isCurrentUser(giftResult
                                            .getSender().getUserId())) {
                                        EventBus.getDefault().post(
                                                new NormalEvent.LiveSendedGift());
                                        LiveUser.syncCurrentUser(giftResult.getSender());
                                        if (giftPanel != null)
                                            giftPanel.refreshGiftPanel();

                                        // 背包礼物更新
                                        if (type == 28 && giftResult instanceof WSBackPkgGiftBean) {
                                            int giftId = giftResult.getGiftId();
                                            int count = ((WSBackPkgGiftBean) giftResult).getAccount();
                                            AppPrefs.getInstance().getUser().updateBackPkgGifCount(giftId, count);
                                            if (giftPanel != null)
                                                giftPanel.refreshGiftTypeView();
                                        }
                                    }
                                    // The receiver, if it is the current user, asks the server for
                                    // fresh user info instead of reading it from the record.
                                    if (AppPrefs.isCurrentUser(giftResult
                                            .getReciever().getUserId()) && webSocketClient != null)
                                        webSocketClient.refreshUserinfo();
                                }
                            }
                            // Runs for every status-1 record, even when sender or receiver is null
                            // and the sync block above was skipped.
                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
                            break;

                        case 2:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__5));
                            }
                            break;

                        case 4:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_16));
                            }
                            break;

                        case 5:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_17));
                            }
                            break;

                        default:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_18));
                            }
                            break;
                    }
                }
                break;


            // Type 4 is a chat message. Message type 3 only shows the sender a toast with the
            // receiver's nickname. Otherwise chatType 0 goes to the public chat and any other
            // chatType to the whisper tab. The sender also gets an event on the bus when it is the
            // current user.
            case 4:
                if (result != null) {
                    KnightMessage knight = (KnightMessage) result;
                    if (knight.getType() != 3) {
                        if (knight.getChatType() == 0) {
                            // 公有聊天
                            if (knight.getSender() != null && AppPrefs.isCurrentUser(knight.getSender().getUserId())) {
                                EventBus.getDefault()
                                        .post(new NormalEvent.LiveSendedPublicMessage());

                            }
                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
                        } else {
                            // 私有聊天
                            if (knight.getSender() != null && AppPrefs.isCurrentUser(knight.getSender().getUserId())) {
                                EventBus.getDefault()
                                        .post(new NormalEvent.LiveSendedWhisperMessage());

                            }
                            if (messageManager != null)
                                messageManager.getWhisper().addMessage(
                                        new TaggedValue(type,
                                                result));
                        }
                    } else {
                        if (knight.getSender() != null && knight.getReceiver() != null) {
                            if (AppPrefs.isCurrentUser(knight.getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                knight.getReceiver().getNickName()
                                                        + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_10));
                            }

                        }
                    }
                }
                break;

            // Type 5 carries a record whose status 1 acts on a target. The operator gets a toast.
            // The target has the controller enabled, sees the state dialog and is disconnected,
            // using the operator's nickname when one is present. The chat and the count update
            // below run for both.
            case 5:
                if (result != null) {
                    GagRecord gagRecord = (GagRecord) result;
                    switch (gagRecord.getStatus()) {
                        case 1:
                            if (gagRecord.getOperator() != null && AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());

                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_11));
                            } else if (gagRecord.getTarget() != null && AppPrefs.isCurrentUser(gagRecord.getTarget().getUserId())) {
                                if (userStateController != null)
                                    userStateController.setEnabled(true);
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());

                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_12));
                                // The operator's nick name is shown when an operator is set;
                                // otherwise the dialog is shown without one.
                                showUserStateDialog(gagRecord.getOperator() != null ? gagRecord.getOperator().getNickName() : null, gagRecord.getTarget().getVipType());

                                if (webSocketClient != null)
                                    webSocketClient.disconnect();
                            }
                            if (messageManager != null) {
                                if (gagRecord.getTarget() != null) {
                                    // Passes the target's user id to setAudienceCount, whether or
                                    // not the current user took part.
                                    messageManager.setAudienceCount(gagRecord.getTarget().getUserId());
                                }
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
                            }
                            break;
                        // Any status other than 1 shows the server's message to the operator when
                        // that is the current user.
                        default:
                            if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gagRecord.getMessage());
                            }
                            break;
                    }
                }
                break;

            // Type 6 follows the same pattern as type 5, but the target only has the controller
            // selected; it is not disconnected and sees no dialog.
            case 6:
                if (result != null) {
                    GagRecord gagRecord = (GagRecord) result;
                    switch (gagRecord.getStatus()) {
                        case 1:
                            if (gagRecord.getOperator() != null && AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_13));
                            } else if (gagRecord.getTarget() != null && AppPrefs.isCurrentUser(gagRecord.getTarget().getUserId())) {
                                if (userStateController != null)
                                    userStateController.setSelected(true);
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_14));
                            }
                            if (messageManager != null) {
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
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

            // Type 7 needs both operator and target to be present. Operator and target are checked
            // separately, so a user who is both gets both toasts. The target has the selected flag
            // cleared, which undoes the selection set by type 6.
            case 7:
                if (result != null) {
                    GagRecord gagRecord = (GagRecord) result;
                    switch (gagRecord.getStatus()) {
                        case 1:
                            if (gagRecord.getOperator() != null && gagRecord.getTarget() != null) {
                                if (AppPrefs.isCurrentUser(gagRecord.getOperator().getUserId())) {
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil
                                            .showToast(this,
                                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__3));

                                }
                                if (AppPrefs.isCurrentUser(gagRecord
                                        .getTarget().getUserId())) {
                                    if (userStateController != null) {
                                        userStateController.setSelected(false);
                                    }
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil
                                            .showToast(this,
                                                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__4));
                                }
                                if (messageManager != null) {
                                    messageManager.getPublicChat().addMessage(
                                            new TaggedValue(type,
                                                    result));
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

            // Type 9 with status 1 sets the guider flag for a current-user target in memory,
            // without saveUser. The operator gets a toast and the record is added to chat.
            case 9:
                if (result != null) {
                    GuardRecord record = (GuardRecord) result;
                    switch (record.getStatus()) {
                        case 1:
                            if (record.getTarget() != null && AppPrefs.isCurrentUser(record.getTarget().getUserId())) {
                                AppPrefs.getInstance().getUser().setGuider(true);
                            }
                            if (record.getOperator() != null && AppPrefs.isCurrentUser(record.getOperator().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_15));
                            }
                            if (messageManager != null) {
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
                            }
                            break;
                        default:
                            if (record.getOperator() != null && AppPrefs.isCurrentUser(record.getOperator().getUserId())) {
                                ToastUtil.showToast(this, record.getMessage());
                            }
                            break;
                    }
                }
                break;

            // Type 10 clears the guider flag when the current user is the target, then adds the
            // record to chat.
            case 10:
                if (result != null) {
                    GiftTransferBean giftTransferBean = (GiftTransferBean) result;
                    if (giftTransferBean != null && giftTransferBean.getTarget() != null && AppPrefs.isCurrentUser(giftTransferBean.getTarget().getUserId())) {
                        AppPrefs.getInstance().getUser().setGuider(false);
                    }
                    if (messageManager != null)
                        messageManager.getPublicChat().addMessage(
                                new TaggedValue(type,
                                        result));
                }
                break;

            // Type 11 routes a broadcast by its type. Type 1 goes to the slider at position 1 and
            // to the shade view otherwise. Types 4 and 8 to 10 slide. Types 5, 6, 7 and 15 use the
            // shade view. Types 3 and 12 to 14 become chat lines only when they have content.
            // Other types are ignored.
            case 11:
                if (result != null) {
                    BackpackBean board = (BackpackBean) result;
                    switch (board.getType()) {
                        case 1:
                            if (board.getPosition() == 1) {
                                if (messageManager != null) {
                                    messageManager.getPublicChat().forwardToSlider(
                                            board);
                                }
                            } else {
                                if (messageManager != null) {
                                    messageManager.getPublicChat().showShadeGift(board);
                                }

                            }
                            break;
                        case 3:
                            if (board.getContent() != null) {
                                if (messageManager != null)
                                    messageManager.getPublicChat().addMessage(
                                            new TaggedValue(
                                                    type,
                                                    board));
                            }
                            break;
                        case 4:
                            if (messageManager != null) {
                                messageManager.getPublicChat().forwardToSlider(board);
                            }
                            break;
                        case 5:
                            if (messageManager != null) {
                                messageManager.getPublicChat().showShadeGift(board);
                            }
                            break;
                        case 6:
                            if (messageManager != null)
                                messageManager.getPublicChat().showShadeGift(board);
                            break;
                        case 7:
                            if (messageManager != null)
                                messageManager.getPublicChat().showShadeGift(board);
                            break;
                        case 8:
                        case 9:
                        case 10:
                            if (messageManager != null)
                                messageManager.getPublicChat().showSlideGift(board);
                            break;
                        case 12:
                            if (board.getContent() != null) {
                                if (messageManager != null)
                                    messageManager.getPublicChat().addMessage(new TaggedValue(type, board));
                            }
                            break;
                        case 13:
                        case 14:
                            if (board.getContent() != null) {
                                if (messageManager != null)
                                    messageManager.getPublicChat().addMessage(
                                            new TaggedValue(
                                                    type, board));
                            }
                            break;

                        case 15:
                            if (messageManager != null)
                                messageManager.getPublicChat().showShadeGift(board);
                            break;
                    }
                }
                break;

            // Type 12 handles a purchase-style result by status. Status 1 shows content in the
            // shade view. For a current-user record it shows a toast, and when sendId is 1 it also
            // saves the new coin value. Statuses 3, 4, 5 and others only show that user a toast.
            case 12:
                if (result != null) {
                    BackpackBean board = (BackpackBean) result;
                    switch (board.getStatus()) {
                        case 1:
                            if (board.getContent() != null) {
                                if (messageManager != null)
                                    messageManager.getPublicChat().showShadeGift(board);
                            }
                            if (board.getUser() != null && AppPrefs.isCurrentUser(board.getUser().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_24));
                                // The new balance is taken from the record's user rather than
                                // computed locally, then saved and shown in the panel.
                                if (sendId == 1) {
                                    // 更新用户余额
                                    AppPrefs.getInstance().getUser()
                                            .setuCoin(board.getUser().getCoin());
                                    AppPrefs.getInstance().saveUser();
                                    if (giftPanel != null)
                                        giftPanel.refreshGiftPanel();
                                }
                            }
                            break;

                        case 3:
                            if (board.getUser() != null && AppPrefs.isCurrentUser(board.getUser().getUserId())) {
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__7));
                            }
                            break;

                        case 4:
                            if (board.getUser() != null && AppPrefs.isCurrentUser(board.getUser().getUserId())) {
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_25));
                            }
                            break;

                        case 5:
                            if (board.getUser() != null && AppPrefs.isCurrentUser(board.getUser().getUserId())) {
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_26));
                            }
                            break;

                        default:
                            if (board.getUser() != null && AppPrefs.isCurrentUser(board.getUser().getUserId())) {
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_27));
                            }
                            break;
                    }
                }
                break;

            // Type 13 updates the audience view and the tab count only when the message manager
            // exists. The payload is stored in liveRoomInfo on the first such message only.
            case 13:
                // 主播房间实时信息
                if (result != null) {
                    AudienceListBean info = (AudienceListBean) result;
                    if (messageManager != null) {
                        // Example: the first message sets isFirstLoad to false and keeps the
                        // payload. The second message takes the else branch and sets liveRoomInfo
                        // back to null, until a type-22 message sets it again.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            liveRoomInfo = info;
                        } else {
                            liveRoomInfo = null;
                        }
                        if (messageManager.getAudience() != null) {
                            messageManager.getAudience().updateAudience(info);
                        }
                        if (info != null) {
                            messageManager.setTabLabelCount(info.getAudienceCount());
                        }
                    }
                }
                break;

            // Type 16 is a backpack change. Status 1 informs the sender, syncing it when sendId is
            // 1. Status 2 informs the receiver. Status 3 syncs and refreshes the receiver only
            // when sendId is 1. Statuses 1 to 3 add the record to chat. Other statuses are
            // ignored.
            case 16:
                if (result != null) {
                    BackpackChangeBean changeBean = (BackpackChangeBean) result;
                    switch (changeBean.getStatus()) {
                        case 1:
                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type, result));
                            if (changeBean.getSender() != null && AppPrefs.isCurrentUser(changeBean.getSender().getUserId())) {
                                if (sendId == 1) {
                                    LiveUser.syncCurrentUser(changeBean.getSender());
                                }
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__8));
                            }
                            break;

                        case 2:
                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type, result));
                            if (changeBean.getReceiver() != null && AppPrefs.isCurrentUser(changeBean.getReceiver().getUserId())) {
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__9));
                            }
                            break;

                        case 3:
                            // All three conditions must hold before the balance is synced, pushed
                            // to the game page and shown in the panel.
                            if (changeBean.getReceiver() != null && AppPrefs.isCurrentUser(changeBean.getReceiver().getUserId()) && sendId == 1) {
                                LiveUser.syncCurrentUser(changeBean.getReceiver());
                                sendCoinsToWeb();
                                if (giftPanel != null)
                                    giftPanel.refreshGiftPanel();
                                ToastUtil.showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__10));
                            }
                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type, result));
                            break;

                        default:
                            break;
                    }
                }
                break;

            // Type 17 passes the raw JSON string, along with this activity, to the GiftRank held
            // in liveRoom.
            case 17:
                if (result != null && liveRoom != null)
                    liveRoom.updateFromJson((String) result, this);
                break;

            case 19:
                if (result != null && result instanceof GiftTransferBean) {
                    GiftTransferBean transferBean = (GiftTransferBean) result;
                }
                break;

            // Unlike type 13, type 22 always replaces liveRoomInfo, which also restores it after
            // type 13 has cleared it.
            case 22:
                if (result != null) {
                    AudienceListBean info = (AudienceListBean) result;
                    if (messageManager != null) {
                        liveRoomInfo = info;
                        if (messageManager.getAudience() != null) {
                            messageManager.getAudience().updateAudience(info);
                        }
                        if (info != null) {
                            messageManager.setTabLabelCount(info.getAudienceCount());
                        }
                    }
                }
                break;

            // Type 23 stores the list and redraws the fans chart, but only while the message
            // manager exists.
            case 23:
                // 房间用户信息
                if (result != null) {
                    List<AudienceList> roomUserBean = (List<AudienceList>) result;
                    if (messageManager != null && roomUserBean != null) {
                        roomUserList = roomUserBean;
                        if (messageManager.getAudience() != null) {
                            messageManager.getAudience().updateFansChart(
                                    roomUserBean);
                        }
                    }
                }
                break;

            // Type 25 passes the Integer payload to the input panel as the wealth level.
            case 25:
                if (inputPanel != null)
                    inputPanel.setWealthLevel(((Integer) result).intValue());
                break;

            // Type 26 shares the gift result record of types 3 and 28. For the current sender,
            // when sendId is 1, it posts the sent-gift event, syncs the user and passes the
            // sender's rank to the input panel. It does not refresh the gift panel.
            case 26:
                if (result != null) {
                    GiftRecord giftResult = (GiftRecord) result;
                    switch (giftResult.getStatus()) {
                        case 1:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                if (sendId == 1) {
                                    EventBus.getDefault().post(
                                            new NormalEvent.LiveSendedGift());
                                    LiveUser.syncCurrentUser(giftResult.getSender());
                                    inputPanel.onLevelChanged(giftResult
                                            .getSender().getRank());
                                }
                            }

                            if (messageManager != null)
                                messageManager.getPublicChat().addMessage(
                                        new TaggedValue(type,
                                                result));
                            break;

                        case 2:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__6));
                            }
                            break;


                        case 4:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_19));
                            }
                            break;
                        case 5:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_20));
                            }
                            break;
                        default:
                            if (giftResult.getSender() != null
                                    && AppPrefs.isCurrentUser(giftResult
                                    .getSender().getUserId())) {
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_21));
                            }
                            break;
                    }
                }
                break;

            // Type 27 hands the free-gift change to the timer manager when both exist.
            case 27:
                LogUtil.info("fly_apple",
                        LanguageUtil.getStringById(
                                LokApp.getInstance()
                                        .getApplicationContext(),
                                R.string.cydero_m95xiu_liveggactivity__11));
                if (result != null && freeGiftManager != null)
                    freeGiftManager
                            .onFreeGiftChanged((FreeGiftChangeBean) result);
                break;

            // Type 33 syncs the current user, when sendId is 1, then refreshes the gift panel and
            // the coins shown in the game.
            case 33: {
                LiveUser user = (LiveUser) result;
                if (user != null && AppPrefs.isCurrentUser(user.getUserId()) && sendId == 1) {
                    LiveUser.syncCurrentUser(user);
                    if (giftPanel != null)
                        giftPanel.refreshGiftPanel();
                    sendCoinsToWeb();
                }
                break;
            }

            // Type 40 replaces the stored backpack map from the JSON array named "backpack", then
            // redraws the gift type view.
            case 40: {
                // 背包礼物更新
                JSONObject object = (JSONObject) result;
                if (object != null) {
                    AppPrefs.getInstance().getUser().updateBackPkgGiftsHashMap(object.optJSONArray("backpack"));
                    if (giftPanel != null)
                        giftPanel.refreshGiftTypeView();
                }
                break;
            }

            // Type 44 is a red packet. Its receive time is computed first: (countdown + 1) * 1000
            // + now. For example, a countdown of 5 s gives now + 6000 ms. Type 0 becomes a chat
            // line when it has non-empty text. Type 2 opens the red packet view only for this
            // room's anchor. Other types are ignored.
            case 44: {
                // 红包
                RedPacketBean redBean = (RedPacketBean) result;
                if (redBean != null) {
                    redBean.setReceivedAt((redBean.getCountdown() + 1) * 1000 + System.currentTimeMillis());
                    switch (redBean.getType()) {
                        case 0:
                            if (messageManager != null && messageManager.getPublicChat() != null && redBean.getText() != null && !redBean.getText().equals(""))
                                messageManager.getPublicChat().addMessage(new TaggedValue(type, result));
                            break;
                        case 2:
                            // getAnchor() is checked for null before its user id is compared with
                            // this room's anchor id.
                            if (redBean.getAnchor() != null && redBean.getAnchor().getUserId() == anchor.anchorId) {
                                if (redPackView == null) {
                                    redPackView = new GGRedPackView(this);
                                }
                                redPackView.show(
                                        redBean.getGiftId(),
                                        redBean.getRedId(),
                                        redBean.getSender());
                            }
                            break;
                    }
                }
                break;
            }

            // Types 45 and 46 report a red packet result, but only for this room's anchor. Result
            // 1 shows the winning amount to a current-user receiver. Results 2 and 3 do nothing.
            // Result 7 resets the view and shows a toast. Any other result shows the failure view.
            case 45:
            case 46: {
                RedPacketBean redBean = (RedPacketBean) result;
                if (redBean != null && redBean.getAnchor() != null && redBean.getAnchor().getUserId() == anchor.anchorId) {
                    switch (redBean.getResult()) {
                        case 1:
                            // Only a positive amount counts as a win. A result of 1 with an amount
                            // of 0 shows nothing and adds no chat line.
                            if (redBean.getReceiver() != null && AppPrefs.isCurrentUser(redBean.getReceiver().getUserId()) && redBean.getMoney() > 0) {
                                if (redPackView == null) {
                                    redPackView = new GGRedPackView(this);
                                }
                                redPackView.showResult(true, "" + redBean.getMoney());
                                if (sendId == 1 && webSocketClient != null) {
                                    webSocketClient.refreshUserinfo();
                                }
                            }
                            if (messageManager != null && redBean.getMoney() > 0) {
                                messageManager.getPublicChat().addMessage(new TaggedValue(type, result));
                            }
                            break;

                        case 2:
                        case 3:
                            break;

                        case 7:
                            if (redBean.getReceiver() != null && AppPrefs.isCurrentUser(redBean.getReceiver().getUserId())) {
                                if (redPackView != null) {
                                    redPackView.reset();
                                }
                                ToastUtil
                                        .showToast(this,
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_29));

                            }
                            break;

                        // The failure view is shown for any other result code, without checking
                        // whether the receiver is the current user.
                        default:
                            if (redPackView == null) {
                                redPackView = new GGRedPackView(this);
                            }
                            redPackView.showResult(false, "");
                            break;
                    }
                }
                break;
            }

        }
    }

    /**
     * On success, redraws the gift panel and pushes the stored coin count to the game page.
     * Failures change nothing.
     */
    @Override
    public void onResult(boolean isSuccess, String from) {
        if (isSuccess) {
            if (giftPanel!=null)
                giftPanel.refreshGiftPanel();
            sendCoinsToWeb();
        }
    }

    /**
     * Keeps one room activity at a time: any current activity is finished and replaced by this
     * one, and the stored user is loaded so later code reads fresh values. If the app instance is
     * missing, it only logs.
     */
    private void initAppState() {
        AppPrefs.getInstance().getUser().setGuider(false);
        if (LokApp.getInstance() != null) {
            if (LokApp.getInstance().getCurrentActivity() != null) {
                LokApp.getInstance().getCurrentActivity().finish();
                LokApp.getInstance().setCurrentActivity((RoomBaseFragmentActivity) null);
            }
            LokApp.getInstance().setCurrentActivity(this);
            AppPrefs.getInstance().loadUser();
            LogUtil.verbose("ffff", "LokApp.app() != null.......");
        } else {
            LogUtil.verbose("ffff", "LokApp.app() is null.......");
        }
    }

    /**
     * Builds the screen's parts in order. The home-key watcher comes first. Then come the
     * GiftRank, the LAE_INIT state and the sub-controllers, each given this activity, followed by
     * the call-state watcher and the free-gift timer. The top touch listener, the 30 s poll task
     * and the network receiver come next. The receiver is unregistered again in finish.
     */
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pgs_loading);
        // State 0 means no socket event has arrived yet. onResume, which runs after onCreate,
        // opens the connection.
        socketState = 0;
        isHomeClick = false;

        // 注册Home键监听
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(this);
        homeKeyWatcher.register();

        // 实例化各个子控制器
        liveRoom = new GiftRank();
        currentAnimState = LiveUtil.LiveAnimState.LAE_INIT;
        userStateController = new SwitchState();
        gameWebView = new LiveGGWebView(this);
        giftPanel = new GiftPanel(this);
        messageManager = new LiveMessageManager(this);
        inputPanel = new LiveInputPanel(this);
        callStateMonitor = new GGCallStateMonitor(this);
        callStateMonitor.register();

        freeGiftManager = new LiveTimeManager(this);

        findViewById(R.id.v_top_touch).setOnTouchListener(
                new LiveGGTouchListener(this));
        // The first poll runs 30,000 ms after setup. finish removes it if it is still pending.
        uiHandler.postDelayed(new LiveGGPollTask(this), 30000L);
        // giftPanel was just assigned, so this check always passes here. Linking it to the message
        // manager needs both objects to exist, which is why it comes after both constructors.
        if (giftPanel != null) {
            giftPanel.setGiftCountListener(messageManager);
        }
        NetReceiver.register(this);
        // Runs last, so the handler and dialogs it may use are already set up.
        checkRegisterTypeHint();
    }

    /**
     * Needs a positive id that equals the anchor's. For example, with the fixed anchor 10415094,
     * an id of 0 or 10415094 + 1 returns false.
     */
    public boolean isCurrentAnchor(int anchorId) {
        return anchor != null && anchorId > 0 && anchor.anchorId == anchorId;
    }

    /**
     * 处理用户点击：先按动作跳转，否则弹出用户菜单
     */
    public void onUserClicked(LiveUser user) {
        if (user != null) {
            String action = user.getAction();
            if (action != null) {
                // When the user is not logged in, isLoggedIn has already posted the login task,
                // and the login page is started here as well.
                if (action.equals("95xiu_charge")) {
                    if (isLoggedIn()) {
                        openRecharge();
                        return;
                    }
                    ToastUtil.startActivity(this, LoginActivity.class, new Bundle());
                    return;
                }
                if (action.equals("95xiu_login")) {
                    ToastUtil.startActivity(this, LoginActivity.class, new Bundle());
                    return;
                }
                // The share action is consumed here with no effect.
                if (action.equals("95xiu_share")) {
                    return;
                }
                if (action.equals("95xiu_car")) {
                    if (isLoggedIn()) {
                        showUserCard(user.getCarId());
                    }
                    return;
                }
                if (action.equals("95xiu_jum_to_room")) {
                    RoomNavigator.showUserMenu(this, user.getUserId(), user.getNickName());
                    return;
                }
                if (action.equals("95xiu_jum_to_treasure")) {
                    RoomNavigator.tryEnterWebLoad(this);
                    return;
                }
                // Opens the record's web URL in the shared web page activity, with "关闭" as the
                // left button label.
                if (action.equals("95xiu_jum_to_webview")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", user.getWebUrl());
                    bundle.putString("left_sub", "关闭");
                    ToastUtil.startActivity(this, WebLoadActivity.class, bundle);
                    return;
                }
            }
            // The dismiss listener receives this activity, and isDialogShowing is set before show,
            // so a tap during the show call still sees true.
            if (!isDialogShowing) {
                ChatMenuDialog menuDialog = new ChatMenuDialog(this, user, this);
                isDialogShowing = true;
                menuDialog.setOnDismissListener(new LiveGGMenuDismissListener(this));
                menuDialog.show();
            }
        }
    }

    /**
     * Logs the register type, and for a logged-in user with register type 6 creates an enabled
     * liveHelper and schedules the prompt task. Other users keep liveHelper at null.
     */
    private void checkRegisterTypeHint() {
        LogUtil.info(
                "aaaa",
                LanguageUtil.getStringById(LokApp.getInstance()
                                .getApplicationContext(),
                        R.string.cydero_m95xiu_liveggactivity_017)
                        + AppPrefs.getInstance().getUser().getuRegisterType());
        if (AppPrefs.getInstance().isLogin()
                && AppPrefs.getInstance().getUser().getuRegisterType() == 6) {
            liveHelper = new BooleanFlag();
            liveHelper.setEnabled(true);
            scheduleRefresh();
        }
    }

    /**
     * A successful payment pushes the new coins to the game page, turns off the helper flag,
     * schedules the prompt task again and refreshes the box menu. A failed payment changes
     * nothing.
     */
    @Override
    public void onUpdateListener(boolean isSuccess, String from, PayParams parmas) {
        if (isSuccess) {
            sendCoinsToWeb();
            if (getLiveHelper() != null)
                getLiveHelper().setEnabled(false);
            scheduleRefresh();
            if (messageManager != null && messageManager.getBox() != null)
                messageManager.getBox().refreshMenu();
        }

    }

    /**
     * Passes the exchanged gift id and count to the game page, as long as the web view still
     * exists.
     */
    @Override
    public void onExchange(int giftId, int count) {
        if (gameWebView != null)
            gameWebView.SendGGGameExchangeInforToWeb(giftId, count);
    }

    /**
     * Only a logged-in user can open the exchange, with excharge_type 1. Otherwise isLoggedIn
     * posts the login task and nothing opens.
     */
    public void openExchange() {
        if (!isLoggedIn())
            return;
        // The exchange listener is set before the exchange activity opens.
        LiveGGExchargeActivity.setExchangeListener(this);
        Intent intent = new Intent(this, LiveGGExchargeActivity.class);
        intent.putExtra("excharge_type", 1);
        startActivity(intent);
    }

    /**
     * 把当前直播币同步到游戏页面
     */
    public void sendCoinsToWeb() {
        if (gameWebView != null)
            gameWebView.SendGGGameCooinsToWeb(AppPrefs.getInstance()
                    .getUser().getuCoin());
    }

    /**
     * Menu item ids are drawable resource ids. Private and public talk need a logged-in user and a
     * target other than oneself; they add the target to the input panel and switch the talk type
     * with a task tagged 1 or 0. Gag and kick only show a toast. The other items open pages,
     * recharge or the gift panel.
     */
    @Override
    public void onItemChosen(int itemId, LiveUser item) {
        if (item == null)
            return;
        switch (itemId) {
            case R.drawable.ichat_talking_private:
                if (isLoggedIn()) {
                    // checkUserValid returns true, after showing the toast, when the item is the
                    // current user, so the negation lets only other users through.
                    if (!checkUserValid(item.getUserId(),
                            "这是你自己哦~")) {
                        inputPanel.addTaker(item);
                        inputPanel.onTalkTypeChanged(new LiveGGRetryTask(this, 1));
                    }
                }
                break;

            case R.drawable.ichat_talking_public:
                if (isLoggedIn()) {
                    if (!checkUserValid(item.getUserId(),
                            "这是你自己哦~")) {
                        inputPanel.addTaker(item);
                        inputPanel
                                .onTalkTypeChanged(new LiveGGDelayedTask(this, 0));
                    }
                }
                break;

            case R.drawable.ichat_talking_gag:
                ToastUtil
                        .showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_48));
                break;

            case R.drawable.ichat_talking_kick:
                ToastUtil
                        .showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_47));
                break;

            case R.drawable.chat_my_alter_nickname:
                ToastUtil.startActivity(this, UserInfoActivity.class, null);
                break;

            case R.drawable.chat_my_attend:
                ToastUtil.startActivity(this, MyAttendActivity.class, null);
                break;

            case R.drawable.chat_my_money:
                openRecharge();
                break;

            case R.drawable.ichat_talking_data:
                // 个人资料
                RoomNavigator.openUserById(this, item.getUserId());
                break;

            case R.drawable.ichat_talking_inform:
                // 我要举报
                RoomNavigator
                        .openReportPage(this, item);
                break;


            case R.drawable.ichat_talking_send_gift:
                // 送礼物
                if (giftPanel != null) {
                    // Adds the receiver first, then opens the gift panel. If the state change is
                    // debounced, the receiver is set but the panel does not open.
                    giftPanel.addReceiver(item);
                    updateAnimState(LiveUtil.LiveAnimState.LAE_GIFT);
                }
                break;
        }
    }

    /**
     * Posts the daily prompt task 2000 ms later, unless finish has already set the handler to
     * null.
     */
    private void scheduleRefresh() {
        if (uiHandler != null)
            uiHandler.postDelayed(new LiveGGDailyPromptTask(this), 2000L);
    }

    /**
     * Returns true when the call is ignored, either because it came within 300 ms of the last
     * accepted call or because the state is unchanged. Otherwise it switches the panels and
     * returns false. For example, a call at t = 1000 ms followed by one at t = 1200 ms: the second
     * is ignored. lastAnimTime is updated before the same-state check, so repeated same-state
     * calls also restart the window.
     */
    public boolean updateAnimState(LiveUtil.LiveAnimState enums) {
        if (System.currentTimeMillis() - lastAnimTime < 300L)
            return true;
        lastAnimTime = System.currentTimeMillis();
        // Hides the loading bar on every call that passes the debounce, even when the state then
        // turns out to be unchanged.
        if (loadingBar != null)
            loadingBar.setVisibility(View.GONE);
        if (currentAnimState == enums) {
            return true;

        }
        currentAnimState = enums;
        LogUtil.debug("aaaa", "mLiveAnimEnum: " + currentAnimState);
        // States without a case here, such as LAE_INIT, are still stored but change no panel.
        switch (currentAnimState) {
            case LAE_LOGIN:
            case LAE_NULL:
                if (giftPanel != null) {
                    giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                }
                if (inputPanel != null)
                    inputPanel
                            .setInputState(LiveUtil.LiveAnimState.LAE_NULL);
                return false;

            // Same panel result as LAE_NULL: the gift panel is hidden and the input is closed.
            case LAE_ANCHOR_INFO:
                if (giftPanel != null) {
                    giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                }
                if (inputPanel != null) {
                    inputPanel
                            .setInputState(LiveUtil.LiveAnimState.LAE_NULL);
                }
                return false;

            case LAE_GIFT:
                if (giftPanel != null) {
                    giftPanel.setState(LiveUtil.AnimState.AE_VISIABLE);
                }
                if (inputPanel != null)
                    inputPanel
                            .setInputState(LiveUtil.LiveAnimState.LAE_NULL);
                return false;

            // The three input states are passed through to the input panel as they are, with the
            // gift panel hidden.
            case LAE_INPUT_TEXT:
            case LAE_EXPRESSION:
            case LAE_TALK_OTHERS:
                if (giftPanel != null) {
                    giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                }
                if (inputPanel != null)
                    inputPanel.setInputState(enums);
                return false;

        }
        return false;
    }

    /**
     * Returns true when the id is the current user, and then shows msg if it is not null. Callers
     * treat true as "this is you" and stop.
     */
    public boolean checkUserValid(int userId, String msg) {
        if (AppPrefs.isCurrentUser(userId)) {
            if (msg != null)
                ToastUtil.showToast(this, msg);
            return true;
        }
        return false;
    }

    /**
     * 返回0表示不能赠送，1表示用直播币赠送，2表示用背包礼物赠送
     */
    public int checkGiftCost(boolean toMatch, int productId, int count) {
        int state = 0;
        if (isLoggedIn()) {
            GiftBean giftInfo = GiftManager
                    .getInstance().getGiftBean(productId);
            if (giftInfo == null) {
                state = 0;
            } else if (toMatch) {
                GiftManager.GiftCountBean bean = AppPrefs
                        .getInstance().getUser().getBackPkgGiftBean(productId);
                if (bean != null) {
                    if (bean.getCount() >= count) {
                        state = 2;
                    } else {
                        ToastUtil
                                .showToast(this,
                                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__20)
                                                + bean.getCount());
                    }
                }
            } else if (AppPrefs.getInstance().getUser().getuCoin()
                    - giftInfo.getPrice() * count < 0) {
                ToastUtil
                        .showToast(this,
                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity__21));
                openRecharge();
            } else {
                state = 1;
            }
        }

        return state;
    }

    /**
     * Not logged in means posting a login task 300 ms later and returning false, so callers only
     * need to return. The post is skipped once finish has set the handler to null.
     */
    public boolean isLoggedIn() {
        if (!AppPrefs.getInstance().isLogin()) {
            if (uiHandler != null)
                uiHandler.postDelayed(new LiveGGLoginTask(this), 300L);
            return false;
        }
        return true;
    }

    /**
     * Passes this activity as the pay listener, so the outcome comes back through
     * onUpdateListener.
     */
    public void openRecharge() {
        PayUtil.startPay(this, this);
    }

    /**
     * Builds the explanation text. With an operator, it is a prefix, the coloured operator name
     * and a suffix that depends on whether vipType is 2. Without one, it is one of two fixed
     * texts, also chosen by vipType 2. The OK label follows the same test. The dialog can be
     * cancelled, and cancelling goes to LiveGGCancelListener.
     */
    public void showUserStateDialog(String operator, int vipType) {
        final AppNormalDialog closeDialog = new LiveGGCloseDialog(this, this,
                R.style.DialogTheme, vipType);
        SpannableStringBuilder builer = new SpannableStringBuilder();
        if (operator != null) {
            builer.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_42));
            builer.append(SpanHelper.coloredText(this, operator,
                    R.color.live_chat_normal_user_color));
            if (vipType != 2) {
                builer.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_011));
            } else {
                builer.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_43));
            }
        } else {
            if (vipType != 2) {
                builer.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_012));
            } else {
                builer.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_013));
            }
        }
        closeDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_44));
        closeDialog.getExplainView().setText(builer, TextView.BufferType.SPANNABLE);
        if (vipType != 2) {
            closeDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_45));
        } else {
            closeDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_46));
        }
        closeDialog.setOnCancelListener(new LiveGGCancelListener(this));
        closeDialog.setCancelable(true);
        closeDialog.show();
    }

    /**
     * Dismisses any previous prompt first, so only one is ever open. The list content comes from
     * ConfigManager, and lastTime is passed to both the item click listener and the cancel
     * listener.
     */
    public void showPromptDialog(int lastTime) {
        if (promptDialog != null) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        promptDialog = new LiveGGListDialog(this, this,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.cydero_m95xiu_liveggactivity_014),
                ConfigManager.getInstance().getDialogContent(), new VipItemClickListener(this, lastTime), lastTime);
        promptDialog.setOnCancelListener(new LiveGGPromptCancelListener(this, lastTime));
        promptDialog.show();
    }

    /**
     * action为0时退出直播间，其他情况只关闭对话框
     */
    void handleDialogAction(Dialog dialog, int action) {
        // Cases 1 and default both only dismiss the dialog, and a null dialog is skipped.
        switch (action) {
            case 0:
                finish();
                break;
            case 1:
                if (dialog != null)
                    dialog.dismiss();
                break;
            default:
                if (dialog != null)
                    dialog.dismiss();
                break;
        }
    }

    /**
     * Opens the car dialog for the given car id. onUserClicked only calls it for a logged-in user.
     */
    private void showUserCard(int carId) {
        CarBuyDialog dialog = new CarBuyDialog(this);
        dialog.setCarId(carId);
        dialog.show();
    }

}
