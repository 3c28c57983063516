package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分组标题悬停的ListView, 由 de.halfbit 的 PinnedSectionListView 库完成; 适配器实现继承来的
 * PinnedSectionListView.PinnedSectionListAdapter
 */
public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {
    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
