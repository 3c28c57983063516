/*
 * Maps each dialog entrance style to a new effect object, so a caller can set the duration on one
 * without affecting others.
 */
package com.ys.androidutils.view.dialog;

import com.ys.androidutils.view.dialog.effects.BaseEffect;
import com.ys.androidutils.view.dialog.effects.Fall;
import com.ys.androidutils.view.dialog.effects.FadeIn;
import com.ys.androidutils.view.dialog.effects.Shake;
import com.ys.androidutils.view.dialog.effects.SlideBottom;
import com.ys.androidutils.view.dialog.effects.SlideTop;

/**
 * 对话框显示动画
 */
public enum DialogAnimation {
	Fadein, Slidetop, SlideBottom, Fall, Shake;

	/**
	 * 每次返回新的动画效果
	 */
	public BaseEffect getAnimator() {
		switch (this) {
		case Fadein:
			return new FadeIn();
		case SlideBottom:
			return new SlideBottom();
		case Fall:
			return new Fall();
		case Shake:
			return new Shake();
		// Slidetop lands here, as would any constant without its own case.
		default:
			return new SlideTop();
		}
	}
}
