/*
 * Dialog base using the bottomwindow style, whose window spans the full width, wraps its content
 * height and uses the dialog_push_anim animations.
 */
package com.calnorix.app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.calnorix.app.R;

public class BaseDailog extends Dialog {
    /**
     * Field initializers run right after the Dialog constructor, so the window exists when the
     * constructor body sets its layout.
     */
    protected Window window = getWindow();

    public BaseDailog(Context context) {
        super(context, R.style.bottomwindow);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_push_anim);
    }
}
