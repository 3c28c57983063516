/*
 * Looks up three views of the activity by id and casts each into its field, then wires ivBtnBack
 * so its clicks reach target.onClick. reset nulls only the three fields and leaves the click
 * listener on the button.
 */
package com.calnorix.app.ui.sign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnorix.app.R;

/**
 * Binds AnswerListActivity's views in activity_answerlist and routes the back click to onClick.
 */
public class AnswerListActivity$$ViewInjector<T extends AnswerListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.loadingUi, "field 'loadingUi'");
        target.loadingUi = finder.castView(view, R.id.loadingUi, "field 'loadingUi'");
        view = finder.findRequiredView(source, R.id.lvAnswer, "field 'lvAnswer'");
        target.lvAnswer = finder.castView(view, R.id.lvAnswer, "field 'lvAnswer'");
        // The back button is never stored in a field, so the quoted text names the method it
        // serves; a missing id fails with that text.
        view = finder.findRequiredView(source, R.id.ivBtnBack, "method 'onClick'");
        // The debouncing listener ignores a click that arrives before the main thread has come
        // round again after the previous one, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.loadingUi = null;
        target.lvAnswer = null;
    }
}
