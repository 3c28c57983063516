/*
 * Extends the pull-to-refresh ScrollView so one optional listener hears each scroll-offset change,
 * together with the view that scrolled.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * <p>
 *     LQScrollView2类
 * </p>
 */
public class LQScrollView2 extends PullToRefreshScrollView{
    private ScrollListener scrollListener;
    public LQScrollView2(Context context) {
        super(context);
    }

    public LQScrollView2(Context context, Mode mode) {
        super(context, mode);
    }

    public LQScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context
     * @param mode
     * @param style
     */
    public LQScrollView2(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }
    /**
     * 重写滑动事件监听
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // Runs the base handling first, then forwards the new offsets l and t and the previous
        // offsets oldl and oldt. Nothing is sent while no listener is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onSChanged(this , l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Receives the view itself, so one listener can serve several LQScrollView2 instances.
     */
    public interface ScrollListener {

        void onSChanged(LQScrollView2 view, int l, int t, int oldl, int oldt);

    }
}
