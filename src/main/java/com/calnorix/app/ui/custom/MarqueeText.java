/*
 * A TextView that always reports itself focused and skips TextView's own focus-change handling.
 * TextView's marquee scrolls only while the view is focused or selected, so this keeps a marquee
 * line scrolling without it taking real focus.
 */
package com.calnorix.app.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {
    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // 忽略焦点变化，保持走马灯滚动
    }

    @Override
    public boolean isFocused() {
        // 始终视为获得焦点，使走马灯持续滚动
        return true;
    }
}
