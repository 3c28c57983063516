/*
 * ViewPager that ignores swipe gestures while swipeEnabled is false, which is its initial value,
 * so pages change only when code selects them. At construction it uses reflection to swap the
 * pager's internal scroller for a ViewPagerScroller with an accelerate-decelerate curve. It also
 * treats horizontal scroll views inside a page as scrollable.
 */
package com.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;

import java.lang.reflect.Field;

/**
 * 不能左右滑动的ViewPager
 */
public class MainViewPager extends ViewPager {
	private Context context;
	private boolean swipeEnabled = false;

	public MainViewPager(Context context) {
		super(context);
		this.context = context;
		initScroller();

	}
	
	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScroller();
	}

	// 通过反射替换ViewPager内部的Scroller
	private void initScroller() {
		try {
			// Depends on the private field name "mScroller"; if the lookup or set throws, the
			// error is printed and the default scroller stays.
			Field filed = ViewPager.class.getDeclaredField("mScroller");
			filed.setAccessible(true);
			ViewPagerScroller vsc = new ViewPagerScroller(this.context,	new AccelerateDecelerateInterpolator());
			filed.set(this, vsc);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reporting a HorizontalScrollView as scrollable makes the pager leave horizontal drags to
	 * that child when swiping is enabled.
	 */
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// 横向滚动控件总是视为可滚动
		if(v instanceof HorizontalScrollView){
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// With swiping off this returns false, so touches reach the children and the pager never
		// starts a drag.
		return swipeEnabled ? super.onInterceptTouchEvent(event) : swipeEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return swipeEnabled ? super.onTouchEvent(event) : swipeEnabled;
	}

}
