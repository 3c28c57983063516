/*
 * Wires the activity's click handling after the parent injector has done its own binding: three
 * required views are looked up by resource id, and each gets its own debounced listener that
 * forwards to S8GoodsBuyH5Activity.onClick.
 */
package com.calnorix.app.ui.h5;

import android.view.View;

import butterknife.ButterKnife;

public class S8GoodsBuyH5Activity$$ViewInjector<T extends S8GoodsBuyH5Activity> extends BaseGoodsBuyH5Activity$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        // findRequiredView fails if the id is absent from the layout; the string describes this
        // binding in that failure message.
        View backButton = (View) finder.findRequiredView(source, 2131689843, "method \'onClick\'");
        backButton.setOnClickListener(new S8GoodsBuyH5Activity$$ViewInjector$1(this, target));
        View closeButton = (View) finder.findRequiredView(source, 2131689844, "method \'onClick\'");
        closeButton.setOnClickListener(new S8GoodsBuyH5Activity$$ViewInjector$2(this, target));
        View rightButton = (View) finder.findRequiredView(source, 2131689846, "method \'onClick\'");
        rightButton.setOnClickListener(new S8GoodsBuyH5Activity$$ViewInjector$3(this, target));
    }

    /**
     * Only the parent's bindings are reset; the listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        super.reset(target);
    }
}
