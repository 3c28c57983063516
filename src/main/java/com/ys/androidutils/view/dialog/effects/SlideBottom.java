/*
 * Moves the view up from 300 pixels below its place while fading it in, with both animators
 * running together.
 */
package com.ys.androidutils.view.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 从下方滑入
 */
public class SlideBottom extends BaseEffect {

	@Override
	protected void setupAnimation(AnimatorSet set, View view) {
		set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 300, 0),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1));
	}
}
