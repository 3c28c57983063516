/*
 * Binds a ShopGvViewHolder to its item view by finding the picture, back value and other value
 * views by id and casting them into the holder, and reset clears the same three fields. The ids
 * and descriptive strings must stay in step with the holder's field names, since the strings
 * appear in the error raised for a missing view.
 */
package com.calnorix.app.ui.benifit;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class ShopGvViewHolder$$ViewInjector<T extends com.calnorix.app.ui.benifit.ShopGvViewHolder> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_back_value, "field 'tvBackValue'");
    target.tvBackValue = finder.castView(view, R.id.tv_back_value, "field 'tvBackValue'");
    view = finder.findRequiredView(source, R.id.tv_other_value, "field 'tvOtherValue'");
    target.tvOtherValue = finder.castView(view, R.id.tv_other_value, "field 'tvOtherValue'");
  }

  @Override public void reset(T target) {
    target.ivPic = null;
    target.tvBackValue = null;
    target.tvOtherValue = null;
  }
}
