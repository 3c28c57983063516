/*
 * Binds the dialog fragment's views by id into its package-visible fields and routes taps on the
 * cancel and view buttons to its onClick. inject() fills the fields from a created view, and
 * reset() clears each of them again when the fragment tears its view down.
 */
package com.calnorix.app.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class QuCommandDialogFragment$$ViewInjector<T extends QuCommandDialogFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, naming the field in the message,
    // so a layout lacking any of these ids fails right here.
    view = finder.findRequiredView(source, R.id.ivPic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.ivPic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvFan, "field 'tvFan'");
    target.tvFan = finder.castView(view, R.id.tvFan, "field 'tvFan'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not reach onClick
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_view, "field 'btn_view' and method 'onClick'");
    target.btn_view = finder.castView(view, R.id.btn_view, "field 'btn_view'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_redbag, "field 'tv_redbag'");
    target.tv_redbag = finder.castView(view, R.id.tv_redbag, "field 'tv_redbag'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'll_info'");
    target.ll_info = finder.castView(view, R.id.ll_info, "field 'll_info'");
  }

  /**
   * Nulls each of the nine fields inject assigned, so the fragment keeps no references to the old
   * views.
   */
  @Override public void reset(T target) {
    target.ivPic = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvFan = null;
    target.tv_cancel = null;
    target.btn_view = null;
    target.tv_redbag = null;
    target.ll_price = null;
    target.ll_info = null;
  }
}
