/*
 * Binds the splash screen's views and attaches one shared debounced listener to iv_pic, iv_gif and
 * btn_jump_splash. The listener passes the clicked view to onClick, which has to tell the three
 * apart by id. btnJumpTime is stored but not clickable here, and btn_jump_splash is clickable but
 * not stored.
 */
package com.calnorix.app.ui.main;

import android.view.View;

import com.calnorix.app.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The listener is built once, before any lookup, so all three clickable views share it. A tap
    // on one view and a quick tap on another still reach onClick only once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    };
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif' and method 'onClick'");
    target.ivGif = finder.castView(view, R.id.iv_gif, "field 'ivGif'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.rl_splash1, "field 'rlSplash1'");
    target.rlSplash1 = finder.castView(view, R.id.rl_splash1, "field 'rlSplash1'");
    view = finder.findRequiredView(source, R.id.fl_splash2, "field 'flSplash2'");
    target.flSplash2 = finder.castView(view, R.id.fl_splash2, "field 'flSplash2'");
    view = finder.findRequiredView(source, R.id.btn_jump_time, "field 'btnJumpTime'");
    target.btnJumpTime = finder.castView(view, R.id.btn_jump_time, "field 'btnJumpTime'");
    view = finder.findRequiredView(source, R.id.btn_jump_splash, "method 'onClick'");
    view.setOnClickListener(click);
  }

  /**
   * The shared listener stays on its three views after the fields are cleared.
   */
  @Override public void reset(T target) {
    target.ivPic = null;
    target.ivGif = null;
    target.rlSplash1 = null;
    target.flSplash2 = null;
    target.btnJumpTime = null;
  }
}
