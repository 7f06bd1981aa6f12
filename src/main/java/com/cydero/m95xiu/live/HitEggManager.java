/*
 * Decides whether to ask the chat socket for fresh user info for the hit-egg feature, using id
 * lists stored in AppPrefs. It also owns the HitEggPanel, created on first show, that displays
 * pages and results. LiveRoomActivity supplies the socket. setHitData has no effect until
 * showHitEgg has created the panel.
 */
package com.cydero.m95xiu.live;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.live.roombean.HitEggResultBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class HitEggManager {
    /**
     * Resolved once, when the class loads, from the application context, so these keep the
     * language that was active at that time.
     */
    public static final String hitTipOne = LanguageUtil.getStringById(
	    LokApp.getInstance().getApplicationContext(),
	    R.string.m95xiu_live_hiteggmanager_1);
    public static final String hitTipTwo = LanguageUtil.getStringById(
	    LokApp.getInstance().getApplicationContext(),
	    R.string.m95xiu_live_hiteggmanager_2);

    private HitEggPanel hitEggDialog;
    private LiveRoomActivity roomActivity;

    public HitEggManager(LiveRoomActivity activity) {
	roomActivity = activity;
    }

    /**
     * 检查是否能砸蛋
     */
    public void checkHit() {
	// Only logged-in users are checked. When checkHitEggRequestData is false, both stored lists
	// get an empty entry and are saved, and user info is requested without consulting the lists.
	if (AppPrefs.getInstance().isLogin()) {
	    if (AppPrefs.getInstance().checkHitEggRequestData()) {
		User user = AppPrefs.getInstance().getUser();
		// 当前用户已在记录中时不再请求
		LogUtil.log("hit_test",
			LanguageUtil.getStringById(LokApp.getInstance()
				.getApplicationContext(),
				R.string.m95xiu_live_hiteggmanager__1)
				+ AppPrefs.getInstance().getHitEggPlayIds());
		// No request is made if the user's id is in the play id list or in the request id list.
		// refreshUserInfo is sent only when the id is in neither.
		if (!AppPrefs.idListContains(AppPrefs.getInstance().getHitEggPlayIds(),
			"" + user.getuId())) {
		    LogUtil.log(
			    "hit_test",
			    LanguageUtil.getStringById(LokApp.getInstance()
				    .getApplicationContext(),
				    R.string.m95xiu_live_hiteggmanager__2)
				    + AppPrefs.getInstance()
					    .getHitEggRequestIds());
		    if (AppPrefs.idListContains(AppPrefs.getInstance().getHitEggRequestIds(),
			    "" + user.getuId())) {
		    } else {
			// 获取砸蛋信息
			if (roomActivity != null
				&& roomActivity.getChatSocket() != null) {
			    roomActivity.getChatSocket().refreshUserInfo();
			}
		    }
		}
	    } else {
		AppPrefs.getInstance().addHitEggRequestId("");
		AppPrefs.getInstance().addHitEggPlayId("");
		AppPrefs.getInstance().saveHitEggRequestData();
		// 获取砸蛋信息
		if (roomActivity != null && roomActivity.getChatSocket() != null) {
		    roomActivity.getChatSocket().refreshUserInfo();
		}
	    }
	}
    }

    /**
     * Creates the panel on first use and reuses it afterwards. Each call sets the lock state and
     * opens page 0.
     */
    public void showHitEgg(boolean locked) {
	if (hitEggDialog == null) {
	    hitEggDialog = new HitEggPanel(roomActivity);
	}
	hitEggDialog.setLocked(locked);
	hitEggDialog.setPage(0, true, false);
    }

    public void setHitData(HitEggResultBean userDataBean) {
	if (hitEggDialog != null) {
	    hitEggDialog.setHitResult(userDataBean);
	}
    }

    /**
     * Releases the panel but keeps the reference, so a later showHitEgg reuses the same panel
     * object.
     */
    public void dismissHitEgg() {
	if (hitEggDialog != null) {
	    hitEggDialog.release();
	}
    }
}
