package com.cydero.m95xiu.View;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.roombean.RankUpdate;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * Tells the room that the anchor has made the fan headline, with the anchor's rank on it. A tap
 * closes it; the room closes it after ten seconds.
 */
public class HeadlineDialog extends Dialog implements View.OnClickListener {

    public HeadlineDialog(Activity activity, RankUpdate update) {
        super(activity, R.style.HeadlineGiftDialogTheme);
        setContentView(R.layout.dialog_headline);
        TextView contentText = (TextView) findViewById(R.id.tv_content);
        contentText.setText(String.format(LanguageUtil.getStringById(activity, R.string.views_headline_rank), update.getCount()));
        findViewById(R.id.rl_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        close();
    }

    public void close() {
        dismiss();
    }
}
