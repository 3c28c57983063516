/*
 * Listener for the S8 tip dialog: the left button ("不再提醒", don't remind again) stores false under
 * "s8Tip", which showS8Tip reads to skip the dialog later; the right button does nothing.
 */
package com.calnorix.app.ui.h5;

import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.SharedPrefsUtils;

class S8GoodsBuyH5Activity$1 implements DialogBuilder.DialogBuilderListener {
    final S8GoodsBuyH5Activity activity;

    S8GoodsBuyH5Activity$1(S8GoodsBuyH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        SharedPrefsUtils.putValue(this.activity, "s8Tip", false);
    }

    @Override
    public void onRightClick() {
    }
}
