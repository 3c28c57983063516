/*
 * Shows a grid of text cells in which one cell at a time is selected, styled from the Filter
 * attributes. Callers add items with addItem, where the first item starts selected, and then call
 * build once to attach the adapter; before build the grid shows nothing. Each cell's click
 * listener, set in getView, moves the selection by toggling the old and new items. currentFilterId
 * reports the id of the selected item.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.ys.androidutils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends GridView implements AdapterView.OnItemClickListener {
	GvAdapter gvAdapter;
	List<Item> itemList = new ArrayList<Item>();
	Context context;
	int preSelectedPosition = 0;
	int curSelectedPosition = 0;
	private boolean flag[];
	int itemNormalBg;
	int itemSelectedBg;
	int itemNormalTextColor;
	int itemSelectedTextColor;

	float itemTextSize;

	/**
	 * Built from code, the styling fields keep their Java defaults of zero, including a text size
	 * of zero.
	 */
	public FilterView(Context context) {
		super(context);
		init(context);
	}

	public FilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.Filter);
		// indices into R.styleable.Filter
		itemNormalBg = ta.getResourceId(0, 0);
		itemSelectedBg = ta.getResourceId(1, 0);
		itemNormalTextColor = ta.getColor(2, -1);
		itemSelectedTextColor = ta.getColor(3, -1);
		// getDimension returns pixels, which is why getView sets the size with COMPLEX_UNIT_PX.
		itemTextSize = ta.getDimension(4, 10f);
		ta.recycle();

		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setOnItemClickListener(this);
	}

	public FilterView addItem(int id, String name) {

		// Only the first item added starts selected, matching the starting value of 0 in
		// curSelectedPosition.
		if (itemList.isEmpty()) {
			itemList.add(new Item(id, name, true));
		} else {
			itemList.add(new Item(id, name, false));
		}
		return this;
	}

	public void build() {
		flag = new boolean[itemList.size()];
		gvAdapter = new GvAdapter();
		setAdapter(gvAdapter);
	}

	public void reset() {
		// When curSelectedPosition is 0, position 0 is already selected, so nothing changes.
		// Otherwise, say from 3, item 3 is toggled off, both positions become 0, and item 0 is
		// toggled on.
		if(curSelectedPosition != 0)
		{
			setState(curSelectedPosition);
			curSelectedPosition = 0;
			preSelectedPosition = 0;
			setState(curSelectedPosition);
			gvAdapter.notifyDataSetChanged();
		}
	}

	public int currentFilterId()
	{
		// Throws IndexOutOfBoundsException if no items were added.
		return itemList.get(curSelectedPosition).id;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Flips the flag rather than setting it, so the selection stays consistent only while callers
	 * toggle in pairs.
	 */
	final void setState(int position) {

		Item item = itemList.get(position);
		item.isSelected = !item.isSelected;
		itemList.set(position, item);
	}

	class GvAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView txtItem;
			if (convertView == null) {
				txtItem = new TextView(context);
				txtItem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				txtItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
				txtItem.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.dp2px(context, 34)));
				convertView = txtItem;
			} else {
				txtItem = (TextView) convertView;
			}

			Item item = itemList.get(position);

			txtItem.setText(item.name);

			if (item.isSelected) {
				txtItem.setBackgroundResource(itemSelectedBg);
				txtItem.setTextColor(itemSelectedTextColor);

			} else {
				txtItem.setBackgroundResource(itemNormalBg);
				txtItem.setTextColor(itemNormalTextColor);
			}

			// Clicking the selected cell toggles the same item twice, leaving it selected.
			// Clicking cell 2 while cell 0 is selected turns 2 on and 0 off. The listener is
			// replaced on every bind, so a recycled view captures its current position.
			txtItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					preSelectedPosition = curSelectedPosition;
					curSelectedPosition = position;
					setState(position);
					setState(preSelectedPosition);
					gvAdapter.notifyDataSetChanged();

				}
			});

			return convertView;
		}

	}

	class Item {
		int id;
		String name;

		boolean isSelected;

		public Item(int id, String name, boolean isDefaultSelected) {
			this.id = id;
			this.name = name;
			isSelected = isDefaultSelected;
		}

	}

}
