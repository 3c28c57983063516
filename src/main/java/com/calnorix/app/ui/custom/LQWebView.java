/*
 * Extends the pull-to-refresh WebView wrapper so one optional listener hears scroll-offset changes
 * of this view.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

/**
 * <p>
 *     LQWebView类
 * </p>
 */
public class LQWebView extends PullToRefreshWebView {

    public LQWebView(Context context) {
        super(context);
    }

    public LQWebView(Context context, Mode mode) {
        super(context, mode);
    }

    public LQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LQWebView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * 重写滑动事件监听
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The base handling runs before the listener sees the new offsets l and t and the old
        // offsets oldl and oldt. With no listener set, only the base handles the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onSChanged(l, t, oldl, oldt);
        }
    }

    private ScrollListener scrollListener;

    /**
     * Only one listener is kept, so a later call replaces it, and null turns the callbacks off.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {

        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
