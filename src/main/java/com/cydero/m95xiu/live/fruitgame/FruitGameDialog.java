/*
 * Shows a bottom-anchored betting panel for a four-fruit game. Tapping a fruit adds the chosen
 * single-bet amount to that fruit's total and sends it through the host activity's
 * FruitGameClient. Most shared state is read from the current activity that LokApp holds, and only
 * when it is a LiveFruitGameActivity: the default and maximum bets, the pending and previous bet
 * maps, the bet-allowed flag and the client. The fragment is created through newInstance, reads
 * its arguments in onCreate, binds views and restores state in onCreateDialog, and sets the lock
 * button in onStart. From then on, the public chat fragment drives it through the listener
 * methods, which clear the betting flag, merge confirmed bets, zero the totals and deliver
 * results.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.roombean.GameResult;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fruit types are integer keys throughout: 1 apple, 2 pear, 3 banana, 4 berries, matching onClick,
 * setFruitCoins and buildRepeatArray.
 */
public class FruitGameDialog extends DialogFragment implements View.OnClickListener, FruitGamePublicChatFragment.FruitGameDialogListener {

    /**
     * The Dialog built in onCreateDialog; every view is looked up through it, so binding must
     * follow setContentView.
     */
    private Dialog dialog;


    private ImageView iv_fruit_game_apple;
    private ImageView iv_fruit_game_pear;
    private ImageView iv_fruit_game_banana;
    private ImageView iv_fruit_game_berries;
    private ImageView iv_repeat_again;
    private ImageView iv_close;
    private ImageView iv_single_bet_100;
    private ImageView iv_single_bet_1000;
    private ImageView iv_single_bet_10000;
    private TextView tv_apple_coins;
    private TextView tv_pear_coins;
    private TextView tv_banana_coins;
    private TextView tv_berries_coins;
    private ImageButton ib_fruit_game_screen_lock;


    //当前每个fruit的下注单注数
    private int singleBetCoins = 100;
    //每种水果最多可以下注的秀币
    private int maxBetPerFruit;
    //界面已重置,待解锁后刷新重复下注按钮
    private boolean repeatPending = false;
    //是否在下注
    private boolean betting = false;
    //是否可以下注
    private boolean canBet = true;
    //是否显示锁屏按钮
    private boolean screenLocked;
    //游戏结果的提示
    private String resultTip = "";

    //界面距离屏幕底部距离
    private int bottomDistance;

    //之前的下注记录
    private Map<Integer, Integer> lastBetMap;

    //当前的下注记录
    private Map<Integer, Integer> currentBetMap;

    //是否收到中奖结果
    private boolean hasResult;

    /**
     * Uses the app-wide current activity rather than getActivity(). Every helper below checks it
     * for null and for LiveFruitGameActivity before casting, and otherwise falls back to a
     * default: 100, 50000, false or a null client.
     */
    private Activity getHostActivity() {
        return LokApp.getInstance().getCurrentActivity();
    }


    /**
     * Packs the lock flag and bottom offset into the arguments, which onCreate reads back, so they
     * survive fragment recreation.
     */
    public static FruitGameDialog newInstance(boolean showScreenLock, int bottomDistance) {
        FruitGameDialog fragment = new FruitGameDialog();
        Bundle args = new Bundle();
        args.putBoolean("fruit_game_show_lock", showScreenLock);
        args.putInt("fruit_game_bottom_dis", bottomDistance);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, screenLocked stays false and bottomDistance stays 0, so the lock
        // button is hidden and the panel sits flush at the bottom.
        if (null != bundle) {
            screenLocked = bundle.getBoolean("fruit_game_show_lock");
            bottomDistance = bundle.getInt("fruit_game_bottom_dis");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateDialog has already run by this point, so the lock button is bound before its
        // visibility is set.
        setLockVisible(screenLocked);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.HeadlineGiftDialogTheme);
        dialog.setContentView(R.layout.fragment_live_fruit_game);
        //指定Dialog 显示在底部
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // With BOTTOM gravity, y is an offset up from the bottom edge; for example, 200 lifts the
        // panel 200 pixels above it.
        dialog.getWindow().getAttributes().y = bottomDistance;
        bindViews();
        return dialog;
    }


