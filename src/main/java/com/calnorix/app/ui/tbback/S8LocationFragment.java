/*
 * Lets the user pick one location from a list sent by the server, grouped into three sections
 * filled from getArea, getCity and getProvince. init requests the data. On a body code of 200, the
 * loading view is marked ok and refreshLocation flattens the three string lists into one Item list
 * with header rows. Clicking a non-header row moves the single highlight to that row and stores
 * its text, which getLocation returns.
 */
package com.calnorix.app.ui.tbback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.fanli.Location;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.custom.PinnedSectionListView;
import com.calnorix.app.ui.custom.PinnedSectionListView.PinnedSectionListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.yx.android.httpframework.HttpResponseHandler;
import org.apache.http.Header;

/**
 * 所在位置的选择
 */
public class S8LocationFragment extends BaseFragment implements OnItemClickListener {
	@InjectView(R.id.lv)
	PinnedSectionListView lv;
	@InjectView(R.id.loading_ui)
	LoadingUI loadingUI;

	/**
	 * Set from a successful response and read only by refreshLocation.
	 */
	Location locationObj;
	
	/**
	 * Holds the text of the selected row, and stays null until the user picks a non-header row.
	 */
	private String location;
	public String getLocation() {
		return location;
	}

	private SimpleAdapter simpleAdapter;
	/**
	 * Index in dataItems of the highlighted row. It starts at 0, the first section header, so the
	 * first pick clears a flag that was never set.
	 */
	private int selectIndex = 0;

	private List<Item> dataItems = new ArrayList<Item>();

	public static S8LocationFragment newInstance() {
		return new S8LocationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (View) inflater.inflate(R.layout.fragment_ganhuo_location, container, false);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void init() {
		lv.setOnItemClickListener(this);
		SearchApi.getLocation(getActivity(), getHttpResponseHandler());
	}

	/**
	 * Builds one flat list: for each of the three groups, a header followed by its entries.
	 * listPosition counts every row, and sectionPosition numbers the group 0, 1 or 2. For example,
	 * area [A, B], city [C] and province [D] give header 0, A 1, B 2, header 3, C 4, header 5, D
	 * 6.
	 */
	final void refreshLocation() {
		Item item = new Item(this, Item.SECTION, "地区");
		item.sectionPosition = 0;
		item.listPosition = 0;
		dataItems.add(item);
		int listPosition = 1;
		for (String string : locationObj.getArea()) {
			item = new Item(this, Item.ITEM, string);
			item.sectionPosition = 0;
			item.listPosition = listPosition;
			dataItems.add(item);
			listPosition++;
		}

		int sectionPosition = 1;

		item = new Item(this, Item.SECTION, "城市");
		item.sectionPosition = sectionPosition;
		item.listPosition = listPosition;
		dataItems.add(item);
		listPosition++;

		for (String string : locationObj.getCity()) {
			item = new Item(this, Item.ITEM, string);
			item.sectionPosition = sectionPosition;
			item.listPosition = listPosition;
			dataItems.add(item);
			listPosition++;
		}

		sectionPosition++;

		item = new Item(this, Item.SECTION, "省份");
		item.sectionPosition = sectionPosition;
		item.listPosition = listPosition;
		dataItems.add(item);
		listPosition++;

		for (String string : locationObj.getProvince()) {
			item = new Item(this, Item.ITEM, string);
			item.sectionPosition = sectionPosition;
			item.listPosition = listPosition;
			dataItems.add(item);
			listPosition++;
		}

		// The adapter wraps dataItems itself, so the select changes made in onItemClick show after
		// notifyDataSetChanged.
		simpleAdapter = new SimpleAdapter(this, getActivity(), android.R.layout.simple_list_item_1,
				android.R.id.text1, dataItems);

		lv.setAdapter(simpleAdapter);
	}

	@Override
	public HttpResponseHandler getHttpResponseHandler() {
		return new HttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Result<Location> result = handleRequestSuccess(new String(responseBody),
						new TypeReference<Result<Location>>() {
						});
				// The code checked is the one inside the parsed body, not the HTTP status. Any
				// other value shows the failure state and builds no list.
				if (200 == result.getCode()) {
					loadingUI.loadingResult("ok");
					locationObj = result.getData();
					refreshLocation();
				} else {
					loadingUI.loadingResult("fail");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				loadingUI.loadingResult("fail");
			}
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Item itm = dataItems.get(position);
		// Only ITEM rows (type 0) can be chosen; clicking a header or the row already selected
		// changes nothing. Picking position 4 while selectIndex is 1 sets row 4's flag, clears row
		// 1's and stores row 4's text.
		if (itm.type == 0 && position != selectIndex) {
			itm.select = true;
			dataItems.get(selectIndex).select = false;

			selectIndex = position;

			location = itm.text;
			simpleAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Shows each Item in ArrayAdapter's text view, which takes its text from Item.toString, and
	 * tells the pinned list which rows are headers.
	 */
	static class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListAdapter {
		final S8LocationFragment fragment;

		public SimpleAdapter(S8LocationFragment fragment, Context context, int resource, int textViewResourceId,
				List<Item> items) {
			super(context, resource, textViewResourceId, items);
			this.fragment = fragment;
		}

		protected void prepareSections(int sectionsNumber) {
		}

		protected void onSectionAdded(Item section, int sectionPosition) {
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = (TextView) super.getView(position, convertView, parent);
			textView.setTextColor(fragment.getResources().getColor(R.color.list_item_text_color));
			textView.setTag(position + "");
			Item item = getItem(position);
			// Headers get the section background and entries get white, and the text color then
			// follows the select flag.
			if (item.type == Item.SECTION) {
				textView.setBackgroundColor(parent.getResources().getColor(R.color.section_bg_color));
			} else {
				textView.setBackgroundColor(parent.getResources().getColor(R.color.white));
			}

			if (item.select) {
				textView.setTextColor(fragment.getResources().getColor(R.color.main_color));
			} else {
				textView.setTextColor(fragment.getResources().getColor(R.color.list_item_text_color));
			}
			return textView;
		}

		@Override
		public int getViewTypeCount() {
			// The two types are Item.ITEM (0) and Item.SECTION (1). getItemViewType returns them
			// directly, so any new type value must stay below this count.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public boolean isItemViewTypePinned(int viewType) {
			// Section rows are the pinned ones.
			return viewType == Item.SECTION;
		}
	}

	/**
	 * One row of the location list. type and text are fixed at creation, and select is the only
	 * field that onItemClick changes.
	 */
	static class Item {
		final S8LocationFragment fragment;
		public static final int SECTION = 1;
		public static final int ITEM = 0;

		public final int type;
		public final String text;

		public int sectionPosition;
		public int listPosition;
		public boolean select;

		public Item(S8LocationFragment fragment, int type, String text) {
			this.fragment = fragment;
			this.select = false;
			this.type = type;
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

}
