/*
 * Callback for the asynchronous trade SDK setup started in LQApplication.onCreate. It only logs
 * success, or the error code and message, and does not start the setup again.
 */
package com.calnorix.app;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

class TradeInitListener implements AlibcTradeInitCallback {
    final LQApplication application;

    TradeInitListener(LQApplication instance) {
        this.application = instance;
    }

    @Override
    public void onSuccess() {
        com.orhanobut.logger.Logger.d("AlibabaSDK init is success!");
    }

    @Override
    public void onFailure(int errCode, String msg) {
        com.orhanobut.logger.Logger.e("AlibabaSDK init is fail, code = " + errCode + " message = " + msg);
    }
}
