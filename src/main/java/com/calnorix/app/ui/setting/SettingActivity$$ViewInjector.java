/*
 * Connects the settings screen's views to the fields and click handler of the activity. inject
 * looks up each id in source through the Finder. It stores four of the views in fields on the
 * target. It gives seven more a debouncing click listener, and each of those listeners forwards to
 * target.onClick, which tells the buttons apart by view id. reset nulls the four fields again and
 * leaves the listeners attached to their views.
 */
package com.calnorix.app.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.ys.androidutils.view.togglebutton.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bounded to SettingActivity or a subclass so that the package-private fields and onClick it
 * touches can be reached from this package.
 */
public class SettingActivity$$ViewInjector<T extends SettingActivity>
  implements Injector<T>
{
  /**
   * findRequiredView fails rather than returning null when an id is absent, and the description
   * string names the field or method in that failure, so the layout in source must contain every
   * id looked up below.
   */
  public void inject(Finder finder, final T target, Object source)
  {
    // Each view is found first and then cast, so a view of the wrong type is reported against the
    // same id and field name.
    View view = (View)finder.findRequiredView(source, 2131689845, "field 'tvTitle'");
    target.tvTitle = ((TextView)finder.castView(view, 2131689845, "field 'tvTitle'"));
    view = (View)finder.findRequiredView(source, 2131689799, "field 'btnSwitch'");
    target.btnSwitch = ((ToggleButton)finder.castView(view, 2131689799, "field 'btnSwitch'"));
    view = (View)finder.findRequiredView(source, 2131689800, "field 'btn_fanli'");
    target.btn_fanli = ((ToggleButton)finder.castView(view, 2131689800, "field 'btn_fanli'"));
    view = (View)finder.findRequiredView(source, 2131689796, "field 'tvVersion'");
    target.tvVersion = ((TextView)finder.castView(view, 2131689796, "field 'tvVersion'"));
    // target is final so the anonymous listeners can call back into it. DebouncingOnClickListener
    // ignores further clicks until the current one has been handled, so a fast double tap runs
    // onClick once.
    view = (View)finder.findRequiredView(source, 2131689843, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689803, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689797, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689798, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689795, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689802, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, 2131689801, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  /**
   * Only the four view fields are cleared. The target must not use them again until inject has
   * run.
   */
  public void reset(T target)
  {
    target.tvTitle = null;
    target.btnSwitch = null;
    target.btn_fanli = null;
    target.tvVersion = null;
  }
}
