/*
 * Applies the result of a praise request to a DynamicView. The returned message is toasted in
 * every case. On success the praise icon and count colour switch to the praised look, the passed
 * text view shows the bean's count plus one, the item id goes to LiveState.addFavorite and the
 * activity result is set to RESULT_OK.
 */
package com.cydero.m95xiu.login;

import android.app.Activity;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.ToastUtil;

class DynamicPraiseCallback implements ActionResultListener {
    final DynamicView dynamicView;
    final TextView textView;
    DynamicPraiseCallback(DynamicView dynamicView, TextView textView){
            this.dynamicView = dynamicView;
            this.textView = textView;
    }

    @Override
    public void onResult(boolean success, String msg) {
        ToastUtil.show(dynamicView.activity, msg);
        if (success) {
            // 修改样式
            dynamicView.praiseIcon.setImageDrawable(dynamicView.getResources().getDrawable(R.drawable.praise_ready));
            // Only the label changes here: with a count of 5 the text becomes 6, and
            // getPraiseCount still returns 5.
            textView.setText((dynamicView.dynamicBean.getPraiseCount() + 1) + "");
            dynamicView.praiseCountText
                    .setTextColor(dynamicView.activity
                            .getResources()
                            .getColor(com.cj.xinhai.show.pay.R.color.main_color));
            LiveState.addFavorite(dynamicView.dynamicBean.getId());
            // setResult without finish lets the caller see RESULT_OK whenever the activity later
            // closes.
            dynamicView.activity.setResult(Activity.RESULT_OK);
        }
    }
}
