/*
 * Binds the login fragment's views. inject looks up each required view by id in source and casts
 * it into the matching field of target. It also puts a click listener on seven of these views, and
 * each listener passes the click to target.onClick, which branches on the view id. reset clears
 * the thirteen view fields so target no longer holds them, and it is meant to run after inject for
 * the same target. Both methods depend on the fragment's field names and its onClick method, so
 * renaming either side breaks the binding.
 */
package com.calnorix.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginRegisterFragment$$ViewInjector<T extends com.calnorix.app.ui.user.LoginRegisterFragment> implements ButterKnife.Injector<T> {
  /**
   * The description strings go into the error that findRequiredView throws when an id is missing
   * from source, so a layout without one of these views fails here instead of later with a null
   * field. One view local is reused for every lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624220, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131624220, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131624221, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624221, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624098, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, 2131624098, "field 'edtAccount'");
    view = finder.findRequiredView(source, 2131624079, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, 2131624079, "field 'edtPwd'");
    view = finder.findRequiredView(source, 2131624076, "field 'edtAc'");
    target.edtAc = finder.castView(view, 2131624076, "field 'edtAc'");
    view = finder.findRequiredView(source, 2131624261, "field 'ivAcCode'");
    target.ivAcCode = finder.castView(view, 2131624261, "field 'ivAcCode'");
    view = finder.findRequiredView(source, 2131624260, "field 'llAc'");
    target.llAc = finder.castView(view, 2131624260, "field 'llAc'");
    // Views bound both as a field and as a click target are cast into the field first; the
    // listener is then set on the uncast reference, which is the same object.
    view = finder.findRequiredView(source, 2131624263, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, 2131624263, "field 'tvForgetPwd'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap on a login button starts one login, not two. target is final so
    // that the anonymous listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four platform buttons follow the same pattern, each storing its field and forwarding to
    // the single onClick, where they are told apart by id.
    view = finder.findRequiredView(source, 2131624265, "field 'btnWechatLogin' and method 'onClick'");
    target.btnWechatLogin = finder.castView(view, 2131624265, "field 'btnWechatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624266, "field 'btnQqLogin' and method 'onClick'");
    target.btnQqLogin = finder.castView(view, 2131624266, "field 'btnQqLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624267, "field 'btnTaobaoLogin' and method 'onClick'");
    target.btnTaobaoLogin = finder.castView(view, 2131624267, "field 'btnTaobaoLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624268, "field 'btnSinaLogin' and method 'onClick'");
    target.btnSinaLogin = finder.castView(view, 2131624268, "field 'btnSinaLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624086, "field 'sc'");
    target.sc = finder.castView(view, 2131624086, "field 'sc'");
    // These two views have only a click binding and no field, so reset has nothing to clear for
    // them; onClick tells them apart by their ids.
    view = finder.findRequiredView(source, 2131624264, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624262, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views and keep a reference
   * to target until the views themselves are released.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.tvTitle = null;
    target.edtAccount = null;
    target.edtPwd = null;
    target.edtAc = null;
    target.ivAcCode = null;
    target.llAc = null;
    target.tvForgetPwd = null;
    target.btnWechatLogin = null;
    target.btnQqLogin = null;
    target.btnTaobaoLogin = null;
    target.btnSinaLogin = null;
    target.sc = null;
  }
}
