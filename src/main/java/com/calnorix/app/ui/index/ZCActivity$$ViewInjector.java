/*
 * Binds ZCActivity's views. inject looks up each required view in source by id and casts it into
 * the matching target field. It attaches debouncing click listeners to lu_right and lu_left, and
 * both route to target.onClick. reset clears the four fields that inject set.
 */
package com.calnorix.app.ui.index;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

public class ZCActivity$$ViewInjector<T extends ZCActivity> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lu_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.lu_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lu_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.lu_right, "field 'btnRight'");
    // The debouncing listener stops rapid repeat taps from reaching onClick more than once in the
    // same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lu_loading, "field 'loadingUi'");
    target.loadingUi = finder.castView(view, R.id.lu_loading, "field 'loadingUi'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    // lu_left is bound only for its click and has no field on the target, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.lu_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.loadingUi = null;
    target.lvGoods = null;
  }
}
