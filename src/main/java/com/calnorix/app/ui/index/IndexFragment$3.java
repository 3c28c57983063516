/*
 * Handles the app-config response by turning the bytes into a string, having the fragment parse it
 * with an IndexFragment$3$1 built on this handler, and storing the config application-wide when
 * the code is OK.
 */
package com.calnorix.app.ui.index;

import com.calnorix.app.LQApplication;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.Result;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

class IndexFragment$3 extends HttpResponseHandler {
    final IndexFragment fragment;

    IndexFragment$3(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        Result<AppConfig> rst = fragment.handleRequestSuccess(new String(response)
                , new IndexFragment$3$1(this));

        // The constant sits on the left of the comparison with getCode(). Any code other than OK
        // leaves the stored config as it was.
        if (Result.OK_CODE == rst.getCode()) {
            AppConfig result = rst.getData();
            result.getS8Tips();
            LQApplication.saveAppConfig(result);
        } else if (Result.CACHE_CODE == rst.getCode()) {
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

}
