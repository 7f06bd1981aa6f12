/*
 * Gives a car its sound and vibration one second into the animation, only while the container
 * exists. The sound stored under the car's sound key plays when audio is on in AppPrefs and the
 * sound is found. The device vibrates through RoomNavigator when the car's shake value is exactly
 * "1".
 */
package com.cydero.m95xiu.live.gift.anim;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.sound.SoundEffect;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;

class CarRewardRunnable implements Runnable {
    final CarAnimCallback parent;

    CarRewardRunnable(CarAnimCallback carAnimCallback) {
        this.parent = carAnimCallback;
    }

    @Override
    public void run() {
        if (this.parent.parent.container != null) {
            SoundEffect mSp = (SoundEffect) LokApp.getInstance().getAppManager().getSounds().get(this.parent.car.getSound());
            if (AppPrefs.getInstance().isAudioOn() && mSp != null) {
                mSp.play(500.0f);
            }
            LogUtil.logDebug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_caranimmanager__5) + this.parent.car.getShake());
            // shake is null-checked first so equals never runs on null; any value other than "1",
            // including "true", gives no vibration.
            if (this.parent.car.getShake() != null && this.parent.car.getShake().equals("1")) {
                RoomNavigator.vibrate(this.parent.parent.activity);
            }
        }
    }
}
