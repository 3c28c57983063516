/*
 * Connects a JFLSecondMenu instance to its layout. inject looks up fourteen views by id in source
 * and casts each into the matching target field. It attaches click listeners to nine of them, and
 * all nine forward to the single target.onClick(View), which switches on the view id. reset clears
 * the same fourteen fields, so both methods must list the same fields, and the clickable set must
 * match the ids in the @OnClick annotation on onClick.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

public class JFLSecondMenu$$ViewInjector<T extends JFLSecondMenu> implements Injector<T> {
  /**
   * The local view is reused for each clickable id, so the listener goes on exactly the view just
   * cast into the field. Ids bound only as fields skip the local and go straight from find to
   * cast.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method that needed it, so the error points at the binding.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener drops further clicks until the one in progress has been handled,
    // so a fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.loadingUi = finder.castView(finder.findRequiredView(source, R.id.loadingUi, "field 'loadingUi'"), R.id.loadingUi, "field 'loadingUi'");
    view = finder.findRequiredView(source, R.id.rb_default, "field 'rbDefault' and method 'onClick'");
    target.rbDefault = finder.castView(view, R.id.rb_default, "field 'rbDefault'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new, "field 'rbNew' and method 'onClick'");
    target.rbNew = finder.castView(view, R.id.rb_new, "field 'rbNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgSort = finder.castView(finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'"), R.id.rg_sort, "field 'rgSort'");
    target.btnSort = finder.castView(finder.findRequiredView(source, R.id.btnSort, "field 'btnSort'"), R.id.btnSort, "field 'btnSort'");
    view = finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onClick'");
    target.rlSort = finder.castView(view, R.id.rl_sort, "field 'rlSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnFilter2, "field 'btnFilter2' and method 'onClick'");
    target.btnFilter2 = finder.castView(view, R.id.btnFilter2, "field 'btnFilter2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jflElement, "field 'jflElement' and method 'onClick'");
    target.jflElement = finder.castView(view, R.id.jflElement, "field 'jflElement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGoods = finder.castView(finder.findRequiredView(source, R.id.rvGoods, "field 'rvGoods'"), R.id.rvGoods, "field 'rvGoods'");
    view = finder.findRequiredView(source, R.id.btn_go_top, "field 'btn_go_top' and method 'onClick'");
    target.btn_go_top = finder.castView(view, R.id.btn_go_top, "field 'btn_go_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling every injected field lets the target drop its view references. Any field added to
   * inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.loadingUi = null;
    target.rbDefault = null;
    target.rbNew = null;
    target.rgSort = null;
    target.btnSort = null;
    target.rlSort = null;
    target.btnFilter2 = null;
    target.jflElement = null;
    target.rvGoods = null;
    target.btn_go_top = null;
  }
}