    private void bindViews() {
        iv_fruit_game_apple = (ImageView) dialog.findViewById(R.id.iv_fruit_game_apple);
        iv_fruit_game_pear = (ImageView) dialog.findViewById(R.id.iv_fruit_game_pear);
        iv_fruit_game_banana = (ImageView) dialog.findViewById(R.id.iv_fruit_game_banana);
        iv_fruit_game_berries = (ImageView) dialog.findViewById(R.id.iv_fruit_game_berries);
        iv_repeat_again = (ImageView) dialog.findViewById(R.id.iv_repeat_again);
        iv_close = (ImageView) dialog.findViewById(R.id.iv_close);


        iv_single_bet_100 = (ImageView) dialog.findViewById(R.id.iv_single_bet_100);
        iv_single_bet_1000 = (ImageView) dialog.findViewById(R.id.iv_single_bet_1000);
        iv_single_bet_10000 = (ImageView) dialog.findViewById(R.id.iv_single_bet_10000);
        tv_apple_coins = (TextView) dialog.findViewById(R.id.tv_apple_coins);
        tv_pear_coins = (TextView) dialog.findViewById(R.id.tv_pear_coins);
        tv_banana_coins = (TextView) dialog.findViewById(R.id.tv_banana_coins);
        tv_berries_coins = (TextView) dialog.findViewById(R.id.tv_berries_coins);
        //屏幕锁
        ib_fruit_game_screen_lock = (ImageButton) dialog.findViewById(R.id.ib_fruit_game_screen_lock);
        // restoreState sets text and drawables on the bound views, so it must come after every
        // findViewById above.
        restoreState();

        iv_fruit_game_apple.setOnClickListener(this);
        iv_fruit_game_pear.setOnClickListener(this);
        iv_fruit_game_banana.setOnClickListener(this);
        iv_fruit_game_berries.setOnClickListener(this);
        iv_repeat_again.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        iv_single_bet_100.setOnClickListener(this);
        iv_single_bet_1000.setOnClickListener(this);
        iv_single_bet_10000.setOnClickListener(this);
        //锁屏
        ib_fruit_game_screen_lock.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The lock button and the close button do the same thing here: both just dismiss the
            // dialog.
            case R.id.ib_fruit_game_screen_lock:
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.iv_single_bet_100:
                // setSingleBet stores the amount and reports it to the activity, then
                // selectSingleBet swaps the three chip images so only the chosen one looks
                // pressed.
                setSingleBet(100);
                selectSingleBet(100);
                break;
            case R.id.iv_single_bet_1000:
                setSingleBet(1000);
                selectSingleBet(1000);
                break;
            case R.id.iv_single_bet_10000:
                setSingleBet(10000);
                selectSingleBet(10000);
                break;
            case R.id.iv_fruit_game_apple:
                // Once a result with tip text has arrived, fruit taps only repeat the tip. Nothing
                // in this class sets hasResult back to false.
                if (hasResult && !TextUtils.isEmpty(resultTip)) {
                    showResultTip();
                } else {
                    placeBet(tv_apple_coins, 1);
                }
                break;
            case R.id.iv_fruit_game_pear:
                if (hasResult && !TextUtils.isEmpty(resultTip)) {
                    showResultTip();
                } else {
                    placeBet(tv_pear_coins, 2);
                }

                break;
            case R.id.iv_fruit_game_banana:
                if (hasResult && !TextUtils.isEmpty(resultTip)) {
                    showResultTip();
                } else {
                    placeBet(tv_banana_coins, 3);
                }

                break;
            case R.id.iv_fruit_game_berries:
                if (hasResult && !TextUtils.isEmpty(resultTip)) {
                    showResultTip();
                } else {
                    placeBet(tv_berries_coins, 4);
                }
                break;
            case R.id.iv_repeat_again:
                if (hasResult && !TextUtils.isEmpty(resultTip)) {
                    showResultTip();
                } else {
                    // hasLastBet also reloads lastBetMap from the activity, so the repeat sends
                    // the latest previous-round map. The button is then disabled to stop a second
                    // repeat in the same round.
                    if (!betting && hasLastBet()) {
                        repeatLastBet(lastBetMap);
                        setRepeatEnabled(false);
                    } else {
                        Toast.makeText(getHostActivity(), "已下注,请稍等~", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void restoreState() {
        // The repeat button starts disabled. It is enabled only when there is no pending bet for
        // this round but a previous round's bet exists; a pending bet instead redraws its totals.
        setRepeatEnabled(false);
        //是否有当前的下注报文
        if (hasCurrentBet()) {
            showBetMap(currentBetMap);
        } else {
            if (hasLastBet()) {
                setRepeatEnabled(true);
            }
        }
        // The default chip comes from the activity's getWealthLevel, or 100 without one. A value
        // other than 100, 1000 or 10000 still becomes singleBetCoins, but no chip image changes.
        singleBetCoins = getSingleBetDefault();
        selectSingleBet(singleBetCoins);
        maxBetPerFruit = getMaxBetPerFruit();
        loadCanBet();
    }

    //之前的下注数据
    private boolean hasLastBet() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            lastBetMap = ((LiveFruitGameActivity) getHostActivity()).getBetMap();
            // Caches the activity's map into lastBetMap as a side effect and returns true for any
            // non-null, non-empty map.
            return null != lastBetMap && !lastBetMap.isEmpty() && !lastBetMap.equals("{}");
        }
        return false;
    }

    //当前下注报文
    private boolean hasCurrentBet() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            currentBetMap = ((LiveFruitGameActivity) getHostActivity()).getPendingBetMap();
            // Caches the pending map into currentBetMap. setCurrentBetMap merges into this cached
            // object later, and skips merging while it is null.
            return null != currentBetMap && !currentBetMap.isEmpty() && !currentBetMap.equals("{}");
        }
        return false;
    }

