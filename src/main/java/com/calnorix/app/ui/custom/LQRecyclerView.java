/*
 * Adapts the pull-to-refresh base to a vertical RecyclerView by creating the inner view and
 * telling the base when the content sits at its top or bottom edge. The edge checks read the
 * adapter item count and the adapter position and bounds of the first or last attached child. A
 * missing or empty adapter counts as being at both edges, so pulling either way is allowed. init
 * mirrors the sibling wrappers.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.calnorix.app.bean.common.Page;

public class LQRecyclerView extends PullToRefreshBase<RecyclerView> {

    private Context context;
    public LQRecyclerView(Context context) {
        super(context);
    }

    public LQRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public LQRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context
     * @param mode
     * @param style
     */
    public LQRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public void init(Context context, Mode mode, OnRefreshListener2<RecyclerView> gridListener) {
        this.context = context;
        setMode(mode);
        setOnRefreshListener(gridListener);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Called by the base to build the wrapped view, passing the layout attributes through.
     */
    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    public boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    /**
     * Returns true when child 0 has adapter position 0 and its top is not above the RecyclerView's
     * top value. A position of 0 can only come from an attached child, so getChildAt(0) is
     * non-null in that branch.
     */
    private boolean isFirstItemVisible() {
        final RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (null == adapter || adapter.getItemCount() == 0) {
            return true;
        } else {
            if (getFirstVisiblePosition() == 0) {
                return getRefreshableView().getChildAt(0).getTop() >= getRefreshableView().getTop();
            }
        }
        return false;
    }

    /**
     * Returns -1 when no child is attached, so a comparison against 0 in the caller gives false.
     */
    private int getFirstVisiblePosition() {
        View firstVisibleChild = getRefreshableView().getChildAt(0);
        return null != firstVisibleChild ? getRefreshableView().getChildAdapterPosition(firstVisibleChild) : -1;
    }

    /**
     * With 10 items, the last attached child must have position 9 or more, and its bottom must not
     * pass the RecyclerView's bottom. With no child attached the position is -1, which is below 9,
     * so the result is false.
     */
    private boolean isLastItemVisible() {
        final RecyclerView.Adapter adapter = getRefreshableView().getAdapter();
        if (null == adapter || adapter.getItemCount() == 0) {
            return true;
        } else {
            final int lastItemPosition = getLastVisiblePosition();
            if (lastItemPosition >= getRefreshableView().getAdapter().getItemCount() - 1) {
                final View lastVisibleChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
                return lastVisibleChild.getBottom() <= getRefreshableView().getBottom();
            }
        }
        return false;
    }

    public int getLastVisiblePosition() {
        View firstVisibleChild = getRefreshableView().getChildAt(getRefreshableView().getChildCount() - 1);
        return null != firstVisibleChild ? getRefreshableView().getChildAdapterPosition(firstVisibleChild) : -1;
    }

    /**
     * Ends the refresh, then sets PULL_FROM_START whatever the page says.
     */
    public void onRefreshComplete(boolean isUpdataPage, Page page) {
        onRefreshComplete();
        if (page != null && !page.isHasNext() || page == null) {
            setMode(Mode.PULL_FROM_START);
        } else {
            setMode(Mode.PULL_FROM_START);
        }
    }
}
