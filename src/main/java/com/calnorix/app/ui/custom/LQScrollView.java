/*
 * Wraps the pull-to-refresh ScrollView so a screen can set it up in one init call and get a toast
 * when paging reaches its end.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calnorix.app.bean.common.Page;

/**
 * <p>
 *     LQScrollView类
 * </p>
 */
public class LQScrollView extends PullToRefreshScrollView {

    private Context context;

    public LQScrollView(Context context) {
        super(context);
    }

    public LQScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public LQScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LQScrollView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /**
     * The context saved here is the one the end-of-data toast uses later.
     */
    public void init(Context context, Mode mode, OnRefreshListener2<ScrollView> scrollListener) {
        this.context = context;
        setMode(mode);
        setOnRefreshListener(scrollListener);
    }

    /**
     * Shows the toast only when this is not a page update, a page was given, and that page has no
     * next page. It then always ends the refresh. For example, isUpdataPage false with hasNext
     * false shows the toast, and isUpdataPage true never does.
     */
    public void onRefreshComplete(boolean isUpdataPage, Page page) {
        if (!isUpdataPage && page != null && !page.isHasNext()) {
            RnToast.showToast(context, 2131296553);
        }
        onRefreshComplete();
    }
}
