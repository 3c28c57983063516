/*
 * ButterKnife injector for OrderViewHolder that binds all twelve views of one order row. inject
 * resolves each field from source with findRequiredView, using a numeric id and the field name for
 * error reporting, and castView turns the result into the field's declared type. reset sets every
 * one of those fields back to null. The two methods cover the same set of fields, so a field added
 * to one also has to be added to the other.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class OrderViewHolder$$ViewInjector<T extends com.calnorix.app.ui.mine.myfanli.OrderViewHolder> implements Injector<T> {

    /**
     * Each lookup is required, so the source view must contain every one of these ids. The lookups
     * run in the order the fields are declared in the holder.
     */
    @Override public void inject(final Finder finder, final T target, Object source) { 
    target.tvOrderNum = finder.castView((View) finder.findRequiredView(source, 2131689647, "field 'tvOrderNum'"), 2131689647, "field 'tvOrderNum'");
    target.btnUseFD = finder.castView((View) finder.findRequiredView(source, 2131690325, "field 'btnUseFD'"), 2131690325, "field 'btnUseFD'");
    target.llCopy = finder.castView((View) finder.findRequiredView(source, 2131689901, "field 'llCopy'"), 2131689901, "field 'llCopy'");
    target.ivPic = finder.castView((View) finder.findRequiredView(source, 2131689660, "field 'ivPic'"), 2131689660, "field 'ivPic'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, 2131689646, "field 'tvName'"), 2131689646, "field 'tvName'");
    target.tvPrice = finder.castView((View) finder.findRequiredView(source, 2131689670, "field 'tvPrice'"), 2131689670, "field 'tvPrice'");
    target.tvNum = finder.castView((View) finder.findRequiredView(source, 2131689905, "field 'tvNum'"), 2131689905, "field 'tvNum'");
    target.tvFlJfb = finder.castView((View) finder.findRequiredView(source, 2131689906, "field 'tvFlJfb'"), 2131689906, "field 'tvFlJfb'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, 2131689880, "field 'tvTime'"), 2131689880, "field 'tvTime'");
    target.tvOrderState = finder.castView((View) finder.findRequiredView(source, 2131689907, "field 'tvOrderState'"), 2131689907, "field 'tvOrderState'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, 2131689904, "field 'tvType'"), 2131689904, "field 'tvType'");
    target.tvFlInfo = finder.castView((View) finder.findRequiredView(source, 2131690224, "field 'tvFlInfo'"), 2131690224, "field 'tvFlInfo'");
    }

    /**
     * Only the holder's references are released; the views and their listeners are left as they
     * are.
     */
    @Override public void reset(T target) { 
    target.tvOrderNum = null;
    target.btnUseFD = null;
    target.llCopy = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvFlJfb = null;
    target.tvTime = null;
    target.tvOrderState = null;
    target.tvType = null;
    target.tvFlInfo = null;
    }
  }
