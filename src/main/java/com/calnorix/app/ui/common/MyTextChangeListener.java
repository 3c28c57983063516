/*
 * Watches one input field and keeps one button enabled only while that field holds text.
 */
package com.calnorix.app.ui.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * 输入框有内容时按钮可用, 清空时按钮不可用
 */
public class MyTextChangeListener implements TextWatcher {
    private Button button;

    public MyTextChangeListener(Button button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including a setText made in code, so clearing the field
        // programmatically also disables the button.
        button.setEnabled(s.length() > 0);
    }
}
