/*
 * Runs a betting game screen in which a socket client (FruitGameClient) delivers numbered events
 * to onResult. onResult updates the stored user's coins, the bet maps, the lock and bet status,
 * the chat and audience panels and the red-packet view, and it forwards most game JSON on to a
 * LiveFruitGameWebView. onResume creates the client, a network change rebuilds it once clientState
 * is 2, and finish() releases every helper and clears this activity as the application's current
 * room activity. A bet event (-13) stores pending bets and the result event (-12) commits them
 * into betMap. Panels are shown or hidden through switchAnimState, which accepts at most one
 * switch every 300 ms.
 */
package com.cydero.m95xiu.live.fruitgame;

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
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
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
import com.cydero.m95xiu.LiveGGExchargeActivity;
import com.cydero.m95xiu.MyAttendActivity;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.bean.WSGGCoinBean;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.View.CarBuyDialog;
import com.cydero.m95xiu.View.ChatMenuDialog;
import com.cydero.m95xiu.View.ListDialog;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.HomeKeyWatcher;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.bean.GameBodyResult;
import com.cydero.m95xiu.live.roombean.GameResult;
import com.cydero.m95xiu.live.roombean.GiftRank;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.RoomConfig;
import com.cydero.m95xiu.live.roombean.SwitchState;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.GiftManager.GiftCountBean;
import com.cydero.m95xiu.live.chatmessage.BooleanFlag;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.ManGodUtil;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.ggwebview.LiveFruitGameWebView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is its own callback for the pay flow, the exchange screen, the chat menu dialog,
 * the generic result callback, the home-key watcher and the socket client, so `this` is handed to
 * each of those helpers.
 */
