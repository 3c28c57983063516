/*
 * Swings the view sideways through translation keyframes of shrinking width, 25, then 15, then 6
 * pixels, and ends back at its place.
 */
package com.ys.androidutils.view.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 左右抖动
 */
public class Shake extends BaseEffect {

	@Override
	protected void setupAnimation(AnimatorSet set, View view) {
		set.play(ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0));
	}
}
