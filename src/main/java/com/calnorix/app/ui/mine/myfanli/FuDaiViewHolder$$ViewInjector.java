/*
 * ButterKnife injector for FuDaiViewHolder. inject finds each of the three views in source by
 * numeric id, casts it into the matching field and passes the field name so that a failed lookup
 * can name it. reset sets the same fields back to null.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FuDaiViewHolder$$ViewInjector<T extends com.calnorix.app.ui.mine.myfanli.FuDaiViewHolder> implements Injector<T> {

    @Override public void inject(final Finder finder, final T target, Object source) { 
    target.tvJfb = finder.castView((View) finder.findRequiredView(source, 2131689631, "field 'tvJfb'"), 2131689631, "field 'tvJfb'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, 2131689880, "field 'tvTime'"), 2131689880, "field 'tvTime'");
    target.ivSelect = finder.castView((View) finder.findRequiredView(source, 2131690066, "field 'ivSelect'"), 2131690066, "field 'ivSelect'");
    }

    /**
     * Only the holder's references are cleared; the views themselves are not touched.
     */
    @Override public void reset(T target) { 
    target.tvJfb = null;
    target.tvTime = null;
    target.ivSelect = null;
    }
  }
