/*
 * Binds the nine view fields of a SecondHeader to their views in a source view by id. Each view is
 * looked up as required and cast to the field's declared type. reset sets every field back to
 * null, so the holder no longer refers to the header's views.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;
import com.ys.androidutils.view.NGridView;
import com.ys.androidutils.view.banner.AutoScrollViewPager;

public class SecondHeaderHelper$SecondHeader$$ViewInjector<T extends SecondHeaderHelper.SecondHeader>
        implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first looks the id up and then casts. A missing id, or a view of
        // another type, fails with the quoted field name in the message.
        view = (View) finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = (AutoScrollViewPager) finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = (View) finder.findRequiredView(source, R.id.gv_module, "field 'gv_module'");
        target.gv_module = (NGridView) finder.castView(view, R.id.gv_module, "field 'gv_module'");
        view = (View) finder.findRequiredView(source, R.id.fm_banner, "field 'fm_banner'");
        target.fm_banner = (FrameLayout) finder.castView(view, R.id.fm_banner, "field 'fm_banner'");
        view = (View) finder.findRequiredView(source, R.id.ll_focus, "field 'll_focus'");
        target.ll_focus = (LinearLayout) finder.castView(view, R.id.ll_focus, "field 'll_focus'");
        view = (View) finder.findRequiredView(source, R.id.ll_grid, "field 'll_grid'");
        target.ll_grid = (LinearLayout) finder.castView(view, R.id.ll_grid, "field 'll_grid'");
        view = (View) finder.findRequiredView(source, R.id.rl_more, "field 'rl_more'");
        target.rl_more = (RelativeLayout) finder.castView(view, R.id.rl_more, "field 'rl_more'");
        view = (View) finder.findRequiredView(source, R.id.getmore, "field 'getmore'");
        target.getmore = (TextView) finder.castView(view, R.id.getmore, "field 'getmore'");
        view = (View) finder.findRequiredView(source, R.id.iv_getmore, "field 'iv_getmore'");
        target.iv_getmore = (ImageView) finder.castView(view, R.id.iv_getmore, "field 'iv_getmore'");
        // The same getmore_bg id is also looked up by SecondHeaderHelper's injector, which
        // attaches a click listener to it.
        view = (View) finder.findRequiredView(source, R.id.getmore_bg, "field 'getmore_bg'");
        target.getmore_bg = (ImageView) finder.castView(view, R.id.getmore_bg, "field 'getmore_bg'");
    }

    @Override
    public void reset(T target) {
        // After reset, any use of the holder meets null views.
        target.vpBanner = null;
        target.gv_module = null;
        target.fm_banner = null;
        target.ll_focus = null;
        target.ll_grid = null;
        target.rl_more = null;
        target.getmore = null;
        target.iv_getmore = null;
        target.getmore_bg = null;
    }
}
