/*
 * Loads location choices from SearchApi when init runs and shows them in a PinnedSectionListView
 * as a flat list of header rows and entry rows. A successful response stores locationObj, and
 * refreshLocation rebuilds dataItems from its area, city and province lists under three headers.
 * Tapping an entry moves the single selection mark to it and records its text for getLocation. The
 * adapter colours header rows and the selected row from each Item's flags, and pins rows of the
 * header type.
 */
package com.calnorix.app.ui.backtools;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class S8LocationFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Index in dataItems of the marked row. Index 0 is always the first header, so the first tap
     * has no real row to unmark.
     */
    private int selectIndex = 0;
    private List<Item> dataItems = new ArrayList<Item>();
    private SimpleAdapter simpleAdapter;
    /**
     * Stays null until an entry is tapped, and is not cleared when the list is rebuilt.
     */
    private String location;

    @InjectView(R.id.lv)
    PinnedSectionListView lv;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUI;

    Location locationObj;


    public String getLocation() {
        return location;
    }

    public static S8LocationFragment newInstance(){
        return new S8LocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_s8_location, container, false);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        lv.setOnItemClickListener(this);

        SearchApi.getLocation(getActivity(), getHttpResponseHandler());
    }

    /**
     * Each row's listPosition equals its index in dataItems. For example, area [A, B], city [C]
     * and no provinces give header 0, A 1, B 2, header 3, C 4 and header 5.
     */
    final void refreshLocation() {
        dataItems.clear();
        // A rebuilt list starts with no marked entry, so the selection index goes back to the
        // first header.
        selectIndex = 0;
        Item item0 = new Item(this, Item.SECTION, "地区");
        item0.sectionPosition = 0;
        item0.listPosition = 0;
        dataItems.add(item0);
        int listPosition = 1;
        for (String location : locationObj.getArea()) {
            Item item = new Item(this, Item.ITEM, location);
            item.sectionPosition = 0;
            item.listPosition = listPosition;
            dataItems.add(item);
            listPosition++;
        }

        Item item1 = new Item(this, Item.SECTION, "城市");
        item1.sectionPosition = 1;
        item1.listPosition = listPosition++;
        dataItems.add(item1);
        for (String location : locationObj.getCity()) {
            Item item = new Item(this, Item.ITEM, location);
            item.sectionPosition = 1;
            item.listPosition = listPosition;
            dataItems.add(item);
            listPosition++;
        }

        Item item2 = new Item(this, Item.SECTION, "省份");
        item2.sectionPosition = 2;
        item2.listPosition = listPosition++;
        dataItems.add(item2);
        for (String location : locationObj.getProvince()) {
            Item item = new Item(this, Item.ITEM, location);
            item.sectionPosition = 2;
            item.listPosition = listPosition;
            dataItems.add(item);
            listPosition++;
        }

        // The adapter wraps dataItems itself, so select flags changed in onItemClick appear after
        // notifyDataSetChanged.
        simpleAdapter = new SimpleAdapter(this, getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, dataItems);
        lv.setAdapter(simpleAdapter);
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Drops the response when the view fields are not bound, so that no cleared view
                // is touched.
                if (loadingUI == null) {
                    return;
                }
                Result<Location> result = handleRequestSuccess(new String(responseBody),
                        new TypeReference<Result<Location>>() {});
                // Only an OK code fills the list; any other code puts the loading view into its
                // fail state.
                if(Result.OK_CODE==result.getCode()){
                    loadingUI.loadingResult("ok");
                    locationObj = result.getData();
                    refreshLocation();
                }else{
                    loadingUI.loadingResult("fail");
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (loadingUI == null) {
                    return;
                }
                loadingUI.loadingResult("fail");
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Item item = dataItems.get(i);
        // Header rows and the row that is already marked ignore taps.
        if ((item.type == Item.ITEM) && (i != selectIndex)) {
            item.select = true;
            // Clears the old mark before the index moves, so at most one row is marked.
            dataItems.get(selectIndex).select = false;
            selectIndex = i;
            location = item.text;
            simpleAdapter.notifyDataSetChanged();
        }
    }

    static class SimpleAdapter extends ArrayAdapter<Item> implements PinnedSectionListView.PinnedSectionListAdapter {
        final S8LocationFragment fragment;
        public SimpleAdapter(S8LocationFragment fragment, Context context, int resource, int textViewResourceId, List<Item> objects) {
            super(context, resource, textViewResourceId, objects);
            this.fragment=fragment;
        }

        protected void prepareSections(int sectionsNumber) {

        }

        protected void onSectionAdded(Item section, int sectionPosition) {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ArrayAdapter fills text1 from Item.toString, which is the row's text.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setTextColor(fragment.getResources().getColor(R.color.text_black));
            view.setTag("" + position);

            Item item = getItem(position);

            if (item.type == Item.SECTION) {
                // Header rows get the section background and entries get white, chosen again on
                // every call because views are reused.
                view.setBackgroundColor(parent.getResources().getColor(R.color.section));
            } else {
                view.setBackgroundColor(parent.getResources().getColor(R.color.white));
            }

            if (item.select) {
                view.setTextColor(fragment.getResources().getColor(R.color.text_select));
            } else {
                view.setTextColor(fragment.getResources().getColor(R.color.text_black));
            }

            return view;
        }

        /**
         * The two view types are Item.ITEM (0) and Item.SECTION (1). getItemViewType returns type
         * directly, so type must stay within 0 to 1.
         */
        @Override public int getViewTypeCount() {
            return 2;
        }

        @Override public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override public boolean isItemViewTypePinned(int viewType) {
            // Type 1 is Item.SECTION, so header rows are the ones that pin.
            return viewType == 1;
        }
    }

    static class Item {
        /**
         * These values also serve as the adapter's view types.
         */
        public final static int SECTION = 1;
        public final static int ITEM = 0;

        public final String text;
        final S8LocationFragment fragment;
        public final int type;

        /**
         * Set by refreshLocation: the index of the row's section (0 to 2) and of the row in the
         * whole list.
         */
        public int sectionPosition;
        public int listPosition;

        public boolean select;

        public Item(S8LocationFragment fragment,int type, String text) {
            this.fragment=fragment;
            this.select = false;
            this.type = type;
            this.text = text;
        }

        /**
         * The list shows this text for each row.
         */
        @Override public String toString() {
            return text;
        }
    }

}
