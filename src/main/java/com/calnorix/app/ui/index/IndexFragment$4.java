/*
 * Handles the location-config response. The bytes become a string, and the fragment parses them
 * into Result<LocationConfig> using IndexFragment$4$1. On the OK code the data is saved through
 * LQApplication. Failures go to the base handler.
 */
package com.calnorix.app.ui.index;

import com.calnorix.app.LQApplication;
import com.calnorix.app.bean.common.LocationConfig;
import com.calnorix.app.bean.common.Result;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

class IndexFragment$4 extends HttpResponseHandler {
    final IndexFragment fragment;

    IndexFragment$4(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // new String(response) decodes the bytes with the platform default charset.
        Result<LocationConfig> result = fragment.handleRequestSuccess(new String(response),
                new IndexFragment$4$1(this));
        if (Result.OK_CODE == result.getCode()) {
            LocationConfig locationConfig = result.getData();
            LQApplication.saveLocationConfig(locationConfig);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Delegating keeps the default failure handling of HttpResponseHandler.
        super.onFailure(statusCode, headers, responseBody, error);
    }

}
