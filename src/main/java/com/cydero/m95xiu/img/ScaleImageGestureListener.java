/*
 * Turns a double tap into a zoom on the ScaleImageView, centered where the finger landed.
 */
package com.cydero.m95xiu.img;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScaleImageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ScaleImageView view;
	ScaleImageGestureListener(ScaleImageView scaleImageView) {
		view = scaleImageView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// 记录双击位置后执行缩放
		view.setFocusPoint((int)e.getX(), (int)e.getY());
		// Runs after setFocusPoint so the scale uses the tapped point.
		view.applyScale();
		return super.onDoubleTap(e);
	}


}
