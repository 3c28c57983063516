/*
 * Binds the list and loading views of DetailFragment from the layout by resource id, casting each
 * to its declared type. reset clears both fields, and no click handlers are attached here.
 */
package com.calnorix.app.ui.mine.myaccount;

import android.view.View;

import butterknife.ButterKnife;

import com.calnorix.app.R;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;

public class DetailFragment$$ViewInjector<T extends DetailFragment>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.lvJfb = (LQListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_jfb,
                "field 'lvJfb'"), R.id.lv_jfb, "field 'lvJfb'");
        target.loadingUI =
                (LoadingUI) finder.castView((View) finder.findRequiredView(source, R.id.loading_ui,
                        "field 'loadingUI'"), R.id.loading_ui, "field 'loadingUI'");
    }

    @Override
    public void reset(T target) {
        target.lvJfb = null;
        target.loadingUI = null;
    }
}
