/*
 * Requests channel information and shows a loading dialog from onStart until onFinish. On success
 * it parses Result<Channel> with IndexFragment$7$1 and opens ChannelActivity with the channel
 * attached. Any other code shows the server message, and transport failures go to
 * handleRequestFail.
 */
package com.calnorix.app.ui.index;

import android.content.Intent;
import android.os.Parcelable;

import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Channel;
import com.calnorix.app.ui.index.classify.ChannelActivity;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

/**
 * 请求频道信息<br>
 */
class IndexFragment$7 extends HttpResponseHandler {
    final IndexFragment fragment;

    IndexFragment$7(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        Result<Channel> rst = fragment.handleRequestSuccess(new String(response),
                new IndexFragment$7$1(this));
        if (Result.OK_CODE == rst.getCode()) {
            Intent intent = new Intent(fragment.mainActivity, ChannelActivity.class);
            // The cast picks the Parcelable overload of putExtra. If Channel is not Parcelable, it
            // throws ClassCastException here.
            intent.putExtra("channel", (Parcelable) rst.getData());
            fragment.startActivity(intent);
        } else {
            // Every non-OK code lands here, including a cache code.
            fragment.showTip(rst.getMsg());
        }

    }

    @Override
    public void onStart() {
        fragment.showLoadingDailog();
    }

    @Override
    public void onFinish() {
        fragment.closeLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        fragment.handleRequestFail(error);
    }
}
