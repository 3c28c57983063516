/*
 * Binds the address screen's view fields and click handlers onto an AddressActivity. inject looks
 * up each id in source with the finder, casts it, and stores it in the target's field; its clicks
 * are forwarded to target.onClick. reset must come after inject, and it clears only the stored
 * fields.
 */
package com.calnorix.app.ui.user.info;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ys.androidutils.view.ClearEditText;

public class AddressActivity$$ViewInjector<T extends AddressActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Each lookup is required, so the finder reports an id that is missing from the layout using the
   * quoted description text.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131689845, "field 'tvTitle'"), 2131689845, "field 'tvTitle'"));
    target.edtName = ((ClearEditText)finder.castView((View)finder.findRequiredView(source, 2131689599, "field 'edtName'"), 2131689599, "field 'edtName'"));
    target.edtTel = ((ClearEditText)finder.castView((View)finder.findRequiredView(source, 2131689600, "field 'edtTel'"), 2131689600, "field 'edtTel'"));
    // This view is looked up once and used both for the field and for the click listener, so its
    // description names both.
    View view = (View)finder.findRequiredView(source, 2131689601, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = ((TextView)finder.castView(view, 2131689601, "field 'tvLocation'"));
    // ButterKnife's debouncing listener drops rapid repeat clicks before it passes a click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.edtAddress = ((ClearEditText)finder.castView((View)finder.findRequiredView(source, 2131689602, "field 'edtAddress'"), 2131689602, "field 'edtAddress'"));
    ((View)finder.findRequiredView(source, 2131689843, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // This id and the next one only get a listener and no field, so reset has nothing to clear
      // for them.
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    ((View)finder.findRequiredView(source, 2131689603, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five fields are nulled; the listeners set in inject stay attached to their views.
   */
  @Override
  public void reset(T target)
  {
    target.tvTitle = null;
    target.edtName = null;
    target.edtTel = null;
    target.tvLocation = null;
    target.edtAddress = null;
  }
}
