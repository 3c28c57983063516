/*
 * Keeps the target activity and its injector, and sends each accepted click to the activity's
 * onClick.
 */
package com.calnorix.app.ui.index;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaoBaoGoodsNewDetailActivity$$ViewInjector$9 extends DebouncingOnClickListener {
  final TaoBaoGoodsNewDetailActivity$$ViewInjector injector;
  final TaoBaoGoodsNewDetailActivity target;

  TaoBaoGoodsNewDetailActivity$$ViewInjector$9(TaoBaoGoodsNewDetailActivity$$ViewInjector injector,
      TaoBaoGoodsNewDetailActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  /**
   * The debouncing base calls this only for clicks it accepts; onClick then chooses the action
   * from the view id.
   */
  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
