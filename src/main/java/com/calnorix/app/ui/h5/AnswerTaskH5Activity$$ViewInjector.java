/*
 * Binds the answer-task screen's views after the parent injector runs: it keeps the answer text
 * view in a field and sends taps on it, the back icon and the close icon to the target's onClick.
 */
package com.calnorix.app.ui.h5;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calnorix.app.R;

public class AnswerTaskH5Activity$$ViewInjector<T extends AnswerTaskH5Activity> extends BaseH5Activity$$ViewInjector<T> {

    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails at injection time if the layout lacks this id, so all three ids
        // must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onClick'");
        target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
        // ButterKnife's debouncing listener drops a repeat click that comes before the current
        // click has been handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void reset(T target) {
        super.reset(target);

        // Only this field was assigned in inject, so only it is cleared here.
        target.tvAnswer = null;
    }
}
