/*
 * Binds the ViewHolder's ivPic and tvName fields to the views with ids iv_pic and tv_name inside a
 * source view, and sets both fields back to null on reset.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class AllClassifyModuleGvAdapter$ViewHolder$$ViewInjector<T extends AllClassifyModuleGvAdapter.ViewHolder>
        implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // A missing view fails here with an error that names the field; castView then narrows the
        // found view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
        target.ivPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivPic'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void reset(T target) {
        target.ivPic = null;
        target.tvName = null;
    }
}