public class LiveFruitGameActivity extends RoomBaseFragmentActivity implements PayUpdateListener,
        LiveGGExchargeActivity.OnExchangeListener, ChatMenuDialog.ChatItemListener,
        ResultCallback, Refreshable, HomeKeyWatcher.HomeKeyListener, FruitGameClient.Listener {
    /**
     * Resolved once, when the class is loaded, from the application context rather than from this
     * activity. onCreate uses it as the fixed anchor's nickname. showGameNotification declares a
     * local variable with the same name, so that method never reads this field.
     */
    public static final String TITLE = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_2);

    /**
     * Created on the first home-key press and registered again on every later press. It is
     * unregistered only in finish(), which is also where the game notification is cancelled.
     */
    private BroadcastReceiver deleteReceiver;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Null until connectClient runs, and set back to null by finish(), by event -20 and by
     * reconnectClient. Most uses check for null because the client can be dropped between
     * lifecycle calls.
     */
    FruitGameClient client;
    /**
     * Receives message codes 6 and 7 from onBroadcast and onShopResult and runs every delayed task
     * posted by this class. finish() empties its queue and sets it to null, so each guarded post
     * made after that is skipped.
     */
    Handler handler = new SocketStatusToastHandler(this);
    private LiveFruitGameWebView webView;
    ProgressBar progressBar;
    private FruitGameController controller;
    private FruitGameInputPanel inputPanel;
    FruitGameAnchorPanel animController;
    private GiftPanel giftPanel;
    private LiveUtil.LiveAnimState liveAnimState;
    /**
     * Set to true just before a ChatMenuDialog is shown from handleMessageLink. While it is true,
     * that method opens no second dialog.
     */
    boolean dialogShowing;
    /**
     * The values set in this class are 0 in initViews, 1 on event -2, 2 on event -1 or after a
     * network change with a disconnected client, 3 while reconnecting and 4 after event -20.
     * reconnectClient acts only when the value is 2.
     */
    int clientState;
    /**
     * Reset to false in initViews and onResume and otherwise only written to the log.
     */
    private boolean homeClick;
    private String pageName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_1);
    private FruitGameAudience userState;
    private List<AudienceList> audienceList;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private long lastBackTime = 0;
    private FruitGameTimer timer;
    private FruitGameRedPackView redPackView;
    private boolean manGod;
    /**
     * Time of the last accepted panel switch. switchAnimState ignores any call made less than 300
     * ms after it.
     */
    private long lastSwitchTime;
    private boolean initDone = true;
    private boolean betReady = false;
    /**
     * Cleared at the end of handleFruitResult and passed to controller.setDialogBusy, so the bet
     * dialog stops showing as busy once any status result arrives.
     */
    private boolean waiting = false;
    /**
     * Fruit table taken from the latest bet event (-13) and keyed by result id. It stays null
     * until the first such event, and getGameItem is only reached after that event has set
     * betReady.
     */
    private SparseArray<GameUserInfo> gameItems;
    /**
     * Score limit taken from the latest bet event. It is exposed through getTotals and is 0 until
     * the first bet event.
     */
    private int totals;
    /**
     * Mirrors the last value passed to controller.setBetStatus. setBottomEnabled writes both
     * together, so the two stay in step.
     */
    private boolean bottomEnabled = true;
    /**
     * Defaults to 100 and can only be changed through setWealthLevel. Event 25 updates the input
     * panel's required level, not this field.
     */
    private int wealthLevel = 100;
    /**
     * Committed bets as id to amount. It stays null until commitBetMaps first finds pending bets,
     * and it is replaced wholesale on each commit.
     */
    private Map<Integer, Integer> betMap;
    /**
     * Bets from the latest bet event, awaiting the result event. commitBetMaps copies them into
     * betMap and then clears this map.
     */
    private Map<Integer, Integer> pendingBetMap;

    /**
     * Exists only when the user is logged in with register type 6 (see checkRegisterType), so
     * getGameFlag can return null and callers must check for it.
     */
    private BooleanFlag gameFlag;

    private CallStateMonitor callStateMonitor;

    /**
     * Holds the gagged and kicked flags. They are set by events 0, 5, 6 and 7, and a kicked state
     * stops the reconnect heartbeat from being scheduled on event -1.
     */
    SwitchState switchState;

    /**
     * At most one list dialog is kept. showListDialog dismisses the previous one before it creates
     * a new one.
     */
    ListDialog listDialog;

    public Handler getHandler() {
        return handler;
    }

    public FruitGameAudience getUserState() {
        return userState;
    }

    public List<AudienceList> getAudienceList() {
        return audienceList;
    }

    public FruitGameInputPanel getInputPanel() {
        return inputPanel;
    }

    public FruitGameController getController() {
        return controller;
    }

    public GiftPanel getGiftPanel() {
        return giftPanel;
    }

    public FruitGameClient getClient() {
        return client;
    }

    /**
     * Returns the same anchor as getAnchor: the fixed one built in onCreate.
     */
    public AnchorBean getAnchorBean() {
        return anchor;
    }

    public SwitchState getSwitchState() {
        return switchState;
    }

    @Override
    public GiftRank getLiveRoom() {
        return liveRoom;
    }

    public BooleanFlag getGameFlag() {
        return gameFlag;
    }

    /**
     * May return null until the first result event commits non-empty pending bets.
     */
    public Map<Integer, Integer> getBetMap() {
        return betMap;
    }

    /**
     * May return null until the first bet event arrives.
     */
    public Map<Integer, Integer> getPendingBetMap() {
        return pendingBetMap;
    }

    public boolean isBottomEnabled() {
        return bottomEnabled;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int newLevel) {
        wealthLevel = newLevel;
    }

    public int getTotals() {
        return totals;
    }

    /**
     * initApp runs before super.onCreate, so any previous room activity is finished and this one
     * is registered as the current activity before the base class sets itself up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initApp();
        super.onCreate(savedInstanceState);
        // The anchor is not read from the launching intent. It is built here with a constant id
        // and a room id of "0", so every instance joins the same game room.
        anchor = new AnchorBean(null);
        // This id is reused as the client's room argument in connectClient, as the request code of
        // the notification's open intent, and as the value that red-packet events are compared
        // against.
        anchor.anchorId = 7874307;
        anchor.roomId = "0";
        anchor.anr_nick_name = TITLE;
        // Clears the stored guider flag, as initApp already did. Later user events (2, 9, 10) set
        // the flag again from server data.
        AppPrefs.getInstance().getUser().setGuider(false);
        // Keeps the screen on for as long as this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_fruit_game);
        // initViews calls findViewById, so it has to follow setContentView.
        initViews();
    }

    /**
     * With no client, this builds one. With a disconnected client, it marks the state as 2 and
     * rebuilds the client. In both cases the web view is told first that the socket is down. A
     * connected client is left untouched.
     */
    @Override
    public void onNetworkChanged() {
        if (client == null) {
            if (webView != null) {
                webView.updateWebViewLoadingStateWhenSocketDisconnet();
            }
            connectClient();
        } else {
            if (!client.isConnected()) {
                if (webView != null) {
                    webView.updateWebViewLoadingStateWhenSocketDisconnet();
                }
                // reconnectClient only acts when clientState is exactly 2, so this assignment must
                // come before the call or the client would not be rebuilt.
                clientState = 2;
                reconnectClient();
            }
        }
    }

    @Override
    public AnchorBean getAnchor() {
        return anchor;
    }

    /**
     * connectClient does nothing if a client already exists, so resuming repeatedly does not open
     * extra connections. Coins are pushed to the web view each time, because they may have changed
     * on another screen.
     */
    @Override
    protected void onResume() {
        LogUtil.info("ffff", "onResume -- mIsHomeClick: " + homeClick);
        super.onResume();
        MobclickAgent.onPageStart(pageName); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
        connectClient();
        syncCoins();
        if (giftPanel != null) {
            giftPanel.updateDisplay();
        }
        homeClick = false;
        NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted by showGameNotification on a home press. Both places use
        // the id 102561.
        notifyMgr.cancel(102561);
    }

    @Override
    protected void onPause() {
        LogUtil.info("ffff", "onPause  -- mIsHomeClick :" + homeClick);
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        LokApp.getInstance().getAppManager().onRoomPause();
    }

    @Override
    protected void onStop() {
        LogUtil.info("ffff", "onStop -- mIsHomeClick :" + homeClick);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.info("ffff", "onDestroy");
        super.onDestroy();
    }

    /**
     * Releases every helper, then calls super.finish. Finally it clears the current-activity
     * reference, so a later initApp in another room does not try to finish this instance. The
     * timer is stopped but not set to null.
     */
    @Override
    public void finish() {
        // Turns pushes back on when the game screen is left.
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

        if (client != null) {
            client.release();
            client = null;
        }
        if (webView != null) {
            webView.clear();
            webView = null;
        }
        if (giftPanel != null) {
            giftPanel.destroy();
            giftPanel = null;
        }
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message, including the keep-alive,
            // hide, heartbeat, popup and login tasks. Setting the field to null then makes each
            // later guarded handler use skip its post.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (inputPanel != null) {
            inputPanel = null;
        }
        if (timer != null) {
            timer.stopTimer();
        }
        if (redPackView != null) {
            redPackView.release();
            redPackView = null;
        }
        // The receiver is registered only after a home press, so it may not be registered here.
        // unregisterReceiver then throws, and the catch swallows it. In that case the cancel call
        // inside the same try block is skipped.
        if (deleteReceiver != null) {
            try {
                unregisterReceiver(deleteReceiver);
                NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notifyMgr.cancel(102561);
            } catch (Exception e) {
            }
        }
        super.finish();
        LokApp.getInstance().setCurrentActivity((RoomBaseFragmentActivity) null);
        LogUtil.info("ffff", "liveGGActivity onFinish");

    }

    /**
     * With no panel open (LAE_NULL or LAE_INIT), the first press shows a toast and the second
     * press within 2000 ms finishes the activity. For example, presses at 0 and 1500 ms exit,
     * while presses at 0 and 2500 ms show the toast twice. With a panel open, a press closes the
     * panel instead.
     */
    @Override
    public void onBackPressed() {
        if (liveAnimState == LiveUtil.LiveAnimState.LAE_NULL || liveAnimState == LiveUtil.LiveAnimState.LAE_INIT) {
            if (System.currentTimeMillis() - lastBackTime > 2 * 1000) {
                ToastUtil.showResToast(this, R.string.message_exit_fruit_game, Toast.LENGTH_SHORT);
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();

            }
        } else {
            // This closes the open panel rather than leaving the screen. switchAnimState ignores
            // the call if another switch happened less than 300 ms earlier.
            switchAnimState(LiveUtil.LiveAnimState.LAE_NULL);
        }
    }

    /**
     * Only asks for a switch when the anchor panel is not already showing, which avoids resetting
     * the 300 ms throttle for nothing.
     */
    public void showAnchorInfo() {
        if (liveAnimState != LiveUtil.LiveAnimState.LAE_ANCHOR_INFO) {
            switchAnimState(LiveUtil.LiveAnimState.LAE_ANCHOR_INFO);
        }
    }

    /**
     * Only request code 300 with RESULT_OK is handled. The returned id is sent as a shop message,
     * and the message tabs jump to the first tab.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:
                    String id = data.getStringExtra("pay_song_id");
                    if (client != null && id != null) {
                        client.sendShopMessage(id);
                    }
                    if (controller != null
                            && controller.getMessageTabsFragment() != null) {
                        controller.getMessageTabsFragment().selectTab(0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onHomePressed() {
        LogUtil.info("home_test", "home click -- ");
        showGameNotification();
    }

    /**
     * The notification has a custom layout. Swiping it away and tapping its close button send the
     * same delete broadcast, and tapping the notification itself brings this activity back.
     */
    private void showGameNotification() {
        if (deleteReceiver == null) {
            deleteReceiver = new FruitGameDeleteReceiver(this);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_notification_delete");
        // The same receiver instance is registered again on every home press, while finish()
        // unregisters it once.
        registerReceiver(deleteReceiver, intentFilter);
        NotificationManager notifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_app);
        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.live_item_notification);
        contentView.setImageViewResource(R.id.iv_head, R.drawable.ic_app);
        String TITLE = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__1);
        contentView.setTextViewText(R.id.tv_title, TITLE);

        String SUB_TITLE = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_6);
        contentView.setTextViewText(R.id.tv_sub_title, SUB_TITLE);

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        String ticker = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__2);
        builder.setTicker(ticker);
        Intent deleteIntent = new Intent("action_notification_delete");
        // A fixed request code and FLAG_UPDATE_CURRENT make repeated home presses reuse one delete
        // PendingIntent rather than create new ones.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this, 1000, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(deletePendingIntent);
        contentView.setOnClickPendingIntent(R.id.iv_close, deletePendingIntent);

        Intent openIntent = new Intent(this, LiveFruitGameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("anchor_msg", anchor.json_Obj);
        openIntent.putExtras(bundle);
        // FLAG_ACTIVITY_SINGLE_TOP reuses this activity if it is already on top of its task
        // instead of starting another copy.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the anchor id as the request code, together with FLAG_UPDATE_CURRENT, means a new
        // notification overwrites the extras of any earlier open intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, anchor.anchorId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = builder.build();
        // The custom RemoteViews and the content intent are set on the built Notification
        // directly, replacing the builder's default content.
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        // The id 102561 matches the cancel calls in onResume and finish, so returning to the game
        // removes this notification.
        notifyMgr.notify(102561, notification);
    }

    @Override
    public void onRecentAppsPressed() {
    }

    /**
     * Forwarded as message 6 through the handler, which was created with the activity, so the
     * handling runs on that handler's looper. Once finish() has cleared the handler, the broadcast
     * is dropped.
     */
    @Override
    public void onBroadcast(String message) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(6, message));
        }
    }

    /**
     * Same path as onBroadcast, using message code 7.
     */
    @Override
    public void onShopResult(String message) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(7, message));
        }
    }

    /**
     * Central dispatcher for client events. `what` selects the branch and `obj` carries the parsed
     * payload, whose type depends on the branch. In several branches, arg1 == 1 is required before
     * the current user's stored data is synced.
     */
    @Override
    public void onResult(int what, int arg1, Object obj) {
        // Runs before the switch, so the web view receives a game-init message on every event of
        // any kind, not only on connection.
        if (webView != null) {
            webView.sendFruitGameInitToWeb();
            Log.i("fruit_game", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_7));
        }
        switch (what) {
            // Marks the result with flag true. handleFruitResult creates its gift results with
            // flag false, which lets the controller tell the two sources apart.
            case -23: {
                GameResult gameResult = (GameResult) obj;
                gameResult.flag = true;
                LogUtil.debug("rgy", "WEB_SOCK_FRUIT_GAME_BOUNDED \u8d85\u989d\u901a\u77e5 -->"
                        + (gameResult.json == null ? "null" : gameResult.json.toString()));
                controller.showGiftResult(gameResult);
                break;
            }
            // Releases and drops the client and sets the state to 4. Because client is then null,
            // the next onResume or network change builds a new client through connectClient.
            case -20:
                LogUtil.info("ffff", "connetWebSocket is disable......");
                if (client != null) {
                    client.release();
                    client = null;
                    clientState = 4;
                    LogUtil.info("ffff", "WebSocket has been closed......");
                } else {
                    LogUtil.info("ffff", "WebSocket is null");
                }
                break;
            case -19: {
                Log.i("fruit_game", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_30));
                Log.i("excharge", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_31));
                // The gold and score here are passed to sendExchangeInfo as its rate and minrate
                // arguments, stored as the user's coins, and broadcast locally to the exchange
                // screen, in that order.
                FruitGameStatus fgs2 = (FruitGameStatus) obj;
                if (fgs2 != null) {
                    int coin = fgs2.getGoldNow();
                    int credit = fgs2.getScoreNow();
                    sendExchangeInfo(coin, credit);

                    updateCoins(coin);

                    sendCoinBroadcast(coin, credit);
                }
                break;
            }
            case -18:
                if (obj != null && webView != null) {
                    sendRequestToWeb((JSONObject) obj);
                }
                break;
            case -17:
                if (obj == null) {
                    break;
                }
                // The audience state is stored only when the controller exists. Without a
                // controller, the event is dropped and userState keeps its old value.
                FruitGameAudience userState2 = (FruitGameAudience) obj;
                if (controller == null) {
                    break;
                }
                userState = userState2;
                if (controller.getAudienceFragment() != null) {
                    controller.getAudienceFragment().updateAudiences(userState2);
                }
                if (userState2 != null) {
                    controller.setCountText(userState2.getCount());
                }
                break;
            case -16:
                if (obj != null) {
                    JSONObject json = (JSONObject) obj;
                    JSONObject jBody = json.optJSONObject("body");
                    // When a body is present, the coins already stored are written back and pushed
                    // to the web view; the score info itself updates nothing here. The full JSON
                    // is forwarded in either case.
                    if (jBody != null && new GameScoreInfo(jBody) != null) {
                        updateCoins(AppPrefs.getInstance().getUser().getuCoin());
                    }
                    sendRequestToWeb(json);
                }
                break;
            // Handled the same way as -14. The content object is parsed into a status and applied
            // through handleFruitResult, and the raw JSON reaches the web view only when the
            // status reports a win.
            case -15:
                FruitGameStatus fgs = null;
                if (obj != null) {
                    JSONObject jo = (JSONObject) obj;
                    JSONObject jc = jo.optJSONObject("content");
                    if (jc != null) {
                        fgs = new FruitGameStatus(jc);
                        handleFruitResult(fgs);
                    }

                    if (fgs != null && fgs.isWin()) {
                        sendRequestToWeb(jo);
                    }
                }
                break;
            case -14:
                FruitGameStatus fgs1 = null;
                if (obj != null) {
                    JSONObject jo = (JSONObject) obj;
                    JSONObject jc = jo.optJSONObject("content");
                    if (jc != null) {
                        fgs1 = new FruitGameStatus(jc);
                        handleFruitResult(fgs1);
                    }
                    if (fgs1 != null && fgs1.isWin()) {
                        sendRequestToWeb(jo);
                    }
                }
                break;
            // Bet event: it marks bets as ready, stores the pending bets, refreshes the bet
            // dialog, and stores the fruit table, the score limit and the current gold. These are
            // read later by the result event (-12). The raw JSON is forwarded even when the
            // content object is missing.
            case -13:
                if (obj != null) {
                    JSONObject jo = (JSONObject) obj;
                    JSONObject jc = jo.optJSONObject("content");
                    if (jc != null) {
                        FruitGameBet fgb = new FruitGameBet(jc);
                        if (fgb != null && controller != null) {
                            betReady = true;
                            pendingBetMap = fgb.getBets();
                            controller.refreshDialog();
                            gameItems = fgb.getFruits();
                            totals = fgb.getScoreLimit();
                            updateCoins(fgb.getGold());
                        }
                    }
                    sendRequestToWeb(jo);
                } else {
                    // A null payload only shows a toast, and nothing is forwarded to the web view.
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_29));
                }
                break;
            case -12:
                if (obj != null) {
                    JSONObject jo = (JSONObject) obj;
                    JSONObject jc = jo.optJSONObject("body");
                    if (jc != null) {
                        FruitGameResult fgr = new FruitGameResult(jc);
                        // A lock icon and a chat line are shown only when a bet event has already
                        // arrived and the result id is non-zero. The id is looked up in the fruit
                        // table stored by -13, and an unknown id gives a null item.
                        if (betReady && fgr != null && fgr.getGameResult() != 0 && controller != null) {
                            controller.showLockIcon();
                            GameUserInfo item = getGameItem(fgr.getGameResult());
                            controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, item, fgr));
                        }
                    }
                    // The pending bets are committed on every result event with a payload, even
                    // when the body is missing, and the bottom bar is re-enabled.
                    commitBetMaps();
                    sendRequestToWeb(jo);
                }
                break;
            case -11:
                if (obj != null) {
                    JSONObject jo = (JSONObject) obj;
                    JSONObject jc = jo.optJSONObject("body");
                    if (jc != null) {
                        FruitGameStatus fgs3 = new FruitGameStatus(jc);
                        // A game status of 0 leaves the lock state unchanged. Only a non-zero
                        // status is passed to the controller.
                        if (controller != null && fgs3 != null && fgs3.getGameStatus() != 0) {
                            controller.setLockStatus(fgs3.getGameStatus());
                        }
                    }
                    sendRequestToWeb(jo);
                }
                break;
            case -10:
                if (controller != null) {
                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, (GameBodyResult) obj));
                }
                break;
            // The stored coins are replaced only when the bean's result is 1. The bean's body JSON
            // is passed to the web view whatever the result.
            case -9: {
                WSGGCoinBean coinBean = (WSGGCoinBean) obj;
                if (coinBean != null) {
                    if (coinBean.getResult() == 1) {
                        AppPrefs.getInstance().getUser().setuCoin(coinBean.getCoins());
                        AppPrefs.getInstance().saveUser();
                        syncCoins();
                        if (giftPanel != null) {
                            giftPanel.updateDisplay();
                        }
                    }

                    if (webView != null && coinBean.getBodyJSon() != null) {
                        webView.sendFruitGameRequestToWeb(coinBean.getBodyJSon());
                    }
                }
                break;
            }
            case -8:
                //Java调用Web--网络请求
                if (webView != null && obj instanceof JSONObject) {
                    webView.sendFruitGameRequestToWeb((JSONObject) obj);
                }
                break;
            // Fires once a connection is up. It marks the state as 1 and asks, in this order, for
            // a seat, the top three, lists 1 and 2, and the current user's status. Logged-in users
            // also get a backpack and user-info refresh and a timer tick of 0.
            case -2:
                clientState = 1;
                if (client != null) {
                    client.grabSeat(1, 0);
                }

                if (client != null) {
                    client.getTopThree();
                }
                if (client != null) {
                    client.requestList(1);
                }
                if (client != null) {
                    client.requestList(2);
                }
                if (client != null) {
                    client.checkUserStatus(AppPrefs.getInstance().getUser().getuId());
                }
                if (AppPrefs.getInstance().isLogin()) {
                    client.updateBackpackGift();
                    client.refreshUserInfo();
                    if (timer != null) {
                        timer.onFlyTick(0);
                    }
                }
                break;
            // On disconnect, the state becomes 2 so that the heartbeat task or a network change
            // can rebuild the client. The task is scheduled after 2000 ms only while the user is
            // not kicked, so a kicked user is not reconnected.
            case -1:
                clientState = 2;
                if (webView != null) {
                    webView.updateWebViewLoadingStateWhenSocketDisconnet();
                }
                if (handler != null && !switchState.isKicked()) {
                    handler.postDelayed(new FruitGameHeartbeatTask(this), 2000);
                }
                break;
            case 0:
                // The payload is an Integer. 2 sets the gagged flag; 1 sets the kicked flag, shows
                // the exit notice and releases the client; any other value clears both flags.
                switch ((Integer) obj) {
                    case 2:
                        if (switchState != null) {
                            switchState.setGagged(true);
                        }
                        break;
                    case 1:
                        if (switchState != null) {
                            switchState.setKicked(true);
                        }

                        // A null name selects the notice text that names no operator, with the
                        // wording then chosen by the current user's VIP type.
                        showEnterNotice(null, AppPrefs.getInstance().getUser().getVipType());
                        if (client != null) {
                            client.release();
                        }
                        break;
                    default:
                        if (switchState != null) {
                            switchState.setGagged(false);
                        }
                        if (switchState != null) {
                            switchState.setKicked(false);
                        }
                        Log.v("bb", "WEB_SOCK_USER_STATE 4444");
                        break;
                }
                break;
            // A user update changes the stored guider flag and coins only when it describes the
            // current user. It is shown in public chat either way.
            case 2:
                if (obj != null) {
                    LiveUser user = (LiveUser) obj;
                    if (user != null && AppPrefs.isCurrentUser(user.getUserId())) {
                        AppPrefs.getInstance().getUser().setGuider(user.isGuider());
                        AppPrefs.getInstance().getUser().setuCoin(user.getCoin());
                        AppPrefs.getInstance().saveUser();
                    }
                    if (controller != null) {
                        controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                    }
                }
                break;
            // Handles gift records for both codes. Code 28 also covers backpack gifts. For status
            // 1 with both parties present and arg1 == 1, the sender's and receiver's local data
            // are refreshed, and the record reaches public chat even when those checks fail.
            case 3:
            case 28:
                if (obj != null) {
                    GiftRecord gr = (GiftRecord) obj;

                    switch (gr.getStatus()) {
                        // 送礼成功
                        case 1:
                            if (gr.getSender() != null && gr.getReciever() != null && arg1 == 1) {
                                if (AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                    EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                                    LiveUser.syncCurrentUser(gr.getSender());
                                    if (giftPanel != null) {
                                        giftPanel.updateDisplay();
                                    }

                                    // Only a backpack gift bean under code 28 updates the stored
                                    // count for that gift id. The gift panel selection is then
                                    // reset so it reflects the new count.
                                    if (what == 28 && gr instanceof WSBackPkgGiftBean) {
                                        int giftId = gr.getGiftId();
                                        int count = ((WSBackPkgGiftBean) gr).getAccount();
                                        AppPrefs.getInstance().getUser().updateBackPkgGifCount(giftId, count);


                                        if (giftPanel != null) {
                                            giftPanel.resetGiftTypeSelection();
                                        }
                                    }
                                }

                                // The receiver's own data is fetched again from the server instead
                                // of being taken from the record.
                                if (AppPrefs.isCurrentUser(gr.getReciever().getUserId())) {
                                    if (client != null) {
                                        client.refreshUserInfo();
                                    }
                                }
                            }

                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                        case 2:
                            // Each failure status shows a different toast, and only to the sender.
                            // The other users see nothing.
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__5));
                            }
                            break;
                        case 4:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_16));
                            }
                            break;
                        case 5:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_17));
                            }
                            break;
                        default:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_18));
                            }
                            break;
                    }
                }
                break;
            case 4:
                if (obj != null) {
                    KnightMessage knightMessage = (KnightMessage) obj;
                    // Type 3 messages only tell the sender, through a toast, using the receiver's
                    // nickname. Other types are routed to public chat when the channel is 0, or to
                    // the whisper fragment otherwise.
                    if (knightMessage.getType() != 3) {
                        if (knightMessage.getChannel() == 0) {
                            //公告
                            if (knightMessage.getSender() != null && AppPrefs.isCurrentUser(knightMessage.getSender().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveSendedPublicMessage());
                            }
                            // manGod always reflects the sender of the latest channel-0 message,
                            // so a later normal message clears it again.
                            if (ManGodUtil.isManGod(knightMessage.getSender().getUserId())) {
                                manGod = true;
                            } else {
                                manGod = false;
                            }
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                        } else {
                            //私聊
                            if (knightMessage.getSender() != null && AppPrefs.isCurrentUser(knightMessage.getSender().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveSendedWhisperMessage());
                            }
                            if (controller != null) {
                                controller.getWhisperFragment().dispatchMessage(new TaggedValue(what, obj));
                            }
                        }
                    } else {
                        if (knightMessage.getSender() != null && knightMessage.getReceiver() != null && AppPrefs.isCurrentUser(knightMessage.getSender().getUserId())) {
                            ToastUtil.showToast(this, knightMessage.getReceiver().getNickName() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_10));
                        }
                    }
                }
                break;
            // For status 1, the operator gets a confirmation. If the target is the current user,
            // they are marked kicked, shown the exit notice naming the operator, and their client
            // is released. The target is also removed from the audience list for everyone.
            case 5:
                if (obj != null) {
                    GagRecord gr = (GagRecord) obj;
                    switch (gr.getStatus()) {
                        case 1:
                            if (gr.getOperator() != null && AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_11));
                            } else {
                                if (gr.getTarget() != null && AppPrefs.isCurrentUser(gr.getTarget().getUserId())) {
                                    if (switchState != null) {
                                        switchState.setKicked(true);
                                    }
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_12));
                                    showEnterNotice(gr.getOperator() != null ? gr.getOperator().getNickName() : null, gr.getTarget().getVipType());
                                    if (client != null) {
                                        client.release();
                                    }
                                }
                            }

                            if (controller != null) {
                                if (gr.getTarget() != null) {
                                    controller.removeAudience(gr.getTarget().getUserId());
                                }
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                        default:
                            // Unlike the status 1 branch, this one does not check the operator for
                            // null before reading the user id.
                            if (AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gr.getMessage());
                            }
                            break;
                    }
                }
                break;
            // Status 1 sets the gagged flag when the target is the current user. This gag record
            // does not touch the audience list.
            case 6:
                if (obj != null) {
                    GagRecord gr = (GagRecord) obj;
                    switch (gr.getStatus()) {
                        case 1:
                            if (gr.getOperator() != null && AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_13));
                            } else {
                                if (gr.getTarget() != null && AppPrefs.isCurrentUser(gr.getTarget().getUserId())) {
                                    if (switchState != null) {
                                        switchState.setGagged(true);

                                    }
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_14));
                                }
                            }

                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                        default:
                            if (AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gr.getMessage());
                            }
                            break;
                    }
                }
                break;
            // Clears the gagged flag for the target. Unlike codes 5 and 6, it requires both
            // operator and target, both for the toasts and for the chat line.
            case 7:
                if (obj != null) {
                    GagRecord gr = (GagRecord) obj;
                    switch (gr.getStatus()) {
                        case 1:
                            if (gr.getOperator() != null && gr.getTarget() != null) {
                                if (AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__3));
                                }

                                if (AppPrefs.isCurrentUser(gr.getTarget().getUserId())) {
                                    if (switchState != null) {
                                        switchState.setGagged(false);
                                    }
                                    EventBus.getDefault().post(new NormalEvent.LiveChatOperated());
                                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__4));
                                }

                                if (controller != null) {
                                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                                }
                            }
                            break;
                        default:
                            if (AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gr.getMessage());
                            }
                            break;
                    }
                }
                break;
            // Status 1 makes the target a guider locally, confirms to the operator and posts a
            // chat line. Other statuses only inform the operator.
            case 9:
                if (obj != null) {
                    GuardRecord gr = (GuardRecord) obj;
                    switch (gr.getStatus()) {
                        case 1:
                            if (gr.getTarget() != null && AppPrefs.isCurrentUser(gr.getTarget().getUserId())) {
                                AppPrefs.getInstance().getUser().setGuider(true);
                            }

                            if (gr.getOperator() != null && AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_15));
                            }

                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                        default:
                            if (gr.getOperator() != null && AppPrefs.isCurrentUser(gr.getOperator().getUserId())) {
                                ToastUtil.showToast(this, gr.getMessage());
                            }
                            break;
                    }
                }
                break;
            // A transfer clears the guider flag when the current user is the target, and the
            // transfer is always shown in public chat.
            case 10:
                if (obj != null) {
                    GiftTransferBean gt = (GiftTransferBean) obj;
                    if (gt != null && gt.getTarget() != null && AppPrefs.isCurrentUser(gt.getTarget().getUserId())) {
                        AppPrefs.getInstance().getUser().setGuider(false);
                    }

                    if (controller != null) {
                        controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                    }
                }
                break;
            case 11:
                if (obj != null) {
                    BackpackBean bean = (BackpackBean) obj;
                    // Routing by type: 1 goes to chat when the channel is 1 and to the rank panel
                    // otherwise; 3, 12, 13 and 14 go to whisper when they have content; 4 goes to
                    // chat; 5, 6, 7 and 15 go to the rank panel; 8 to 10 go to the lock panel. Any
                    // other type is dropped.
                    switch (bean.getType()) {
                        case 1:
                            if (bean.getChannel() == 1) {
                                if (controller != null) {
                                    controller.getPublicChatFragment().forwardChatMessage(bean);
                                }
                            } else {
                                if (controller != null) {
                                    controller.getPublicChatFragment().dispatchToRankPanel(bean);
                                }
                            }
                            break;
                        case 3:
                            if (null != bean.getContent()) {
                                if (controller != null) {
                                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, bean));
                                }
                            }
                            break;
                        case 4:
                            if (controller != null) {
                                controller.getPublicChatFragment().forwardChatMessage(bean);
                            }
                            break;
                        case 5:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToRankPanel(bean);
                            }
                            break;
                        case 6:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToRankPanel(bean);
                            }
                            break;
                        case 7:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToRankPanel(bean);
                            }
                            break;
                        case 8:
                        case 9:
                        case 10:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToLockPanel(bean);
                            }
                            break;
                        case 12:
                            if (null != bean.getContent()) {
                                if (controller != null) {
                                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, bean));
                                }
                            }
                            break;
                        case 13:
                        case 14:
                            if (null != bean.getContent()) {
                                if (controller != null) {
                                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, bean));
                                }
                            }
                            break;
                        case 15:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToRankPanel(bean);
                            }
                            break;
                    }
                }
                break;
            case 12:
                if (obj != null) {
                    BackpackBean reward = (BackpackBean) obj;
                    // For status 1 with non-empty content, type 11 goes to whisper and every other
                    // type to the rank panel. The current user is then notified, and with arg1 ==
                    // 1 their coins are taken from the reward.
                    switch (reward.getStatus()) {
                        case 1:
                            if (!TextUtils.isEmpty(reward.getContent())) {
                                switch (reward.getType()) {
                                    case 11:
                                        if (controller != null) {
                                            controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, reward));
                                        }
                                        break;
                                    default:
                                        if (controller != null) {
                                            controller.getPublicChatFragment().dispatchToRankPanel(reward);
                                        }
                                        break;
                                }

                            }

                            if (reward.getUser() != null && AppPrefs.isCurrentUser(reward.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_22));
                                if (arg1 == 1) {
                                    AppPrefs.getInstance().getUser().setuCoin(reward.getUser().getCoin());
                                    AppPrefs.getInstance().saveUser();
                                    if (giftPanel != null) {
                                        giftPanel.updateDisplay();
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (reward.getUser() != null && AppPrefs.isCurrentUser(reward.getUser().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__8));
                            }
                            break;
                        case 4:

                            if (reward.getUser() != null && AppPrefs.isCurrentUser(reward.getUser().getUserId())) {

                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_23));
                            }

                            break;
                        case 5:

                            if (reward.getUser() != null && AppPrefs.isCurrentUser(reward.getUser().getUserId())) {

                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_24));
                            }
                            break;
                        default:

                            if (reward.getUser() != null && AppPrefs.isCurrentUser(reward.getUser().getUserId())) {

                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_25));
                            }
                            break;
                    }
                }
                break;
            case 16:
                if (obj != null) {
                    GoodsRecord goods = (GoodsRecord) obj;
                    // Status 1 syncs the sender, with arg1 == 1. Status 2 only notifies the
                    // receiver. Status 3 syncs the receiver's data and coins, and only when arg1
                    // == 1. All three post a chat line.
                    switch (goods.getStatus()) {
                        case 1:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }

                            if (goods.getSender() != null && AppPrefs.isCurrentUser(goods.getSender().getUserId())) {
                                if (arg1 == 1) {
                                    LiveUser.syncCurrentUser(goods.getSender());
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__9));
                            }
                            break;
                        case 2:
                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }

                            if (goods.getReceiver() != null && AppPrefs.isCurrentUser(goods.getReceiver().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__10));
                            }
                            break;
                        case 3:
                            if (goods.getReceiver() != null && AppPrefs.isCurrentUser(goods.getReceiver().getUserId()) && arg1 == 1) {
                                LiveUser.syncCurrentUser(goods.getReceiver());
                                syncCoins();
                                if (giftPanel != null) {
                                    giftPanel.updateDisplay();
                                }
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__11));
                            }

                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                    }
                }
                break;
            case 17:
                if (obj != null && liveRoom != null) {
                    // The room data is parsed from the raw JSON string and updated in place, with
                    // this activity passed along.
                    liveRoom.updateFromJson((String) obj, this);
                }
                break;

            case 23:
                if (obj != null) {
                    // The list is stored only when the controller exists. It replaces audienceList
                    // wholesale rather than being merged with it.
                    List<AudienceList> newList = (List<AudienceList>) obj;
                    if (controller != null && newList != null) {
                        audienceList = newList;
                        if (controller.getAudienceFragment() != null) {
                            controller.getAudienceFragment().updateFans(newList);
                        }
                    }
                }
                break;
            case 25:
                if (inputPanel != null) {
                    // Sets the wealth level the input panel requires. It does not change the
                    // wealthLevel field of this activity.
                    inputPanel.setRequiredWealthLevel((int) obj);
                }
                break;
            // Free-gift records: on a successful send by the current user with arg1 == 1, the
            // input panel's free-gift count is updated from the sender's data.
            case 26:
                if (obj != null) {
                    GiftRecord gr = (GiftRecord) obj;
                    switch (gr.getStatus()) {
                        // 送礼成功
                        case 1:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId()) && arg1 == 1) {

                                EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                                LiveUser.syncCurrentUser(gr.getSender());
                                inputPanel.updateFreeGiftCount(gr.getSender().getFreeGiftCount());
                            }

                            if (controller != null) {
                                controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                            }
                            break;
                        case 2:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__6));
                            }
                            break;
                        case 4:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {

                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_19));
                            }
                            break;
                        case 5:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {

                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_20));
                            }
                            break;
                        default:
                            if (gr.getSender() != null && AppPrefs.isCurrentUser(gr.getSender().getUserId())) {
                                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_21));
                            }
                            break;
                    }
                }
                break;
            case 27:
                LogUtil.debug("fly_apple", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__12));
                if (obj != null && timer != null) {
                    timer.onFreeGiftChanged((FreeGiftChangeBean) obj);
                }
                break;

            // Red-packet gift messages: a send by the current user with arg1 == 1 syncs their data
            // and refreshes the gift panel. Any message with both sender and receiver then reaches
            // public chat.
            case 31:
                if (obj != null) {
                    GiftRecord redPacketMessage = (GiftRecord) obj;
                    if (redPacketMessage.getSender() != null && redPacketMessage.getReciever() != null) {
                        if (arg1 == 1 && AppPrefs.isCurrentUser(redPacketMessage.getSender().getUserId())) {
                            EventBus.getDefault().post(new NormalEvent.LiveSendedGift());
                            LiveUser.syncCurrentUser(redPacketMessage.getSender());
                            if (giftPanel != null) {
                                giftPanel.updateDisplay();
                            }
                        }

                        if (!GiftManager.getInstance().getRedpacketGiftIds().containsKey(redPacketMessage.getGiftId())) {
                            RoomConfig config = new RoomConfig();
                            config.type = (redPacketMessage.getSender() == null) ? 0 : redPacketMessage.getSender().getUserId();
                            config.version = redPacketMessage.getGiftCount();
                            config.rank = redPacketMessage.getGiftId();
                            config.title = redPacketMessage.getSender().getNickName();
                            config.imageUrl = redPacketMessage.getSender().getAvatarUrl();
                            config.subtitle = redPacketMessage.getReciever().getNickName();
                            config.linkUrl = redPacketMessage.getReciever().getAvatarUrl();
                            config.tag = redPacketMessage.getGiftName();
                            if (redPacketMessage.getReciever().getUserId() == anchor.anchorId) {
                                config.visible = false;
                            } else {
                                config.visible = true;
                            }
                        }

                        if (controller != null) {
                            controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                        }
                    }
                }
                break;
            case 33: {
                // Syncs the current user's data and pushes coins to the web view only when arg1 ==
                // 1 and the update is about that user.
                LiveUser user = (LiveUser) obj;
                if (user != null && AppPrefs.isCurrentUser(user.getUserId()) && arg1 == 1) {
                    LiveUser.syncCurrentUser(user);
                    if (giftPanel != null) {
                        giftPanel.updateDisplay();
                    }
                    syncCoins();
                }
                break;
            }
            case 40: {
                JSONObject backPkgJson = (JSONObject) obj;
                if (backPkgJson != null) {
                    // Replaces the stored backpack from the "backpack" array, then resets the gift
                    // selection so the panel stops showing counts that no longer hold.
                    AppPrefs.getInstance().getUser().updateBackPkgGiftsHashMap(backPkgJson.optJSONArray("backpack"));
                    if (giftPanel != null) {
                        giftPanel.resetGiftTypeSelection();
                    }
                }
                break;
            }
            case 44: {
                RedPacketBean redPacket = (RedPacketBean) obj;
                if (redPacket != null) {
                    // The expiry is the countdown plus one second, counted from now. For example,
                    // a countdown of 9 expires 10000 ms from now.
                    redPacket.setExpireTime((redPacket.getCountdown() + 1) * 1000 + System.currentTimeMillis());
                    switch (redPacket.getMsgType()) {
                        case 0:
                            if (controller != null) {
                                if (controller.getPublicChatFragment() != null && redPacket.getMessage() != null && !"".equals(redPacket.getMessage())) {
                                    controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                                }
                            }
                            break;
                        // Type 2 opens the red-packet view only for packets of this room's anchor.
                        // The view is created on first use and then reused.
                        case 2:
                            if (redPacket.getAnchor() != null && redPacket.getAnchor().getUserId() == anchor.anchorId) {
                                if (redPackView == null) {
                                    redPackView = new FruitGameRedPackView(this);
                                }
                                redPackView.show(redPacket.getGiftId(), redPacket.getRedId(), redPacket.getSender());
                            }
                            break;
                    }
                }
                break;
            }
            case 45:
            case 46: {
                RedPacketBean redPacketBean = (RedPacketBean) obj;
                // Red-packet actions from other anchors' rooms are ignored entirely.
                if (redPacketBean == null || redPacketBean.getAnchor() == null || redPacketBean.getAnchor().getUserId() != anchor.anchorId) {
                    break;
                }
                switch (redPacketBean.getAction()) {
                    case 1:
                        // Action 1 shows the amount only to the taker and only when it is above
                        // zero. With arg1 == 1, the taker's coins are then fetched again, and the
                        // chat line is posted for any positive amount.
                        if (redPacketBean.getTaker() != null && AppPrefs.isCurrentUser(redPacketBean.getTaker().getUserId())) {
                            if (redPacketBean.getAmount() > 0) {
                                if (redPackView == null) {
                                    redPackView = new FruitGameRedPackView(this);
                                }
                                redPackView.showResult(true, "" + redPacketBean.getAmount());

                                if (arg1 == 1) {
                                    if (client != null) {
                                        client.refreshUserInfo();
                                    }
                                }
                            }
                        }

                        if (controller != null && redPacketBean.getAmount() > 0) {
                            controller.getPublicChatFragment().dispatchToWhisper(new TaggedValue(what, obj));
                        }
                        break;
                    case 2:
                    case 3:
                        break;

                    // Action 7 closes an open red-packet view and explains why with a toast, only
                    // to the taker.
                    case 7:
                        if (redPacketBean.getTaker() != null && AppPrefs.isCurrentUser(redPacketBean.getTaker().getUserId())) {
                            if (redPackView != null) {
                                redPackView.dismiss();
                            }
                            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_26));
                        }
                        break;
                    // Any action not listed above shows the failure result, even to users who did
                    // not take part.
                    default:
                        if (redPackView == null) {
                            redPackView = new FruitGameRedPackView(this);
                        }
                        redPackView.showResult(false, "");
                        break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * On a win, this applies the lock status when it is non-zero, stores the gold, loads the
     * current bets from the identifier-order string and enables the bottom bar. On a loss with
     * result 9 or 10, a gift result with flag false is shown instead. Any other loss disables the
     * bottom bar. Every path then clears the busy flag.
     */
    private void handleFruitResult(FruitGameStatus fruitGameStatus) {
        // 更新下注状态
        if (fruitGameStatus != null && controller != null) {
            if (fruitGameStatus.isWin()) {
                if (fruitGameStatus.getGameStatus() != 0) {
                    controller.setLockStatus(fruitGameStatus.getGameStatus());
                }

                updateCoins(fruitGameStatus.getGoldNow());

                //更新下注值
                String betString = fruitGameStatus.getIdentifierOrder();
                if (!TextUtils.isEmpty(betString)) {
                    parseBetMap(betString);
                }

                setBottomEnabled(true);
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_32));

            } else {
                if (fruitGameStatus.getResult() == 9 || fruitGameStatus.getResult() == 10) {
                    GameResult gameResult = new GameResult(fruitGameStatus);
                    gameResult.flag = false;
                    controller.showGiftResult(gameResult);
                } else {
                    setBottomEnabled(false);
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_33));
                }
            }

            waiting = false;
            controller.setDialogBusy(waiting);
        }
    }

    /**
     * Keeps the field and the controller in step. It calls the controller without a null check, so
     * callers must reach it only while the controller exists.
     */
    private void setBottomEnabled(boolean enabled) {
        bottomEnabled = enabled;
        controller.setBetStatus(enabled);
    }

    /**
     * Parses "id,bet|id,bet". For example, "3,100|7,50" gives {3=100, 7=50}. Empty segments and
     * segments with fewer than two fields are skipped, fields after the second are ignored, and a
     * repeated id keeps its last amount.
     */
    private void parseBetMap(String betString) {
        Map<Integer, Integer> betMap = new HashMap<>();
        String[] components = betString.split("\\|");
        try {
            for (int i = 0; i < components.length; i++) {
                String s = components[i];
                Integer id;
                Integer bet;
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                String[] pair = s.split(",");
                if (pair == null || pair.length < 2 || pair[0] == null || pair[1] == null) {
                    continue;
                }

                // A field that is not a number, such as " 5" with a leading space, throws here.
                // The catch then skips setCurrentBetMap, so none of the string's bets are applied.
                id = Integer.valueOf(pair[0]);
                bet = Integer.valueOf(pair[1]);
                betMap.put(id, bet);
            }

            controller.setCurrentBetMap(betMap);

        } catch (NumberFormatException ne) {
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * SparseArray.get returns null for an unknown id.
     */
    private GameUserInfo getGameItem(int id) {
        return gameItems.get(id);
    }


    /**
     * Saves the coins to the stored user first, so that syncCoins reads the new value when it
     * pushes coins to the web view.
     */
    private void updateCoins(int coins) {
        AppPrefs.getInstance().getUser().setuCoin(coins);
        AppPrefs.getInstance().saveUser();
        syncCoins();
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for this
     * action get the coins and the credit.
     */
    private void sendCoinBroadcast(int coins, int credit) {
        Intent intent = new Intent();
        intent.setAction("com.cydero.m95xiu.LiveGGExchargeActivity.updateCoinsAndCredit");
        intent.putExtra("receiver_update_coins", coins);
        intent.putExtra("receiver_update_credits", credit);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Replaces betMap with the pending bets and then empties the pending map. For example, pending
     * {2=30} and betMap {5=10} become betMap {2=30} and pending {}. An empty or null pending map
     * leaves betMap as it was. The bottom bar is re-enabled in every case.
     */
    private void commitBetMaps() {
        if (pendingBetMap != null && !pendingBetMap.isEmpty()) {
            if (betMap == null) {
                betMap = new HashMap<>();
            } else {
                betMap.clear();
            }

            for (Map.Entry<Integer, Integer> entry : pendingBetMap.entrySet()) {
                int id = entry.getKey().intValue();
                int bet = entry.getValue().intValue();
                betMap.put(id, bet);
            }

            pendingBetMap.clear();
        }
        setBottomEnabled(true);
    }

    /**
     * On success, refreshes the gift panel and pushes the stored coins. A failure result is
     * ignored.
     */
    @Override
    public void onResult(boolean result, String message) {
        if (result) {
            if (giftPanel != null) {
                giftPanel.updateDisplay();
            }
            syncCoins();
        }
    }

    /**
     * Always reads the stored user's coins rather than taking a value, so callers must save new
     * coins before calling it.
     */
    public void syncCoins() {
        Log.i("fruit_game", "syncCoinsToWebview " + AppPrefs.getInstance().getUser().getuCoin() );

        if (webView != null) {
            webView.sendFruitGameCoinsToWeb(AppPrefs.getInstance().getUser().getuCoin());
        }


    }

    public void refreshClient() {
        if (client != null) {
            client.refreshUserInfo();
        }
    }


    public void sendRequestToWeb(JSONObject json) {
        webView.sendFruitGameRequestToWeb(json);
    }

    /**
     * The -19 handler passes the current gold and score as these two arguments.
     */
    public void sendExchangeInfo(int rate, int minrate) {
        if (webView != null) {
            webView.sendFruitGameExchangeInforToWeb(rate, minrate);
        }
    }

    /**
     * After a successful payment, coins are pushed to the web view, the register-type-6 flag is
     * turned off, the daily popup task is scheduled and the box menu is refreshed. A failed
     * payment changes nothing.
     */
    @Override
    public void onUpdateListener(boolean success, String errorCode, PayParams payParams) {
        if (success) {
            syncCoins();
            // the flag only exists for users of register type 6
            if (getGameFlag() != null) {
                getGameFlag().setEnabled(false);
            }
            postRefreshDelayed();
            if (controller != null && controller.getBoxFragment() != null) {
                controller.getBoxFragment().refreshMenu();
            }

        }
    }

    /**
     * Only one room activity is kept as the application's current activity: any earlier one is
     * finished, this one is registered, and the stored user is loaded again.
     */
    private void initApp() {
        AppPrefs.getInstance().getUser().setGuider(false);
        if (LokApp.getInstance() != null) {
            if (LokApp.getInstance().getCurrentActivity() != null) {
                LokApp.getInstance().getCurrentActivity().finish();
                LokApp.getInstance().setCurrentActivity((RoomBaseFragmentActivity) null);

            }
            LokApp.getInstance().setCurrentActivity(LiveFruitGameActivity.this);
            AppPrefs.getInstance().loadUser();
            LogUtil.info("ffff", "LokApp.app() != null.......");
        } else {
            LogUtil.info("ffff", "LokApp.app() is null.......");
        }
    }

    /**
     * Order matters here. The room data and switchState exist before the helpers that receive this
     * activity are built, and the controller exists before it is set as the gift panel's listener.
     * The keep-alive task is posted for 30000 ms and the hide task for 1500 ms.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.pgs_loading);
        clientState = 0;
        homeClick = false;
        homeKeyWatcher = new HomeKeyWatcher(this);
        homeKeyWatcher.setListener(this);
        homeKeyWatcher.register();
        liveRoom = new GiftRank();
        liveAnimState = LiveUtil.LiveAnimState.LAE_INIT;
        switchState = new SwitchState();
        webView = new LiveFruitGameWebView(this);
        giftPanel = new GiftPanel(this);
        controller = new FruitGameController(this);
        inputPanel = new FruitGameInputPanel(this);
        callStateMonitor = new CallStateMonitor(this);
        callStateMonitor.register();
        timer = new FruitGameTimer(this);
        animController = new FruitGameAnchorPanel(this);
        findViewById(R.id.v_top_touch).setOnTouchListener(new FruitGameTouchListener(this));
        handler.postDelayed(new FruitGameKeepAliveTask(this), 30000);
        handler.postDelayed(new FruitGameHideTask(this), 1500);
        if (giftPanel != null) {
            giftPanel.setGiftListener(controller);
        }
        NetReceiver.register(this);
        checkRegisterType();
    }

    /**
     * Builds the client once, from the chat host and port, the session id, and the user and anchor
     * ids as strings. If a client already exists, this does nothing.
     */
    private void connectClient() {
        if (client == null) {
            client = new FruitGameClient(ServerConfig.CHAT_HOST, ServerConfig.CHAT_PORT, AppPrefs.getInstance().getUser().getuSessionId(),
                    "" + AppPrefs.getInstance().getUser().getuId(), "" + anchor.anchorId);
            client.setListener(this);
        }
    }

    /**
     * Rebuilds only a client that was marked as disconnected (state 2). The state passes through
     * 3, and connectClient then creates a fresh client. In any other state the call is only
     * logged.
     */
    final void reconnectClient() {
        if (client != null && clientState == 2) {
            client.release();
            client = null;
            clientState = 3;
            connectClient();
            LogUtil.info("ffff", "reConnetWebSocket......");
        } else {
            LogUtil.info("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__13));
        }
    }

    /**
     * An id of 0 or less never matches, even if the anchor id were 0.
     */
    public boolean isCurrentAnchor(int id) {
        return anchor != null && id > 0 && anchor.anchorId == id;
    }

    /**
     * Known link keywords open the pay page or the login screen, buy a car, open the user menu,
     * treasure or web pages, or, for the share keyword, do nothing, and each returns early. A null
     * or unknown link falls through to the chat menu dialog for that user.
     */
    public void handleMessageLink(LiveUser user) {
        if (user != null) {
            String link = user.getLink();
            if (link != null) {
                if (link.equals("95xiu_charge")) {
                    // A logged-out user gets the login screen at once here, and ensureLogin also
                    // posts its delayed login task.
                    if (ensureLogin()) {
                        openPayPage();
                    } else {
                        ToastUtil.openActivity(this, LoginActivity.class, new Bundle());
                    }
                    return;
                } else if (link.equals("95xiu_login")) {
                    ToastUtil.openActivity(this, LoginActivity.class, new Bundle());
                    return;
                } else if (link.equals("95xiu_share")) {
                    return;
                } else if (link.equals("95xiu_car")) {
                    if (ensureLogin()) {
                        showCarBuy(user.getCarId());
                    }
                    return;
                } else if (link.equals("95xiu_jum_to_room")) {
                    RoomNavigator.showUserMenu(this, user.getUserId(), user.getNickName());
                    return;
                } else if (link.equals("95xiu_jum_to_treasure")) {
                    RoomNavigator.tryEnterWebLoad(this);
                    return;
                } else if (link.equals("95xiu_jum_to_webview")) {
                    Bundle bundleTaskView = new Bundle();
                    bundleTaskView.putString("web_url", user.getWebUrl());
                    bundleTaskView.putString("left_sub", "\u5173\u95ed");
                    ToastUtil.openActivity(this, WebLoadActivity.class, bundleTaskView);
                    return;
                }
            }

            // dialogShowing is set before show(), so a second tap that arrives while the dialog is
            // opening does not create another one.
            if (!dialogShowing) {
                ChatMenuDialog dialog = new ChatMenuDialog(this, user, this);
                dialogShowing = true;
                dialog.setOnDismissListener(new FruitGameDismissResetListener(this));
                dialog.show();
            }
        }
    }

    /**
     * Posts the daily popup task after 2000 ms. It is skipped after finish() has cleared the
     * handler.
     */
    private void postRefreshDelayed() {
        if (handler != null) {
            handler.postDelayed(new FruitGameDailyPopupTask(this), 2000);
        }
    }

    /**
     * Returns true when the call was throttled (less than 300 ms since the last accepted switch)
     * or asked for the state already active. For example, a call at 1000 ms with the last switch
     * at 800 ms returns true and does nothing.
     */
    public boolean switchAnimState(LiveUtil.LiveAnimState animState) {
        // true when switched too soon or the state did not change
        boolean unchanged = true;
        if (System.currentTimeMillis() - lastSwitchTime >= 300) {
            lastSwitchTime = System.currentTimeMillis();
            if (progressBar != null) {
                // Runs on every call that passes the throttle, even when the state is unchanged,
                // so the loading bar is hidden by the first accepted switch.
                progressBar.setVisibility(View.GONE);
            }
            if (liveAnimState != animState) {
                liveAnimState = animState;
                LogUtil.verbose("aaaa", "mLiveAnimEnum: " + liveAnimState);
                switch (liveAnimState) {
                    case LAE_LOGIN: {
                        if (giftPanel != null) {
                            giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                        }
                        if (inputPanel != null) {
                            inputPanel.setInputMode(LiveUtil.LiveAnimState.LAE_NULL);
                        }
                    }
                    break;
                    case LAE_NULL: {
                        if (animController != null) {
                            animController.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                        }
                        if (giftPanel != null) {
                            giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                        }
                        if (inputPanel != null) {
                            inputPanel.setInputMode(LiveUtil.LiveAnimState.LAE_NULL);
                        }
                    }
                    break;
                    case LAE_ANCHOR_INFO: {
                        if (animController != null) {
                            animController.setState(LiveUtil.AnimState.AE_VISIABLE);
                        }
                        if (giftPanel != null) {
                            giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                        }
                        if (inputPanel != null) {
                            inputPanel.setInputMode(LiveUtil.LiveAnimState.LAE_NULL);
                        }
                    }
                    break;
                    // 礼物
                    case LAE_GIFT: {
                        if (giftPanel != null) {
                            giftPanel.setState(LiveUtil.AnimState.AE_VISIABLE);
                        }
                        if (inputPanel != null) {
                            inputPanel.setInputMode(LiveUtil.LiveAnimState.LAE_NULL);
                        }
                    }
                    break;
                    case LAE_INPUT_TEXT:
                    case LAE_EXPRESSION:
                    // These three input modes hide the gift panel and pass the requested mode on
                    // to the input panel. Every other handled state resets the input panel to
                    // LAE_NULL.
                    case LAE_TALK_OTHERS: {
                        if (giftPanel != null) {
                            giftPanel.setState(LiveUtil.AnimState.AE_IN_VISIABLE);
                        }
                        if (inputPanel != null) {
                            inputPanel.setInputMode(animState);
                        }
                    }
                    break;
                    default:
                        break;
                }
                unchanged = false;
            }
        }

        return unchanged;
    }

    /**
     * Returns true when the id is the current user's own, so callers can refuse actions aimed at
     * oneself. The message is shown only when it is not null.
     */
    public boolean checkUserBlocked(int id, String msg) {
        boolean block = false;
        if (AppPrefs.isCurrentUser(id)) {
            if (msg != null) {
                ToastUtil.showToast(this, msg);
            }
            block = true;
        }
        return block;
    }

    /**
     * Checks run in order: login, known gift, then either backpack stock or coin balance, then the
     * knight restrictions. A backpack gift with enough stock returns 2 at once and never reaches
     * the knight check.
     */
    public int checkGiftAvailable(boolean isBackPkgGift, int giftId, int giftAccount) {
        int result = 0;  // 0:result fail   1:去发条件-正常礼物    2:去发条件-背包礼物
        if (!ensureLogin()) {
            return result;
        }
        GiftBean gb = GiftManager.getInstance().getGiftBean(giftId);
        if (gb == null) {
            return result;
        }

        if (isBackPkgGift) {
            GiftCountBean backPkgGift = AppPrefs.getInstance().getUser().getBackPkgGiftBean(giftId);
            if (backPkgGift == null) {
                return result;
            }
            if (backPkgGift.getCount() >= giftAccount) {
                return 2;
            } else {
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__21) + backPkgGift.getCount());
                return result;
            }
        } else {
            //判断余额，如果余额不足，则直接跳转支付页
            int uCoin = AppPrefs.getInstance().getUser().getuCoin();
            // For example, 500 coins, a price of 100 and a count of 6 give -100, so the user is
            // told and sent to the pay page, and the result is 0.
            if ((uCoin - gb.getPrice() * giftAccount) < 0) {
                ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__22));
                openPayPage();
                return result;
            }
        }

        // Gifts in either restricted set need a knight type. Type 1 may send only gifts outside
        // the Bm set, types 2 and 3 may send both, and any other type gets a toast and result 0.
        if (GiftManager.getInstance().getQsGiftIds().contains(giftId) || GiftManager.getInstance().getBmGiftIds().contains(giftId)) {
            switch (AppPrefs.getInstance().getUser().getKnightType()) {
                case 1:
                    if (GiftManager.getInstance().getBmGiftIds().contains(giftId)) {
                        ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_36));
                    } else {
                        result = 1;
                    }
                    break;
                case 2:
                case 3:
                    result = 1;
                    break;
                default:
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_37));
                    break;
            }
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * When logged out, this returns false at once and posts the login task after 300 ms. Callers
     * therefore only need to stop their own action.
     */
    public boolean ensureLogin() {
        boolean result = true;
        if (!AppPrefs.getInstance().isLogin()) {
            result = false;
            if (handler != null) {
                handler.postDelayed(new FruitGameLoginTask(this), 300);
            }

        }
        return result;
    }

    public void openPayPage() {
        PayUtil.startPay(this, this);
    }


    /**
     * The text depends on whether an operator name is given and whether the VIP type is 2, which
     * gives four explanation variants, and the OK label also depends on the VIP type.
     */
    public void showEnterNotice(String name, int vipType) {
        AppNormalDialog dialog = new GameExitDialog(this, this, R.style.DialogTheme, vipType);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        if (name != null) {
            spanBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_39));
            spanBuilder.append(SpanHelper.coloredText(this, name, R.color.live_chat_normal_user_color));
            if (vipType != 2) {
                spanBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__24));
            } else {
                spanBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_40));
            }
        } else {
            if (vipType != 2) {
                spanBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__25));
            } else {
                spanBuilder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__26));
            }
        }

        dialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_41));
        dialog.getExplainView().setText(spanBuilder, TextView.BufferType.SPANNABLE);
        if (vipType != 2) {
            dialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_42));

        } else {
            dialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_43));

        }
        dialog.setOnCancelListener(new FinishOnCancelListener(this));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * The same position is handed to the item click listener and the cancel listener, so both act
     * on the entry that opened the dialog.
     */
    public void showListDialog(int position) {
        if (listDialog != null) {
            listDialog.dismiss();
            listDialog = null;
        }
        listDialog = new GameListDialog(this, this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__27), ConfigManager.getInstance().getVipItems(),
                new VipItemClickListener(this, position), position);
        listDialog.setOnCancelListener(new ReturnOnCancelListener(this, position));
        listDialog.show();
    }

    /**
     * Action 0 finishes the activity. Every other action, 1 included, only dismisses the dialog
     * when it is not null.
     */
    void handleDialogAction(Dialog dialog, int action) {
        switch (action) {
            case 0: {
                finish();
            }
            break;
            case 1: {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
            break;
            default: {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            break;
        }
    }

    private void showCarBuy(int carId) {
        CarBuyDialog carBuyDialog = new CarBuyDialog(this);
        carBuyDialog.setCarId(carId);
        carBuyDialog.show();
    }

    /**
     * Only logged-in users with register type 6 get a game flag, created enabled, and the daily
     * popup task is scheduled for them. onUpdateListener turns the flag off after a successful
     * payment.
     */
    private void checkRegisterType() {
        LogUtil.debug("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity__30) + AppPrefs.getInstance().getUser().getuRegisterType());
        if (AppPrefs.getInstance().isLogin()
                && AppPrefs.getInstance().getUser().getuRegisterType() == 6) {
            gameFlag = new BooleanFlag();
            gameFlag.setEnabled(true);
            postRefreshDelayed();
        }
    }

    /**
     * Only the new score is sent to the server. The old score is not used.
     */
    @Override
    public void onExchange(int oldScore, int newScore) {
        if (client != null) {
            client.exchangeScore(newScore);
        }
    }

    /**
     * The listener is set statically before the exchange screen starts, so that screen can call
     * onExchange back on this activity. Logged-out users get no screen.
     */
    public void openExchange() {
        if (ensureLogin()) {
            LiveGGExchargeActivity.setExchangeListener(this);
            Intent intent = new Intent(this, LiveGGExchargeActivity.class);
            intent.putExtra("excharge_type", 2);
            startActivity(intent);
        }
    }

    /**
     * The menu ids are drawable resource ids. Private and public chat refuse to target the current
     * user, and the gag and kick items only show a toast.
     */
    @Override
    public void onItemChosen(int menuId, LiveUser user) {
        if (user != null) {
            switch (menuId) {
                // 修改昵称
                case R.drawable.chat_my_alter_nickname:
                    ToastUtil.openActivity(this, UserInfoActivity.class, null);
                    break;
                // 我的关注
                case R.drawable.chat_my_attend:
                    ToastUtil.openActivity(this, MyAttendActivity.class, null);
                    break;
                case R.drawable.chat_my_money:
                    LiveFruitGameActivity.this.openPayPage();
                    break;

                // 查看资料
                case R.drawable.ichat_talking_data:
                    RoomNavigator.openUserById(this, user.getUserId());
                    break;

                // 私聊
                case R.drawable.ichat_talking_private:
                    if (ensureLogin() && !checkUserBlocked(user.getUserId(), "这是你自己哦~")) {
                        inputPanel.addTalker(user);
                        // Private chat passes 1 with the retry task, while public chat below
                        // passes 0 with the plain delayed task.
                        inputPanel.onChatTypeChanged(new DelayedInputTextRetryTask(this, 1));
                    }
                    break;
                // 公屏
                case R.drawable.ichat_talking_public:
                    if (ensureLogin() && !checkUserBlocked(user.getUserId(), "这是你自己哦~")) {
                        inputPanel.addTalker(user);
                        inputPanel.onChatTypeChanged(new DelayedInputTextTask(this, 0));
                    }
                    break;
                // 礼物
                case R.drawable.ichat_talking_send_gift:
                    if (giftPanel != null) {
                        giftPanel.selectReceiver(user);
                        // The receiver is selected before the gift panel opens. If the switch is
                        // throttled, the receiver is set but the panel stays closed.
                        switchAnimState(LiveUtil.LiveAnimState.LAE_GIFT);
                    }
                    break;
                // 禁言
                case R.drawable.ichat_talking_gag:
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_45));
                    break;
                // 踢人
                case R.drawable.ichat_talking_kick:
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgameactivity_44));
                    break;
                // 举报
                case R.drawable.ichat_talking_inform:
                    RoomNavigator.openReportPage(this, user);
                    break;
            }
        }

    }
}
