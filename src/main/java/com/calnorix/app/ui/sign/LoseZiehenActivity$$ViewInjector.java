/*
 * Binds the views of LoseZiehenActivity's layout to its fields and connects three of those views
 * to its onClick method. inject looks up each view by integer id in source through finder, casts
 * it to the field's type and assigns it, with the quoted description naming the field or method
 * for the error raised when a required view is absent. Every click binding wraps target.onClick in
 * a DebouncingOnClickListener. reset nulls the same fifteen fields that inject assigns, so the
 * target stops holding those views.
 */
package com.calnorix.app.ui.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * The type bound T lets inject write the activity's package-private view fields directly.
 */
public class LoseZiehenActivity$$ViewInjector<T extends LoseZiehenActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each binding is a lookup followed by a cast; findRequiredView fails instead of returning
    // null, so a layout lacking this id stops injection at this line.
    view = finder.findRequiredView(source, 2131624221, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624221, "field 'tvTitle'");
    // This one view is both a field and a click source, so its description names both uses and its
    // listener is attached after the field is set.
    view = finder.findRequiredView(source, 2131624223, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, 2131624223, "field 'tvRight'");
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // handled, then calls doClick, which hands the view to target.onClick so the activity can
    // branch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624128, "field 'llShake'");
    target.llShake = finder.castView(view, 2131624128, "field 'llShake'");
    view = finder.findRequiredView(source, 2131624129, "field 'shakeImgUp'");
    target.shakeImgUp = finder.castView(view, 2131624129, "field 'shakeImgUp'");
    view = finder.findRequiredView(source, 2131624130, "field 'shakeImgDown'");
    target.shakeImgDown = finder.castView(view, 2131624130, "field 'shakeImgDown'");
    view = finder.findRequiredView(source, 2131624132, "field 'rlGoods'");
    target.rlGoods = finder.castView(view, 2131624132, "field 'rlGoods'");
    view = finder.findRequiredView(source, 2131624104, "field 'ivPic'");
    target.ivPic = finder.castView(view, 2131624104, "field 'ivPic'");
    view = finder.findRequiredView(source, 2131624134, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, 2131624134, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, 2131624135, "field 'tvGoodsTip'");
    target.tvGoodsTip = finder.castView(view, 2131624135, "field 'tvGoodsTip'");
    view = finder.findRequiredView(source, 2131624109, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, 2131624109, "field 'tvPrice'");
    view = finder.findRequiredView(source, 2131624110, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, 2131624110, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, 2131624136, "field 'tvBackNum'");
    target.tvBackNum = finder.castView(view, 2131624136, "field 'tvBackNum'");
    view = finder.findRequiredView(source, 2131624137, "field 'tvQiang'");
    target.tvQiang = finder.castView(view, 2131624137, "field 'tvQiang'");
    view = finder.findRequiredView(source, 2131624138, "field 'tvSignResult'");
    target.tvSignResult = finder.castView(view, 2131624138, "field 'tvSignResult'");
    view = finder.findRequiredView(source, 2131624139, "field 'tvSignTime'");
    target.tvSignTime = finder.castView(view, 2131624139, "field 'tvSignTime'");
    // This view is bound only for its click, so no field is assigned and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131624220, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624133, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in inject stay attached to the views; only the field references are dropped
   * here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRight = null;
    target.llShake = null;
    target.shakeImgUp = null;
    target.shakeImgDown = null;
    target.rlGoods = null;
    target.ivPic = null;
    target.tvGoodsName = null;
    target.tvGoodsTip = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvBackNum = null;
    target.tvQiang = null;
    target.tvSignResult = null;
    target.tvSignTime = null;
  }
}
