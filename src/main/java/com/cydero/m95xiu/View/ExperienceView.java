/*
 * Shows a level icon, a name, a requirement text and a progress bar inflated from experience_view.
 * The constructors only cache the four views, and update must be called to fill all of them at
 * once.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class ExperienceView extends FrameLayout {
	private ImageView levelIcon;
	private TextView experienceName;
	private TextView needView;
	private ProgressBar progressBar;
	private Context context;
	
	public ExperienceView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	public ExperienceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	public ExperienceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	private void initView() {
		View view = inflate(context, R.layout.experience_view, this);
		levelIcon = (ImageView) view.findViewById(R.id.iv_level_icon);
		experienceName = (TextView) view.findViewById(R.id.tv_experience_name);
		needView = (TextView) view.findViewById(R.id.tv_need);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_experience);
	}

	/**
	 * Max is set before progress because ProgressBar clamps progress to its current max; for
	 * example, max 100 and mExperienceValue 40 leave the bar 40% full. levelres is a drawable
	 * resource id.
	 */
	public void update(String mExperienceName, CharSequence mNeed, int max, int mExperienceValue, int levelres ) {
		experienceName.setText(mExperienceName);
		needView.setText(mNeed);
		progressBar.setMax(max);
		progressBar.setProgress(mExperienceValue);
		levelIcon.setImageResource(levelres);
	}

}
