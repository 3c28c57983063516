/*
 * Listener for the shop rebate tip: the left button stores true under the per-shop key, which init
 * checks to skip the tip for that shop; the right button does nothing.
 */
package com.calnorix.app.ui.h5;

import com.calnorix.app.ui.custom.DialogBuilder;
import com.ys.androidutils.SharedPrefsUtils;

class ShopFLH5Activity$2 implements DialogBuilder.DialogBuilderListener {
    final ShopFLH5Activity activity;
    final String key;

    ShopFLH5Activity$2(ShopFLH5Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onLeftClick() {
        SharedPrefsUtils.putValue(this.activity, this.key, true);
    }

    @Override
    public void onRightClick() {
    }
}
