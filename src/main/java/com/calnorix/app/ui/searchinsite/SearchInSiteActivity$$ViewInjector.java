/*
 * Binds the search screen's views into SearchInSiteActivity fields and wires three of them to its
 * onClick. inject looks up each view by resource id and casts it to the field's type. reset clears
 * the same fields, so the activity stops holding the views after unbinding.
 */
package com.calnorix.app.ui.searchinsite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchInSiteActivity$$ViewInjector<T extends SearchInSiteActivity> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws an exception naming the field when a view is absent, so a layout that
   * lacks any of these ids stops injection partway and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624179, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, 2131624179, "field 'edtKeyword'");
    view = finder.findRequiredView(source, 2131624180, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, 2131624180, "field 'btnSearch'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624185, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, 2131624185, "field 'lvGoods'");
    view = finder.findRequiredView(source, 2131624182, "field 'llHistory'");
    target.llHistory = finder.castView(view, 2131624182, "field 'llHistory'");
    view = finder.findRequiredView(source, 2131624183, "field 'lvHistory'");
    target.lvHistory = finder.castView(view, 2131624183, "field 'lvHistory'");
    view = finder.findRequiredView(source, 2131624181, "field 'tvNull'");
    target.tvNull = finder.castView(view, 2131624181, "field 'tvNull'");
    view = finder.findRequiredView(source, 2131624186, "field 'llFooter'");
    target.llFooter = finder.castView(view, 2131624186, "field 'llFooter'");
    view = finder.findRequiredView(source, 2131624187, "field 'llSearchNull'");
    target.llSearchNull = finder.castView(view, 2131624187, "field 'llSearchNull'");
    view = finder.findRequiredView(source, 2131624188, "field 'tvSearchNull'");
    target.tvSearchNull = finder.castView(view, 2131624188, "field 'tvSearchNull'");
    view = finder.findRequiredView(source, 2131624189, "field 'tvNoLike' and method 'onClick'");
    target.tvNoLike = finder.castView(view, 2131624189, "field 'tvNoLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624190, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, 2131624190, "field 'llRecommend'");
    view = finder.findRequiredView(source, 2131624191, "field 'lvReGoogs'");
    target.lvReGoogs = finder.castView(view, 2131624191, "field 'lvReGoogs'");
    view = finder.findRequiredView(source, 2131624086, "field 'sc'");
    target.sc = finder.castView(view, 2131624086, "field 'sc'");
    // This view is looked up only to attach the click handler and has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, 2131624184, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields that inject assigned; the click listeners set on the views
   * stay in place.
   */
  @Override public void reset(T target) {
    target.edtKeyword = null;
    target.btnSearch = null;
    target.lvGoods = null;
    target.llHistory = null;
    target.lvHistory = null;
    target.tvNull = null;
    target.llFooter = null;
    target.llSearchNull = null;
    target.tvSearchNull = null;
    target.tvNoLike = null;
    target.llRecommend = null;
    target.lvReGoogs = null;
    target.sc = null;
  }
}
