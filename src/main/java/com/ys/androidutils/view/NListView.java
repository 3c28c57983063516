/*
 * A ListView that measures itself tall enough to show every item instead of scrolling, for nesting
 * inside a scrolling parent.
 */
package com.ys.androidutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView which can expand max height */
public class NListView extends ListView {

	public NListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because MeasureSpec stores its mode in the two highest
		// bits; AT_MOST with this near-unbounded size yields the full content height.
		int heightSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
