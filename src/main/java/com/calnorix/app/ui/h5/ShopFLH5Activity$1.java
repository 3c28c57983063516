/*
 * Handles the rebate-rule response. On the OK code it stores the FanliRule on the activity and
 * copies its analyzer entries into js, which the web client uses to choose a script. If the rule
 * has a help URL, it shows the right-hand button. It then shows a MallDialog and starts the thread
 * that later dismisses it. Failures are passed only to the base handler.
 */
package com.calnorix.app.ui.h5;

import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.FanliRule;
import com.calnorix.app.ui.custom.MallDialog;
import com.ys.androidutils.StringUtils;

import java.util.ArrayList;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

class ShopFLH5Activity$1 extends HttpResponseHandler {
    final ShopFLH5Activity activity;

    ShopFLH5Activity$1(ShopFLH5Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The bytes are decoded with the platform default charset and parsed through the
        // TypeReference into Result<FanliRule>.
        Result result = (Result) this.activity.handleRequestSuccess(new String(responseBody), new ShopFLH5Activity$1$1(this));
        if(result.getCode() == Result.OK_CODE) {
            this.activity.fanliRule = (FanliRule) result.getData();
            if(this.activity.fanliRule != null) {
                // js is replaced only when the rule has analyzer entries; otherwise any earlier
                // list stays in place.
                if(this.activity.fanliRule.getLqAnalyzer() != null && this.activity.fanliRule.getLqAnalyzer().size() > 0) {
                    this.activity.js = new ArrayList<>();
                    this.activity.js.addAll(this.activity.fanliRule.getLqAnalyzer());
                }

                this.activity.helpUrl = this.activity.fanliRule.getFanUrl();
                if(!StringUtils.isEmpty(this.activity.helpUrl)) {
                    // 0 is View.VISIBLE; the button stays as it was when helpUrl is empty.
                    this.activity.btnRight.setVisibility(0);
                    this.activity.btnRight.setBackgroundResource(2130903249);
                }

                // The dialog is created even if the context is no longer valid, so the field is
                // set in both cases and is later cleared by the loop thread or by safeClose.
                this.activity.mallDialog = new MallDialog(this.activity, this.activity.fanliRule);
                if(this.activity.isValidContext(this.activity)) {
                    this.activity.mallDialog.show();
                }

                // The new thread's reference overwrites activity.thread; the thread stops once
                // isStop is set in onDestroy or the activity is finishing.
                this.activity.thread = new Thread(new ShopFLH5Activity$1$2(this));
                this.activity.thread.start();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
    }
}
