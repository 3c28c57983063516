/*
 * Wraps the pull-to-refresh grid so a screen can set the pull mode and refresh listener in one
 * init call, end a refresh while passing paging state, and watch raw touch events through an
 * optional listener. The touch listener runs before normal dispatch and cannot stop it.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.bean.common.Page;

/**
 * <p>
 *     LQGridView类
 * </p>
 */
public class LQGridView extends PullToRefreshGridView {

    private Context context;


    public LQGridView(Context context) {
        super(context);
    }

    public LQGridView(Context context, Mode mode) {
        super(context, mode);
    }

    public LQGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context
     * @param mode
     * @param style
     */
    public LQGridView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * Stores the context, applies the starting pull mode, and registers the listener that receives
     * both the pull-start and pull-end refresh callbacks.
     */
    public void init(Context context, Mode mode, OnRefreshListener2<GridView> gridListener) {
        this.context = context;
        setMode(mode);
        setOnRefreshListener(gridListener);
    }

    /**
     * Hides the refresh indicator first. Both branches then set PULL_FROM_START, so whether or not
     * the page reports a next page, only pulling from the top stays enabled.
     */
    public void onRefreshComplete(boolean isUpdataPage, Page page) {
        onRefreshComplete();
        if (page != null && !page.isHasNext() || page == null) {
            setMode(Mode.PULL_FROM_START);
        } else {
            setMode(Mode.PULL_FROM_START);
        }
    }


    private OnScrollTouchLisener onScrollTouchLisener;

    public void setOnScrollTouchLisener(OnScrollTouchLisener onScrollTouchLisener) {
        this.onScrollTouchLisener = onScrollTouchLisener;
    }

    /**
     * The listener's boolean result is ignored, so it only observes the event, and super still
     * dispatches the event to the grid.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null != onScrollTouchLisener) {
            onScrollTouchLisener.doTouchAction(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnScrollTouchLisener {

        boolean doTouchAction(MotionEvent event);
    }
}
