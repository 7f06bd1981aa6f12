/*
 * Applies a free-gift result posted by FreeGiftTimer.onFreeGiftChanged, where msg.what is the
 * result code and msg.obj is the event. Result 0 stops any heartbeat task and restarts the apple
 * animation from frame 0; results 1 and 2 only record the state.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.util.LogUtil;

class FreeGiftHandler extends Handler {
	final FreeGiftTimer	owner;

	FreeGiftHandler(final FreeGiftTimer freeGiftTimer) {
		super();
		this.owner = freeGiftTimer;
	}

	@Override
	public void handleMessage(final Message msg) {
		FreeGiftChangeBean bean = (FreeGiftChangeBean) msg.obj;
		switch (msg.what) {
			case 0:
				if (owner.heartbeatRunnable != null) {
					owner.handler.removeCallbacks(owner.heartbeatRunnable);
					owner.heartbeatRunnable = null;
				}
				if (bean != null) {
					owner.state = 0;
					owner.appleFrame = 0;
					if (owner.handler != null) {
						owner.handler.post(new AppleFrameRunnable(this));
					}
				}
				break;
			case 1:
				owner.state = 1;
				break;
			case 2:
				owner.state = 2;
				break;
		}
		if (owner.state == 1 || owner.state == 2) {
			LogUtil.log("rgy_time_manager",
					"start free gift heartbit" + " --> AddFreeGift:" + bean.getAddFreeGift() + " \nHeartBitTime:"
							+ FreeGiftTimer.heartBitSeconds + " \nResult:" + bean.getResult() + " \nTotalFreeGift:"
							+ bean.getTotalFreeGift());
			// The heartbeat period is at least 30 seconds: heartBitSeconds 20 gives 30000 ms, and
			// 60 gives 60000 ms. A new task is posted only when none is running, so repeated
			// results do not stack tasks.
			int delay = Math.max(30, FreeGiftTimer.heartBitSeconds) * 1000;
			if (owner.heartbeatRunnable == null) {
				LogUtil.log("rgy_time_manager", "heartBitRunnable is null and start to heartbit");
				owner.handler.postDelayed(owner.heartbeatRunnable = new RepeatingStatsTask(this, delay), delay);
			}
		}
	}
}
