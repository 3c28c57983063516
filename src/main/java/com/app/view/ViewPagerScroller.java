/*
 * Ignores the duration the pager asks for, so every five-argument startScroll call animates for
 * 600 ms.
 */
package com.app.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 翻页更慢的 Scroller，MainViewPager 换上它
 */
public class ViewPagerScroller extends Scroller {
    private static final int DURATION = 600;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
