/*
 * Fills the twelve view fields of a ConfirmOrderLvAdapter$ViewHolder by finding each view in the
 * source and casting it to the field's type; reset sets the same fields back to null. Each field
 * takes one lookup followed by one cast, and the fields are handled one after another in a fixed
 * order.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ConfirmOrderLvAdapter$ViewHolder$$ViewInjector<T extends ConfirmOrderLvAdapter$ViewHolder> implements
		Injector<T> {
	@Override
	public void inject(final Finder finder, final T target, Object source) {
		// One local is reused as scratch space for every lookup, so each find must be followed by
		// its own cast before the next lookup overwrites it.
		View view;
		view = (View) finder.findRequiredView(source, 2131624120, "field 'ivPic'");
		target.ivPic = ((ImageView) finder.castView(view, 2131624120, "field 'ivPic'"));
		view = (View) finder.findRequiredView(source, 2131624373, "field 'ivJfl'");
		target.ivJfl = ((ImageView) finder.castView(view, 2131624373, "field 'ivJfl'"));
		view = (View) finder.findRequiredView(source, 2131624267, "field 'ivS11'");
		target.ivS11 = ((ImageView) finder.castView(view, 2131624267, "field 'ivS11'"));
		view = (View) finder.findRequiredView(source, 2131624108, "field 'tvName'");
		target.tvName = ((TextView) finder.castView(view, 2131624108, "field 'tvName'"));
		view = (View) finder.findRequiredView(source, 2131624268, "field 'tvRealPay'");
		target.tvRealPay = ((TextView) finder.castView(view, 2131624268, "field 'tvRealPay'"));
		view = (View) finder.findRequiredView(source, 2131624269, "field 'tvBackMoney'");
		target.tvBackMoney = ((TextView) finder.castView(view, 2131624269, "field 'tvBackMoney'"));
		view = (View) finder.findRequiredView(source, 2131624271, "field 'tvTime'");
		target.tvTime = ((TextView) finder.castView(view, 2131624271, "field 'tvTime'"));
		view = (View) finder.findRequiredView(source, 2131624305, "field 'tvState'");
		target.tvState = ((TextView) finder.castView(view, 2131624305, "field 'tvState'"));
		view = (View) finder.findRequiredView(source, 2131624473, "field 'ivRightGo'");
		target.ivRightGo = ((ImageView) finder.castView(view, 2131624473, "field 'ivRightGo'"));
		view = (View) finder.findRequiredView(source, 2131624491, "field 'tvYjfldbd'");
		target.tvYjfldbd = ((TextView) finder.castView(view, 2131624491, "field 'tvYjfldbd'"));
		view = (View) finder.findRequiredView(source, 2131624490, "field 'llCopy'");
		target.llCopy = ((LinearLayout) finder.castView(view, 2131624490, "field 'llCopy'"));
		view = (View) finder.findRequiredView(source, 2131624109, "field 'tvOrderNum'");
		target.tvOrderNum = ((TextView) finder.castView(view, 2131624109, "field 'tvOrderNum'"));
	}

	@Override
	public void reset(T target) {
		target.ivPic = null;
		target.ivJfl = null;
		target.ivS11 = null;
		target.tvName = null;
		target.tvRealPay = null;
		target.tvBackMoney = null;
		target.tvTime = null;
		target.tvState = null;
		target.ivRightGo = null;
		target.tvYjfldbd = null;
		target.llCopy = null;
		target.tvOrderNum = null;
	}
}
