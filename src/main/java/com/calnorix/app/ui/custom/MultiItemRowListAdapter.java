/*
 * Shows the wrapped adapter's items itemsPerRow at a time, so row p holds items from p*itemsPerRow
 * up to the next row's first item. Observers are registered on the wrapped adapter, so its
 * notifyDataSetChanged refreshes the rows directly. Each row is a horizontal LinearLayout of
 * equal-weight FrameLayout cells that is built once and then reused. Each cell passes its previous
 * child to the wrapped adapter as the convertView.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 把一个单列适配器按每行 itemsPerRow 个排进ListView的一行(网格效果), 格子之间和行下方留 cellSpacing.
 * 数据变化跟随被包装的适配器; 点击由被包装的适配器自己处理.
 */
public class MultiItemRowListAdapter extends BaseAdapter {

    private final Context context;
    private final ListAdapter adapter;
    private final int itemsPerRow;
    private final int cellSpacing;

    public MultiItemRowListAdapter(Context context, ListAdapter adapter, int itemsPerRow, int cellSpacing) {
        this.context = context;
        this.adapter = adapter;
        this.itemsPerRow = itemsPerRow;
        this.cellSpacing = cellSpacing;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        // Rounds up so that a partial last row still counts: 7 items at 3 per row gives (7 + 2) /
        // 3 = 3 rows. itemsPerRow must be greater than zero.
        return (adapter.getCount() + itemsPerRow - 1) / itemsPerRow;
    }

    @Override
    public Object getItem(int position) {
        // Returns only the first item of the row; at 3 per row, row 2 returns item 6.
        return adapter.getItem(position * itemsPerRow);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row shares the single default view type, so the list only recycles rows this
        // method built and the cast holds.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(0, 0, 0, cellSpacing);
            for (int i = 0; i < itemsPerRow; i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // A zero width with weight 1 splits the row evenly. Only cells after the first get
                // a left margin, so spacing falls between cells and never at the row's edges.
                lp.leftMargin = i == 0 ? 0 : cellSpacing;
                row.addView(new FrameLayout(context), lp);
            }
        }
        for (int i = 0; i < itemsPerRow; i++) {
            FrameLayout cell = (FrameLayout) row.getChildAt(i);
            int index = position * itemsPerRow + i;
            if (index < adapter.getCount()) {
                View old = cell.getChildAt(0);
                View view = adapter.getView(index, old, cell);
                // The cell's child is swapped only when the wrapped adapter did not reuse the old
                // view, which avoids a remove and an add on every scroll.
                if (view != old) {
                    cell.removeAllViews();
                    cell.addView(view);
                }
                cell.setVisibility(View.VISIBLE);
            } else {
                // 最后一行不满时留空位
                cell.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }
}
