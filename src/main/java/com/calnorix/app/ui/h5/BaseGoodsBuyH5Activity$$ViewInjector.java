/*
 * Extends the BaseH5Activity binding. inject first binds the parent's views, then the coupon tip
 * bar, the coupon text and the coupon image. reset clears the parent's fields before these three.
 * Because the super call comes first, a missing parent view fails before any of these fields is
 * set.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.calnorix.app.R;

public class BaseGoodsBuyH5Activity$$ViewInjector<T extends com.calnorix.app.ui.h5.BaseGoodsBuyH5Activity> extends BaseH5Activity$$ViewInjector<T> {

	@Override
	public void inject(Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.ll_fanli_tip2, "field 'llFanliTip2'");
		target.llFanliTip2 = finder.castView(view, R.id.ll_fanli_tip2, "field 'llFanliTip2'");
		view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
		target.tvCoupon = finder.castView(view, R.id.tvCoupon, "field 'tvCoupon'");
		view = finder.findRequiredView(source, R.id.ivCoupon, "field 'ivCoupon'");
		target.ivCoupon = finder.castView(view, R.id.ivCoupon, "field 'ivCoupon'");
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.llFanliTip2 = null;
		target.tvCoupon = null;
		target.ivCoupon = null;
	}
}
