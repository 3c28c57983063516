/*
 * Behaves exactly as a TextView; the three constructors only forward, so layouts can inflate it
 * with or without attributes and a default style.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 布局中使用的TextView
 */
public class LQTextView extends TextView {
    public LQTextView(Context context) {
        super(context);
    }

    public LQTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LQTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
