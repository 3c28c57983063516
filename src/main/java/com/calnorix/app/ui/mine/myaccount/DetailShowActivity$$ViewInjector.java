/*
 * Fills the ten view fields of DetailShowActivity by looking up each required view by resource id
 * through the ButterKnife finder and casting it. It then attaches a debounced click listener to
 * the back button that forwards to target.onClick. The back button is looked up only for its
 * listener and gets no field. reset sets all ten fields back to null and leaves the listener on
 * the view.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;
import com.calnorix.app.ui.custom.LoadingUI;

public class DetailShowActivity$$ViewInjector<T extends DetailShowActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports the description string when an id is absent from the layout, so
        // each message names the field it was meant for.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.loadingUI =
                (LoadingUI) finder.castView((View) finder.findRequiredView(source, R.id.loading_ui,
                        "field 'loadingUI'"), R.id.loading_ui, "field 'loadingUI'");
        target.tvTime1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time1, "field 'tvTime1'"), R.id.tv_time1, "field 'tvTime1'");
        target.tvTime2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time2, "field 'tvTime2'"), R.id.tv_time2, "field 'tvTime2'");
        target.tvTime3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time3, "field 'tvTime3'"), R.id.tv_time3, "field 'tvTime3'");
        target.tvNameTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_tip, "field 'tvNameTip'"), R.id.tv_name_tip, "field 'tvNameTip'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvCjMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cj_money, "field 'tvCjMoney'"), R.id.tv_cj_money, "field 'tvCjMoney'");
        target.tvFlMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fl_money, "field 'tvFlMoney'"), R.id.tv_fl_money, "field 'tvFlMoney'");
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // on back calls close only once.
        View backView = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");

        ((View) backView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the fields are cleared; the views and their listeners are left as they are.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.loadingUI = null;
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.tvNameTip = null;
        target.tvName = null;
        target.tvOrderNum = null;
        target.tvCjMoney = null;
        target.tvFlMoney = null;
    }
}
