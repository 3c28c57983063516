package com.calnorix.app.ui.h5;

import android.view.View;
import android.webkit.WebView;

class H5WebShowActivity$MyWebChromeClient extends BaseH5Activity.BaseMyWebChromeClient {
	final H5WebShowActivity activity;

	H5WebShowActivity$MyWebChromeClient(H5WebShowActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.pb.setVisibility(View.GONE);
			if(activity.wv.isRefreshing()) activity.wv.onRefreshComplete();
			if(activity.isFirstPage){
				activity.firstPageUrl = view.getUrl();
				activity.isFirstPage = false;
			}
		} else {
			if (activity.pb.getVisibility() == View.GONE && !activity.wv.isRefreshing()) {
				activity.pb.setVisibility(View.VISIBLE);
			}
			activity.pb.setProgress(newProgress);
		}
	}
}
