/*
 * A ViewPager that moves forward one page every interval milliseconds while autoScroll is on, and
 * goes back to the first page after the last. Each run of the task posts itself again through
 * scheduleNext. A touch can pause the cycle and resume it on release.
 */
package com.ys.androidutils.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager，到最后一页后回到第一页
 */
public class AutoScrollViewPager extends ViewPager {

	private long interval = 3000;
	private boolean autoScroll;
	private boolean stopScrollWhenTouch = true;
	private boolean stoppedByTouch;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			// With no adapter or with a single page the move is skipped, but the task still
			// reschedules, so pages added later start scrolling.
			int count = adapter == null ? 0 : adapter.getCount();
			if (count > 1) {
				int next = getCurrentItem() + 1;
				setCurrentItem(next >= count ? 0 : next, true);
			}
			scheduleNext();
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 为 true 时按下暂停，抬起后继续
	 */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	public void startAutoScroll() {
		autoScroll = true;
		scheduleNext();
	}

	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(scrollTask);
	}

	private void scheduleNext() {
		// Removing first leaves at most one post pending, so calling startAutoScroll twice does
		// not double the speed.
		removeCallbacks(scrollTask);
		if (autoScroll)
			postDelayed(scrollTask, interval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			int action = ev.getActionMasked();
			if (action == MotionEvent.ACTION_DOWN && autoScroll) {
				// Marks this pause as caused by a touch, so only such a pause is resumed on UP or
				// CANCEL; a stopAutoScroll call from code stays in force.
				stoppedByTouch = true;
				stopAutoScroll();
			} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
				stoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
