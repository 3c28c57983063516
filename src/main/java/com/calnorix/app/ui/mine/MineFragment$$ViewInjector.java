/*
 * Binds MineFragment's widget fields and click handling to a view tree through ButterKnife's
 * Injector contract. inject looks up each view by id in source through the Finder and casts it
 * into the matching field on the target. For clickable views it also attaches a debouncing
 * listener that forwards to the target's single onClick(View). reset nulls the same twelve fields
 * that inject assigns, which drops the fragment's references to the old views but leaves the
 * listeners on those views in place.
 */
package com.calnorix.app.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is independent of the others. If an id is absent, findRequiredView fails with an
   * error built from the description string, so injection stops partway and leaves the fields
   * assigned before that point set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both a field and a method because this one view is stored in a field
    // and also receives clicks. The string is used only in the error message.
    view = finder.findRequiredView(source, 2131690024, "field 'llAlipayTip' and method 'onClick'");
    // castView casts the found View to the declared field type. A layout whose view at this id has
    // a different class fails here, with an error naming the field, rather than at a later use.
    target.llAlipayTip = finder.castView(view, 2131690024, "field 'llAlipayTip'");
    // Every listener in this method forwards to the same target.onClick, so the fragment tells the
    // sources apart by view.getId(). The debouncing base drops a click that arrives while an
    // earlier debounced click's re-enable post is still pending, on any debounced view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The listener captures target, so each bound view keeps a reference to the fragment for
          // as long as the listener stays attached.
          target.onClick(v);
        }
      });
    // Display-only fields get no listener. tvName uses the same numeric id as the grid cell's name
    // view, which does no harm because each lookup searches only within its own source.
    view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
    target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
    view = finder.findRequiredView(source, 2131690016, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, 2131690016, "field 'ivLevel'");
    view = finder.findRequiredView(source, 2131690020, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, 2131690020, "field 'tvMoney'");
    view = finder.findRequiredView(source, 2131690022, "field 'tvFanli'");
    target.tvFanli = finder.castView(view, 2131690022, "field 'tvFanli'");
    view = finder.findRequiredView(source, 2131689752, "field 'tvQubi'");
    target.tvQubi = finder.castView(view, 2131689752, "field 'tvQubi'");
    view = finder.findRequiredView(source, 2131689832, "field 'ivHeaderPic' and method 'onClick'");
    target.ivHeaderPic = finder.castView(view, 2131689832, "field 'ivHeaderPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690015, "field 'btnMessage' and method 'onClick'");
    target.btnMessage = finder.castView(view, 2131690015, "field 'btnMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690018, "field 'tvGodChosen' and method 'onClick'");
    target.tvGodChosen = finder.castView(view, 2131690018, "field 'tvGodChosen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // gvItem is bound here but gets no click listener from this method; the fragment handles taps
    // on grid cells through its own OnItemClickListener, not through onClick.
    view = finder.findRequiredView(source, 2131690026, "field 'gvItem'");
    target.gvItem = finder.castView(view, 2131690026, "field 'gvItem'");
    view = finder.findRequiredView(source, 2131690029, "field 'ivFanLiDot'");
    target.ivFanLiDot = finder.castView(view, 2131690029, "field 'ivFanLiDot'");
    view = finder.findRequiredView(source, 2131690025, "field 'rl_redbag' and method 'onClick'");
    target.rl_redbag = finder.castView(view, 2131690025, "field 'rl_redbag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // From here on, views get a listener but no field. The fragment keeps no reference to them and
    // sees them only as the View passed to onClick.
    view = finder.findRequiredView(source, 2131690027, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690030, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690031, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690032, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690033, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690035, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690036, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690014, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690019, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690021, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690023, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690017, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, 2131690034, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Clears exactly the twelve fields that inject assigns, so any access to them before the next
   * inject sees null.
   */
  @Override public void reset(T target) {
    target.llAlipayTip = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvMoney = null;
    target.tvFanli = null;
    target.tvQubi = null;
    target.ivHeaderPic = null;
    target.btnMessage = null;
    target.tvGodChosen = null;
    target.gvItem = null;
    target.ivFanLiDot = null;
    target.rl_redbag = null;
  }
}
