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
    final IndexFragment this$0;

    IndexFragment$7(IndexFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        Result<Channel> rst = this$0.handleRequestSuccess(new String(response),
                new IndexFragment$7$1(this));
        if (200 == rst.getCode()) {
            Intent intent = new Intent(this$0.mainActivity, ChannelActivity.class);
            // The cast needs Channel to be Parcelable, or it throws ClassCastException here.
            intent.putExtra("channel", (Parcelable) rst.getData());
            this$0.startActivity(intent);
        } else {
            // Any non-200 code shows the server message instead of opening ChannelActivity.
            this$0.showTip(rst.getMsg());
        }

    }

    @Override
    public void onStart() {
        // The dialog spans the whole request; onFinish closes it after success or failure.
        this$0.showLoadingDailog();
    }

    @Override
    public void onFinish() {
        this$0.closeLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this$0.handleRequestFail(error);
    }
}
