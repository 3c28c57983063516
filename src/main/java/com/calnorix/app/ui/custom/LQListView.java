/*
 * Wraps the pull-to-refresh list so a screen can set mode and listener in one init call and turn
 * load-more on or off from the paging state when a refresh ends. Header and footer views go
 * straight onto the inner ListView.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.bean.common.Page;

/**
 * <p>
 *     LQListView类
 * </p>
 */
public class LQListView extends PullToRefreshListView {

    private Context context;

    public LQListView(Context context) {
        super(context);
    }

    public LQListView(Context context, Mode mode) {
        super(context, mode);
    }

    public LQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context
     * @param mode
     * @param style
     */
    public LQListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public void init(Context context, Mode mode, OnRefreshListener2<ListView> onRefreshListener) {
        this.context = context;
        setMode(mode);
        setOnRefreshListener(onRefreshListener);
    }

    /**
     * A null page, or a page with no next page, leaves only pull from start. Otherwise BOTH also
     * enables pulling from the end to load more. For example, hasNext true gives BOTH, while
     * hasNext false or a null page gives PULL_FROM_START.
     */
    public void onRefreshComplete(boolean isUpdataPage, Page page) {
        onRefreshComplete();
        if (page != null && !page.isHasNext() || page == null) {
            setMode(Mode.PULL_FROM_START);
        } else {
            setMode(Mode.BOTH);
        }
    }

    /**
     * Ends the refresh the same way, but the mode becomes PULL_FROM_START in both branches, so
     * load-more is switched off whatever the page says.
     */
    public void onRefreshComplete1(boolean isUpdataPage, Page page) {
        onRefreshComplete();
        if (page != null && !page.isHasNext() || page == null) {
            setMode(Mode.PULL_FROM_START);
        } else {
            setMode(Mode.PULL_FROM_START);
        }
    }

    public void addHeaderView(View view) {
        getRefreshableView().addHeaderView(view);
    }

    /**
     * Adds the footer with no data object and as not selectable, so tapping it is not treated as
     * choosing a list item.
     */
    public void addFooterView(View view) {
        getRefreshableView().addFooterView(view, null, false);
    }
}
