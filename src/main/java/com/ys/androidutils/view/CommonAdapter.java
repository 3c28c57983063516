/*
 * Gives list adapters a base that holds a list, a row layout id and a default image id. getView
 * gets a ViewHolder from ViewHolder.getHolder, which inflates a row or reuses a recycled one. It
 * then hands the holder and the row's item to the subclass's fillData. The adapter keeps the
 * caller's list reference, so changes made to that list show once refresh is called.
 */
package com.ys.androidutils.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ys.androidutils.ListUtils;

import java.util.List;

/**
 * 通用适配器<br/>
 *
 */
public abstract class CommonAdapter<T> extends BaseAdapter implements
        ViewHolderInitializer {

    private int defaultImg;//默认图片
    protected List<T> data;
    protected int layoutId;// ListView的Item布局ID
    protected Context context;

    public CommonAdapter(Context context, List<T> list, int layoutId, int defaultImg) {
        this.context = context;
        this.data = list;
        this.layoutId = layoutId;
        this.defaultImg = defaultImg;
    }

    @Override
    public int getCount() {
        // The count comes from ListUtils.sizeOf, so the list field may be null here without an
        // explicit check.
        return ListUtils.sizeOf(data);
    }

    @Override
    public T getItem(int position) {
        return ListUtils.getOrNull(data, position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across inserts or removals.
        return position;
    }

    /**
     * A no-op hook: ViewHolder.getHolder calls it once for each newly inflated row view, and
     * subclasses override it for one-time row setup.
     */
    @Override
    public void initViewHolder(View view) {

    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.getHolder(context, convertView, parent, layoutId, defaultImg, this);
        // When no list was given, the row is returned unfilled.
        if (data != null) {
            fillData(viewHolder, data.get(position), position);
        }

        return viewHolder.getItemView();
    }

    /**
     * 刷新数据<br/>
     * 
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * 填充数据
     * 
     * @param viewHolder
     *            View管理类
     * @param item
     *            数据内容
     * @param position
     *            位置
     */
    public abstract void fillData(ViewHolder viewHolder, T item, int position);
}
