/*
 * Fetches a home-screen advertisement and shows it in a dialog, but only when the stored
 * adver_show_time falls outside today's start and end. The flow is request ad list, take the first
 * entry, download its picture if it is not a GIF, then show AdvertisementDialog once the bitmap
 * arrives. The fields mainActivity and advertisementDialog are shared by the request path, the
 * image callback and dismissAdvertisement. A static helper picks an ad picture size from the
 * screen width.
 */
package com.calnorix.app.ui.index;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.orhanobut.logger.Logger;
import com.calnorix.app.api.GoodsApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.index.Advertisement;
import com.calnorix.app.ui.main.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.TimeUtils;

import java.util.List;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

public class AdvertisementHelper {

	MainActivity mainActivity;
	AdvertisementDialog advertisementDialog;
	
	public void showAdvertisement(final MainActivity mainActivity) {
		// The default 0 lies before today's start, so a time that was never stored always leads to
		// a request.
		long adverShowTimeLong = (Long) SharedPrefsUtils.getValue(mainActivity, "adver_show_time", 0l);
		//判断今天是否显示过
		if(adverShowTimeLong < TimeUtils.getTodayStart() || adverShowTimeLong > TimeUtils.getTodayEnd()){
			
			// Set only when a request is made. Until then, dismissAdvertisement finds null and
			// does nothing.
			this.mainActivity = mainActivity;
			GoodsApi.getHomeAdver(mainActivity, 13, new HttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
					String json = new String(bytes);
					Result<List<Advertisement>> result = mainActivity.handleRequestSuccess(json, new TypeReference<Result<List<Advertisement>>>(){});
					if(Result.OK_CODE == result.getCode()){
						List<Advertisement> data = result.getData();
						if(data != null && !data.isEmpty()){
							// Only the first advertisement is used. A GIF entry is skipped, so no
							// dialog appears.
							final Advertisement advertisement = data.get(0);
							if(!advertisement.isGif()){
								downloadPic(advertisement);
							}
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
			});
			
		}
	}
	
	/** 关闭广告弹层 */
	public void dismissAdvertisement(){
		if(mainActivity != null && !mainActivity.isFinishing()){
			if(advertisementDialog != null && advertisementDialog.isShowing()){
				advertisementDialog.dismiss();
			}
		}
	}
	
	/** 根据广告的URL下载图片 */
	final void downloadPic(final Advertisement advertisement){
		ImageLoader.getInstance().loadImage(advertisement.getPicUrl(), ImageLoaderUtils.buildDisplayOptions(2130903174), new ImageLoadingListener() {
			@Override  public void onLoadingStarted(String imageUri, View view) {}
			@Override  public void onLoadingFailed(String imageUri, View view, FailReason failReason) { Logger.e(imageUri); }
			@Override  public void onLoadingCancelled(String imageUri, View view) { }
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The dialog is created once and reused by later loads.
				if(advertisementDialog == null){
					advertisementDialog = new AdvertisementDialog(mainActivity);
				}
				// Showing is skipped while the activity is finishing, so no dialog is attached to
				// a closing window.
				if(mainActivity != null && !mainActivity.isFinishing()){
					advertisementDialog.show(advertisement);
				}
			}
		});
	}
	
	/** 根据屏幕宽度返回首页广告图片大小 */
	public static int getPicSize(Context ctx) {
		// Widths map as follows: 1080 and wider give 720, 720 to 1079 give 480, and below 720
		// gives 320. For example, a 1440 screen gets 720 and a 540 screen gets 320.
		int w = ctx.getResources().getDisplayMetrics().widthPixels;
		Logger.d("width = " + w);
		if(w < 1080){
			if(w >= 720){
				return 480;
			}
			return 320;
		}
		return 720;
	}
}
