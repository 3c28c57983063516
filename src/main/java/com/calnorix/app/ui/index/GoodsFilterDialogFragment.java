/*
 * Presents a side panel that collects a goods filter (a location, a shop type and an optional
 * price range) and sends it to the rest of the app as an event. onCreateView styles the dialog
 * window and wires the views, onActivityCreated fills both filter views from app-wide config, and
 * onStart sizes the window. Tapping submit validates the prices, builds a map, posts
 * EVENT_FILTER_GOODS and dismisses. The location config loaded in onActivityCreated is reused by
 * submit and by the "more" tap, and they rely on each location at array index i having filter id i
 * + 1.
 */
package com.calnorix.app.ui.index;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.FilterModel;
import com.calnorix.app.bean.common.LocationConfig;
import com.calnorix.app.ui.custom.FilterView;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFilterDialogFragment extends DialogFragment implements View.OnClickListener {
    private FilterView sortFilterView;
    private FilterView shopTypeFilterView;
    private EditText edtMinPercent, edtMaxPercent;
    private TextView tv_more;


    public static GoodsFilterDialogFragment newInstance() {

        Bundle args = new Bundle();

        GoodsFilterDialogFragment fragment = new GoodsFilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both are set in onActivityCreated and may stay null; submit and the "more" tap read
     * locationConfig later.
     */
    private AppConfig appConfig;
    private LocationConfig locationConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title is removed here, before the fragment's view becomes the dialog content,
            // because window features cannot be requested after content is set.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Right gravity combined with the 80% width set in onStart makes the dialog slide in
            // as a panel from the right edge.
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        }
        View view = inflater.inflate(R.layout.fragment_goods_filter_dialog, container, false);
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        sortFilterView = (FilterView) view.findViewById(R.id.filterview_sort);
        shopTypeFilterView = (FilterView) view.findViewById(R.id.filterview_shop_type);
        edtMinPercent = (EditText) view.findViewById(R.id.edt_min_percent);
        edtMaxPercent = (EditText) view.findViewById(R.id.edt_max_percent);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        appConfig = LQApplication.getAppConfig();
        locationConfig = LQApplication.getLocationConfig();

        if (appConfig != null) {
            List<FilterModel> list = appConfig.getShopFilter();
            // The first two shop filter entries are shown, and submit treats the selected id 1 as
            // Tmall.
            shopTypeFilterView.addItem(list.get(0).getId(), list.get(0).getName());
            shopTypeFilterView.addItem(list.get(1).getId(), list.get(1).getName());
            shopTypeFilterView.build();
        }
        if (locationConfig != null) {
            // Id 0 is the "all" entry, so submit sends an empty location for it.
            sortFilterView.addItem(0, "全部");
            // Only the first 8 locations are shown until "more" is tapped
            for (int i = 0; i < 8; i++) {
                sortFilterView.addItem(i + 1, locationConfig.getArray().get(i));
            }
            sortFilterView.build();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The layout is set in onStart, when the dialog window is in place; for a 1080 px wide
        // screen the panel is 864 px wide and full height.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void submit() {
        String strMinPrive = edtMinPercent.getText().toString().trim();
        String strMaxPrive = edtMaxPercent.getText().toString().trim();
        long minPrice = StringUtils.isEmpty(strMinPrive) ? 0 : Long.parseLong(strMinPrive);
        long maxPrice = StringUtils.isEmpty(strMaxPrive) ? 0 : Long.parseLong(strMaxPrive);

        // Filter ids are array index + 1, so the 1 is subtracted back; for example, id 3 selects
        // getArray().get(2).
        String itemLoc = sortFilterView.currentFilterId() == 0 ? "" : locationConfig.getArray().get(sortFilterView.currentFilterId() - 1);
        boolean isTmall = shopTypeFilterView.currentFilterId() == 1 ? true : false;
        // An empty field counts as 0; the check only runs when a maximum is given, so min 10 with
        // max left empty passes, as does an empty min with max 50.
        if (!TextUtils.isEmpty(strMaxPrive) && (maxPrice - minPrice )< 0) {
            RnToast.showToast(getActivity(), "最高价格不能小于最小价格");
        } else {
            Map<String, Object> object = new HashMap<>();
            object.put("Itemloc", itemLoc);
            object.put("IsTmall", isTmall);
            // Prices are sent only when both fields are filled; otherwise the map holds just
            // Itemloc and IsTmall.
            if (!TextUtils.isEmpty(strMinPrive) && !TextUtils.isEmpty(strMaxPrive)) {
                object.put("minPrice", minPrice);
                object.put("maxPrice", maxPrice);
            }
            // On a failed price check the dialog stays open with a toast; only a successful submit
            // posts the event and dismisses.
            EventInfo.postEvent(EventInfo.EVENT_FILTER_GOODS, object);
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset clears the selections and price fields without posting anything, so the
                // previous filter stays in effect until the next submit.
                sortFilterView.reset();
                shopTypeFilterView.reset();
                edtMinPercent.setText("");
                edtMaxPercent.setText("");
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_more:
                if (locationConfig != null) {
                    // Starting at index 8 continues the ids at 9, so the index + 1 mapping that
                    // submit uses still holds for the extra locations.
                    for (int i = 8; i < locationConfig.getArray().size(); i++) {
                        sortFilterView.addItem(i + 1, locationConfig.getArray().get(i));
                    }
                    sortFilterView.build();
                }
                break;
        }
    }
}
