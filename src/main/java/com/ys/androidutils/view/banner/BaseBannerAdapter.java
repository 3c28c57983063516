/*
 * A PagerAdapter base whose subclasses only build page views. Pages removed by the pager go into a
 * queue, and the oldest one is handed back to getView as convertView, or null when the queue is
 * empty.
 */
package com.ys.androidutils.view.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * 轮播图适配器：移出的页面留作 getView 的 convertView 复用
 */
public abstract class BaseBannerAdapter extends PagerAdapter {

	private final LinkedList<View> recycledViews = new LinkedList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(position, recycledViews.poll(), container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycledViews.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 数据刷新时重建全部页面
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged destroy every page, which also refills the
		// reuse queue.
		return POSITION_NONE;
	}
}