    //最新的下注状态
    private void loadCanBet() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            // Without a LiveFruitGameActivity, canBet keeps its previous value, which is true at
            // first.
            canBet = ((LiveFruitGameActivity) getHostActivity()).isBottomEnabled();
        }
    }


    //刷新当前界面的下注状态
    private void showBetMap(Map<Integer, Integer> map) {
        // Keys outside 1 to 4 fall through setFruitCoins' default case and are ignored.
        if (map != null) {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                setFruitCoins(entry.getKey(), entry.getValue());
            }
        }
    }

    //设置每种水果下的秀币
    private void setFruitCoins(int type, int coins) {
        switch (type) {
            case 1:
                tv_apple_coins.setText("" + coins);
                break;
            case 2:
                tv_pear_coins.setText("" + coins);
                break;
            case 3:
                tv_banana_coins.setText("" + coins);
                break;
            case 4:
                tv_berries_coins.setText("" + coins);
                break;
            default:
                break;
        }
    }

    /**
     * With no current activity, this does nothing and the button keeps its earlier enabled state
     * and image.
     */
    private void setRepeatEnabled(boolean enable) {
        if (null != getHostActivity()) {
            if (enable) {
                iv_repeat_again.setEnabled(true);
                iv_repeat_again.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_repeat_again_selector));
            } else {
                iv_repeat_again.setEnabled(false);
                iv_repeat_again.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.iv_fruit_game_no_bet_history));
            }
        }
    }

    private void setLockVisible(boolean show) {
        if (show) {
            ib_fruit_game_screen_lock.setVisibility(View.VISIBLE);
        } else {
            ib_fruit_game_screen_lock.setVisibility(View.GONE);
        }

    }

    //设置单个下注的秀币
    private void setSingleBet(int coins) {
        singleBetCoins = coins;
        notifyBetAmount(singleBetCoins);
    }

    //选择单个下注的秀币
    private void selectSingleBet(int coins) {
        // Exactly one chip gets its pressed image and the other two get selectors; any other
        // amount matches no case and leaves all three unchanged.
        switch (coins) {
            case 100:
                iv_single_bet_100.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.iv_fruit_game_100_pressed));
                iv_single_bet_1000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_1000_selector));
                iv_single_bet_10000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_10000_selector));
                break;
            case 1000:
                iv_single_bet_100.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_100_selector));
                iv_single_bet_1000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.iv_fruit_game_1000_pressed));
                iv_single_bet_10000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_10000_selector));
                break;
            case 10000:
                iv_single_bet_100.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_100_selector));
                iv_single_bet_1000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.live_fruit_game_1000_selector));
                iv_single_bet_10000.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.iv_fruit_game_10000_pressed));
                break;
        }
    }

    //秀币单注默认值
    private int getSingleBetDefault() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            // Without a LiveFruitGameActivity, the default single bet is 100.
            return ((LiveFruitGameActivity) getHostActivity()).getWealthLevel();
        }
        return 100;
    }

    //每个水果可以下注的最大数量
    private int getMaxBetPerFruit() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            // Without a LiveFruitGameActivity, the per-fruit cap is 50000.
            return ((LiveFruitGameActivity) getHostActivity()).getTotals();
        }
        return 50000;
    }

    //通知单注数改变
    private void notifyBetAmount(int betAmount) {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            ((LiveFruitGameActivity) getHostActivity()).setWealthLevel(betAmount);
        }
    }

    /**
     * The checks run in order: not already betting and a non-empty total; the user's coin balance
     * covers one single bet, not the new total; canBet; then the per-fruit cap. The total text
     * must parse as an int. Example: text "900", single bet 1000, cap 50000 gives 1900, which is
     * sent. Text "49500" gives 50500, which is over the cap, so a toast appears. The shown total
     * is not changed here, only when setCurrentBetMap merges confirmed bets.
     */
    private void placeBet(TextView fruitCoins, int fruitType) {
        //是否正在下注
        if (!betting && !TextUtils.isEmpty(fruitCoins.getText().toString())) {
            //秀币是否充足
            if (singleBetCoins > AppPrefs.getInstance().getUser().getuCoin()) {
                // Low balance toasts and, when the host is a LiveFruitGameActivity, asks it to
                // open its pay page; no bet is sent.
                Toast.makeText(getHostActivity(), "秀币不足, 请充值~", Toast.LENGTH_SHORT).show();
                if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
                    //打开充值界面
                    ((LiveFruitGameActivity) getHostActivity()).openPayPage();
                }
            } else {
                //是否可以下注
                if (!canBet) {
                    Toast.makeText(getHostActivity(), "暂时不能下注,请稍等~", Toast.LENGTH_SHORT).show();
                    return;
                }

                //计算下注数
                int coins = Integer.valueOf(fruitCoins.getText().toString()) + singleBetCoins;
                //是否超过最大下注数
                if (coins > maxBetPerFruit) {
                    Toast.makeText(getHostActivity(), "每种水果最多下注 " + maxBetPerFruit, Toast.LENGTH_SHORT).show();
                } else {
                    //发下注报文给服务器
                    sendBet(fruitType, coins, singleBetCoins);
                    //重复下注按钮不可用
                    setRepeatEnabled(false);
                }
            }
        } else {
            Toast.makeText(getHostActivity(), "已下注,请稍等~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 给服务器发送用户下注报文
     *
     * @param fruitType       水果类型
     * @param fruitCoins      水果类型总下注数量
     * @param singleBetCoins1 单个下注
     */
    private void sendBet(int fruitType, final int fruitCoins, final int singleBetCoins1) {
        // Without a client nothing is sent and betting is left unchanged.
        FruitGameClient betController = getBetController();
        if (null != betController) {
            Log.i("fruit_game", "send bet to server type " + fruitType + "  singleBetCoins  " + singleBetCoins1 + "   coins " + fruitCoins);
            // Sends both the new fruit total and the increment; in the example above, fruitCoins
            // is 1900 and singleBetCoins1 is 1000.
            betController.sendBet(fruitType, fruitCoins, singleBetCoins1);
            // The betting flag is raised only after a client was found and the bet sent;
            // setBetStatus from the public chat fragment clears it again, and until then every fruit and
            // the repeat button answer with the wait toast.
            betting = true;
        }
    }

    //合并下注记录
    private void mergeBets(Map<Integer, Integer> map, Map<Integer, Integer> map2) {

        // Adds each amount from map into map2, then redraws every fruit in map2. Example: map2
        // {1:500} merged with map {1:100, 3:200} becomes {1:600, 3:200}, and both totals are
        // shown.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int type = entry.getKey();
            int newBet = entry.getValue();
            if (map2.containsKey(type)) {
                int oldBet = map2.get(type);
                int mewFruitBet = oldBet + newBet;
                // Removing before putting has the same result as a plain put, which replaces the
                // value for the key.
                map2.remove(type);
                map2.put(type, mewFruitBet);
            } else {
                map2.put(type, newBet);
            }
        }

        // Redraws every entry of the merged map, not only the fruits that just changed.
        for (Map.Entry<Integer, Integer> entry : map2.entrySet()) {
            setFruitCoins(entry.getKey(), entry.getValue());
        }
    }

    //重复下注
    private void repeatLastBet(Map<Integer, Integer> map) {
        // Builds the JSON array and the string form from the same map. buildRepeatArray always
        // returns an array, so in practice only a missing client stops the send.
        FruitGameClient betController = getBetController();
        JSONArray jsonArray = buildRepeatArray(map);
        if (null != jsonArray && null != betController) {
            betController.repeatBet(jsonArray, encodeBets(map));
        }
    }

    //获得重复下注的JsonArray
    private JSONArray buildRepeatArray(Map<Integer, Integer> map) {
        // Each fruit whose amount is non-null and non-zero becomes {"result": type, "score":
        // amount}, added in key order 1 to 4. Example: {1:300, 3:0, 4:1000} yields two objects,
        // for types 1 and 4.
        JSONArray jsonArray = new JSONArray();
        try {
            if (null != map.get(1) && 0 != map.get(1)) {
                int newAmount = map.get(1);
                JSONObject appleObj = new JSONObject();
                appleObj.put("result", 1);
                appleObj.put("score", newAmount);
                jsonArray.put(appleObj);
            }
            if (null != map.get(2) && 0 != map.get(2)) {
                int newAmount = lastBetMap.get(2);
                JSONObject appleObj = new JSONObject();
                appleObj.put("result", 2);
                appleObj.put("score", newAmount);
                jsonArray.put(appleObj);
            }
            if (null != map.get(3) && 0 != map.get(3)) {
                int newAmount = map.get(3);
                JSONObject appleObj = new JSONObject();
                appleObj.put("result", 3);
                appleObj.put("score", newAmount);
                jsonArray.put(appleObj);
            }
            if (null != map.get(4) && 0 != map.get(4)) {
                int newAmount = map.get(4);
                JSONObject appleObj = new JSONObject();
                appleObj.put("result", 4);
                appleObj.put("score", newAmount);
                jsonArray.put(appleObj);
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled array built so far is still returned.
            e.printStackTrace();
            LogUtil.error("fruit_game", "repeat last bet create jsonArray error");
        }
        return jsonArray;
    }

    /**
     * Encodes the map as "type,amount" pairs joined by "|" in the map's iteration order, zero
     * amounts included. Example: {1:300, 4:1000} iterated in that order gives "1,300|4,1000". A
     * null or empty map gives "".
     */
    private String encodeBets(Map<Integer, Integer> betResultList) {
        StringBuffer sb = new StringBuffer("");
        if (betResultList == null || betResultList.entrySet().isEmpty()) {
            return sb.toString();
        }

        for (Map.Entry<Integer, Integer> entry : betResultList.entrySet()) {
            int betType = entry.getKey();
            int betNumber = entry.getValue();

            // The builder is empty only before the first pair, so the separator goes before each
            // later pair and never leads.
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(betType);
            sb.append(",");
            sb.append(betNumber);
        }
        return sb.toString();
    }

    private FruitGameClient getBetController() {
        if (null != getHostActivity() && getHostActivity() instanceof LiveFruitGameActivity) {
            return ((LiveFruitGameActivity) getHostActivity()).getClient();
        }
        return null;
    }

    //外部的锁屏按钮调用方法设置锁屏状态
    @Override
    public void setLocked(boolean locked) {
        // Shows or hides the lock button. Only an unlock that follows a refreshDialog re-checks
        // the previous bet map to set the repeat button; the flag is then cleared, so this happens
        // once per reset.
        screenLocked = locked;
        setLockVisible(screenLocked);
        if (!locked && repeatPending) {
            //是否有下注数据
            if (hasLastBet()) {
                setRepeatEnabled(true);
            } else {
                setRepeatEnabled(false);
            }
            repeatPending = false;
        }
    }

    @Override
    public void refreshDialog() {
        // Zeroes all four totals and defers the repeat-button update until the next unlock in
        // setLocked; currentBetMap itself is left as it was.
        repeatPending = true;
        tv_apple_coins.setText("0");
        tv_pear_coins.setText("0");
        tv_banana_coins.setText("0");
        tv_berries_coins.setText("0");

    }

    @Override
    public void setBetStatus(boolean isBetting) {
        // Passing false here is what lets placeBet and the repeat button act again after a send.
        this.betting = isBetting;
    }

    @Override
    public void setCurrentBetMap(Map<Integer, Integer> betMap) {
        // Confirmed bets are merged only into a map already cached by hasCurrentBet; a null or
        // empty incoming map is ignored.
        if (null != currentBetMap && null != betMap && !betMap.isEmpty()) {
            mergeBets(betMap, currentBetMap);
        }
    }

    @Override
    public void setBusy(boolean canBet) {
        // The parameter is stored as-is into canBet, so true allows betting and false makes
        // placeBet show the wait toast.
        this.canBet = canBet;
    }

    @Override
    public void showGiftResult(GameResult tip) {
        // hasResult is set even when tip is null, so fruit taps check only resultTip from then on.
        hasResult = true;
        if (null != tip) {
            // An empty showText keeps the previous resultTip rather than clearing it.
            if (!TextUtils.isEmpty(tip.showText)) {
                //提示文字
                resultTip = tip.showText;
            }

            // With flag set, result codes 9 and 10 build their message from tip.totals, and code
            // 10 also uses tip.giveGold. Any other code leaves the blank default text in the
            // prompt.
            if (tip.flag) {
                String resultText = "    ";
                switch (tip.result) {
                    case 9:
                        resultText = "    恭喜您今天获得了" + tip.totals + "积分！请您休息一下，欢迎明天再来！";
                        break;
                    case 10:
                        resultText = "    您今天失去了" + tip.totals + "积分！游戏已给您赠送" + tip.giveGold + "秀币，欢迎明天再来！";
                        break;
                }

                //显示对话框
                AppNormalDialog dialog = new AppNormalDialog(getHostActivity());
                dialog.getNormalTitleView().setText(R.string.prompt);
                dialog.getOkView().setText("知道啦~");
                dialog.getExplainView().setGravity(Gravity.LEFT);
                dialog.getExplainView().setText(resultText);
                // setCancelable(false) and setCanceledOnTouchOutside(false) make the prompt ignore
                // the back key and taps outside it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                showResultTip();
            }
        }
    }

    private void showResultTip() {
        if (!TextUtils.isEmpty(resultTip)) {
            // Uses the fragment's own getActivity() here, unlike the toasts elsewhere that use the
            // host activity.
            ToastUtil.showToast(getActivity(), resultTip);
        }
    }

}
