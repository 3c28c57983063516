/*
 * A ScrollView that takes every move event away from its children and lets all other events pass
 * to them, bypassing ScrollView's own interception checks.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Because super is not called, every move is intercepted, even one within touch slop.
        // Children then get a cancel, while a tap made only of down and up still reaches them.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 拦截移动事件，由ScrollView自身处理滚动
                return true;
        }
        return false;
    }
}
