/*
 * Fades the view in by animating its alpha from fully transparent to opaque over the effect's
 * duration.
 */
package com.ys.androidutils.view.dialog.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class FadeIn extends BaseEffect {

	@Override
	protected void setupAnimation(AnimatorSet set, View view) {
		set.play(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
	}
}
