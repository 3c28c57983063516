/*
 * Binds six views from the activity's layout to the matching fields of a BaseH5Activity, and
 * clears those fields again on reset.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class BaseH5Activity$$ViewInjector<T extends com.calnorix.app.ui.h5.BaseH5Activity> implements Injector<T> {

	/**
	 * Each lookup uses findRequiredView, so if the layout lacks any of these ids, injection fails
	 * with the quoted field name in the message instead of leaving a field null.
	 */
	@Override
	public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
		target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'");
		target.flWeb = finder.castView(view, R.id.fl_web, "field 'flWeb'");
		view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
		target.pb = finder.castView(view, R.id.pb, "field 'pb'");
		view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
		target.wv = finder.castView(view, R.id.wv, "field 'wv'");
		view = finder.findRequiredView(source, R.id.ll_top_title, "field 'llTopTitle'");
		target.llTopTitle = finder.castView(view, R.id.ll_top_title, "field 'llTopTitle'");
	}

	/**
	 * Nulls all six references so the target no longer holds views from the discarded layout.
	 */
	@Override
	public void reset(T target) {
		target.btnRight = null;
		target.tvTitle = null;
		target.flWeb = null;
		target.pb = null;
		target.wv = null;
		target.llTopTitle = null;
	}
}
