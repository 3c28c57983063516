/*
 * Each time a list stops scrolling, reports through a one-method OnScrollListener whether the
 * list's first item is the first visible one.
 */
package com.calnorix.app.ui.custom;

import android.widget.AbsListView;

public class ScrollTouchListener2 implements AbsListView.OnScrollListener {
    private OnScrollListener onScrollListener;
    private AbsListView absListView;

    public ScrollTouchListener2(OnScrollListener onScrollListener,AbsListView absListView) {
        this.onScrollListener = onScrollListener;
        // The list stored here is the one checked, not the view passed to the callbacks, so this
        // listener belongs on this same list.
        this.absListView=absListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state reports, so flings and touch scrolling report nothing until they
            // end. Position 0 counts as top even when that item is partly scrolled off.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if(absListView.getFirstVisiblePosition()==0){
                    onScrollListener.onScrollStateChanged(true);
                }else{
                    onScrollListener.onScrollStateChanged(false);
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnScrollListener {

        public void onScrollStateChanged(boolean atTop);

    }
}
