/*
 * Shrinks the view from twice its size to its normal size on both axes while fading it in, with
 * the three animators running together.
 */
package com.ys.androidutils.view.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 从放大落下
 */
public class Fall extends BaseEffect {

	@Override
	protected void setupAnimation(AnimatorSet set, View view) {
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 2, 1),
				ObjectAnimator.ofFloat(view, "scaleY", 2, 1),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1));
	}
}
