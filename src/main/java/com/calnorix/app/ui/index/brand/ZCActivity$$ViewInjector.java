/*
 * Binds the five view fields of a ZCActivity from its layout and sends the clicks of three views
 * to its onClick, while reset clears those fields again. Each lookup uses findRequiredView, so a
 * missing id makes injection fail at once, with the quoted text naming the field or method.
 */
package com.calnorix.app.ui.index.brand;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class ZCActivity$$ViewInjector<T extends ZCActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    View view;
    // btnRight is stored in a field and also given a listener, so the view found here is kept in a
    // local and used for both steps.
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btnRight, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.loadingUi = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.loadingUi, "field 'loadingUi'"), R.id.loadingUi, "field 'loadingUi'");
    target.lvGoods = finder.castView(finder.<android.view.View>findRequiredView(source, R.id.lvGoods, "field 'lvGoods'"), R.id.lvGoods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.btnGoTop, "field 'btnGoTop' and method 'onClick'");
    target.btnGoTop = finder.castView(view, R.id.btnGoTop, "field 'btnGoTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tvBack only gets a click listener and has no field on the activity, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnRight = null;
    target.loadingUi = null;
    target.lvGoods = null;
    target.btnGoTop = null;
  }
}
