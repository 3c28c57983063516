/*
 * Binds JFLGoodsFragment's annotated view fields and sends clicks to its onClick handler. inject
 * finds each id in source through the Finder, casts the view to the field's type and stores it on
 * the target. rbDefault, rbNew, btnFilter2, btnGoTop and layoutSort also get a debouncing click
 * listener that calls target.onClick, while btnSort and rg_sort are only stored. reset nulls the
 * same six fields, so inject must run before the fields are read, and reset belongs after the view
 * is gone.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class JFLGoodsFragment$$ViewInjector<T extends JFLGoodsFragment> implements Injector<T> {


    /**
     * findRequiredView fails instead of returning null when an id is absent from source, and the
     * description string names the field and method for that error. The single view variable is
     * reused for every id that also needs a click listener.
     */
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rbDefault, "field 'rbDefault' and method 'onClick'");
        target.rbDefault = (RadioButton) finder.castView(view, R.id.rbDefault, "field 'rbDefault'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rbNew, "field 'rbNew' and method 'onClick'");
        target.rbNew = (RadioButton) finder.castView(view, R.id.rbNew, "field 'rbNew'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
        // btnSort is stored but gets no listener here; the sort toggle is wired through layoutSort
        // below.
        target.btnSort = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btnSort, "field 'btnSort'"), R.id.btnSort, "field 'btnSort'");
        view = (View) finder.findRequiredView(source, R.id.btnFilter2, "field 'btnFilter2' and method 'onClick'");
        target.btnFilter2 = (TextView) finder.castView(view, R.id.btnFilter2, "field 'btnFilter2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btnGoTop, "field 'btnGoTop' and method 'onClick'");
        target.btnGoTop = (ImageButton) finder.castView(view, R.id.btnGoTop, "field 'btnGoTop'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rg_sort = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_sort, "field 'rg_sort'"), R.id.rg_sort, "field 'rg_sort'");
        // layoutSort is bound for clicks only and has no field, so reset has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.layoutSort, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.rbDefault = null;
        target.rbNew = null;
        target.btnSort = null;
        target.btnFilter2 = null;
        target.btnGoTop = null;
        target.rg_sort = null;
    }
}
