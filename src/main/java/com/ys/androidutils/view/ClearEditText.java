/*
 * Overloads setText for String so that after non-empty text is set, the cursor moves to its end;
 * text that StringUtils.isEmpty rejects leaves the selection as the superclass sets it.
 */
package com.ys.androidutils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ys.androidutils.StringUtils;

import org.droidparts.widget.ClearableEditText;

public class ClearEditText extends ClearableEditText {

	public ClearEditText(Context context) {
		super(context);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public void setText(String text) {
        super.setText(text);
        if(!StringUtils.isEmpty(text))
            setSelection(text.length());
    }
}
