/*
 * Controls a slide-in login panel taken from an activity's layout. The constructor finds the panel
 * and its children and registers itself as their click listener. setState then slides the panel up
 * into view, or slides it down and leaves PanelHideAnimationListener to set it GONE when the
 * animation ends.
 */
package com.cydero.m95xiu.View;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimationClearListener;
import com.cydero.m95xiu.util.RoomNavigator;

public class LoginPanel implements View.OnClickListener {
    private Activity activity;
    private RelativeLayout qqLoginLayout;
    private TextView accountLoginView;
    private TextView titleView;
    /**
     * Package-private so that PanelHideAnimationListener can set it GONE once the slide-down ends.
     */
    RelativeLayout loginLayout;

    /**
     * Starts at AE_INIT, which neither case in setState handles, so the first call with a visible
     * or hidden state always animates.
     */
    private AnimState state;

    public LoginPanel(Activity activity) {
        this.activity = activity;
        loginLayout = (RelativeLayout) activity.findViewById(R.id.rl_login);
        qqLoginLayout = (RelativeLayout) loginLayout.findViewById(R.id.rl_qqLogin);
        accountLoginView = (TextView) loginLayout.findViewById(R.id.ll_accountLogin);
        titleView = (TextView) loginLayout.findViewById(R.id.tv_title);
        qqLoginLayout.setOnClickListener(this);
        accountLoginView.setOnClickListener(this);
        state = AnimState.AE_INIT;
    }

    public RelativeLayout getLoginLayout() {
        return loginLayout;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id; ids other than the two registered above are ignored.
        switch (v.getId()) {
            case R.id.rl_qqLogin:
                onQqLoginClick(v);
                break;
            case R.id.ll_accountLogin:
                onAccountLoginClick(v);
                break;
        }
    }

    public void setState(AnimState state) {
        // A repeated call with the same state does nothing, so a running animation is not
        // restarted. States other than the two cases only update the field.
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case AE_VISIABLE:
                    // The layout becomes visible before the slide-up starts. When hiding, it stays
                    // visible until the slide-down's end listener removes it.
                    loginLayout.setVisibility(View.VISIBLE);
                    RoomNavigator.animateSlideUp(loginLayout,new AnimationClearListener(loginLayout));
                    break;
                case AE_IN_VISIABLE:
                    RoomNavigator.animateSlideDown(loginLayout,new PanelHideAnimationListener(this,loginLayout));
                    break;
            }
        }
    }

    public void onQqLoginClick(View view) {
    }

    public void onAccountLoginClick(View view) {
    }

}
