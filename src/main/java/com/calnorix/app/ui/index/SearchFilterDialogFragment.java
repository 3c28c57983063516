/*
 * Shows a filter panel docked to the right of the screen for a goods search. The user picks a sort
 * option, a shop type and a minimum/maximum percentage range. onCreateView styles the dialog
 * window and binds the views, onActivityCreated fills both FilterViews from the app config, and
 * onStart sizes the window. Submitting validates the percentages, posts the four chosen values as
 * a filter event and dismisses the panel; reset only clears the controls.
 */
package com.calnorix.app.ui.index;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.EventInfo;
import com.calnorix.app.bean.common.FilterModel;
import com.calnorix.app.ui.custom.FilterView;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFilterDialogFragment extends DialogFragment implements View.OnClickListener {

    private FilterView sortFilterView, shopTypeFilterView;
    private EditText edtMinPercent, edtMaxPercent;

    /**
     * No arguments are stored; every value comes from the app config or from user input.
     */
    public static SearchFilterDialogFragment newInstance() {
        SearchFilterDialogFragment f = new SearchFilterDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog() is null when the fragment is not shown as a dialog, so window styling is
        // skipped then. requestFeature has to run before the window receives content, which is why
        // it comes before inflation.
        Dialog d = getDialog();
        if (d != null) {
            d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            d.getWindow().setGravity(Gravity.RIGHT);
            d.getWindow().setWindowAnimations(R.style.DialogRightAnim);
        }

        View view = inflater.inflate(R.layout.fragment_filter_search, container, false);

        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);

        sortFilterView = (FilterView) view.findViewById(R.id.fv_order_filter);
        shopTypeFilterView = (FilterView) view.findViewById(R.id.fv_shop_type);

        edtMinPercent = (EditText) view.findViewById(R.id.edt_min_percent);
        edtMaxPercent = (EditText) view.findViewById(R.id.edt_max_percent);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppConfig appConfig = LQApplication.getAppConfig();

        if (appConfig != null) {
            List<FilterModel> sortFilters = appConfig.getOrderFilter();
            List<FilterModel> shopTypeFilters = appConfig.getShopFilter();

            // Items are added in the config's list order, and each build() runs only after all
            // items are added. A null AppConfig leaves both filter views without items.
            for (FilterModel f : sortFilters) {
                sortFilterView.addItem(f.getId(), f.getName());
            }
            sortFilterView.build();

            for (FilterModel f : shopTypeFilters) {
                shopTypeFilterView.addItem(f.getId(), f.getName());
            }
            shopTypeFilterView.build();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The panel takes 80% of the screen width and the full height, so a 1080 px wide screen
        // gives 864 px. The dialog window is sized here because it exists once the fragment has
        // started.
        int width = (int) (metrics.widthPixels * 0.8);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setLayout(width, height);
    }

    private void submit() {
        String minTrim = edtMinPercent.getText().toString().trim();
        String maxTrim = edtMaxPercent.getText().toString().trim();

        // A blank field counts as 0, so leaving both fields empty posts a range of 0 to 0.
        int min = StringUtils.isEmpty(minTrim) ? 0 : Integer.parseInt(minTrim);
        int max = StringUtils.isEmpty(maxTrim) ? 0 : Integer.parseInt(maxTrim);

        int orderType = sortFilterView.currentFilterId();
        int shopType = shopTypeFilterView.currentFilterId();

        // The limit of 100 applies to both fields, but the order check runs only when max was
        // entered. Min 40 with max blank passes and posts max 0, while min 30 with max 20 gives
        // -10 and is rejected.
        if (min > 100 || max > 100) {
            RnToast.showToast(getActivity(), "返利比例不能大于100");
        } else if (!StringUtils.isEmpty(maxTrim) && max - min < 0) {
            RnToast.showToast(getActivity(), "最高返利比例不能小于最小返利比例");
        } else {

            Map<String, Object> result = new HashMap<>();
            result.put("sortId", orderType);
            result.put("shopTypeId", shopType);
            result.put("minPercent", min);
            result.put("maxPercent", max);

            // Listeners read the values under these four keys. The panel is dismissed only after a
            // valid post, so rejected input keeps it open.
            EventInfo.postEvent(EventInfo.EVENT_FILTER_GOODS, result);

            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset posts no event, so the earlier filter stays in effect until the user
                // submits again.
                sortFilterView.reset();
                shopTypeFilterView.reset();
                edtMinPercent.setText("");
                edtMaxPercent.setText("");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
