/*
 * Runs a dialog entrance: a subclass fills a new AnimatorSet for the view, then the shared
 * duration, 700 ms unless set, is applied to the whole set before it starts.
 */
package com.ys.androidutils.view.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * 对话框动画效果（nineoldandroids）
 */
public abstract class BaseEffect {

	private long duration = 700;

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 子类在 set 中加入动画
	 */
	protected abstract void setupAnimation(AnimatorSet set, View view);

	public void start(View view) {
		AnimatorSet set = new AnimatorSet();
		setupAnimation(set, view);
		set.setDuration(duration);
		set.start();
	}
}
