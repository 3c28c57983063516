/*
 * Prepares splash screen content for later launches. Given a SplashData, it fetches the picture,
 * and only after the fetch succeeds does it store the data object under the cache key "splash"
 * through CacheUtils. Given null, it overwrites that key with null. Static pictures go through the
 * shared ImageLoader. GIFs are written as files into AppPaths.downloadDir, and the resulting File
 * is attached to the data before caching. Results arrive in asynchronous callbacks, so callers get
 * no return value and no completion signal.
 */
package com.calnorix.app.ui.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.calnorix.app.AppPaths;
import com.calnorix.app.api.SystemApi;
import com.calnorix.app.bean.index.SplashData;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ys.androidutils.CacheUtils;

import java.io.File;

import org.apache.http.Header;

public class SplashHelper{
	/**
	 * Dispatches on isGif(); the cached entry is updated later from the callbacks, not before this
	 * method returns.
	 */
	public static void downloadSplash(final Context context , final SplashData data){
		if(data == null){//删除缓存
			CacheUtils.saveObject(context, null, "splash");
		} else {
			if(!data.isGif()){
    			downloadPic(context , data);
			} else {
				downloadGif(context , data);
			}
    	}
	}
	private static void downloadPic(final Context context, final SplashData data) {
		ImageLoader.getInstance().loadImage(data.getPicUrl(), new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				Logger.d("splash download start");
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				Logger.d("splash download fail");
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
				// The data is cached only once the bitmap has finished loading, so a failed or
				// cancelled load leaves the previously cached entry untouched; the log shows what
				// saveObject returned.
				Logger.d("splash download ok = " + CacheUtils.saveObject(context, data, "splash"));
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				Logger.d("splash download cancel");
			}
		});
	}
	private static void downloadGif(final Context context, final SplashData data) {
		String fileUrl = data.getPicUrl();
		// The file name is the URL segment after the last slash, e.g. ".../img/ad.gif" gives
		// "ad.gif"; a URL without a slash keeps the whole string because lastIndexOf returns -1
		// and the substring starts at 0.
		String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		File downloadFile = new File(AppPaths.downloadDir);
		if(!downloadFile.exists()) downloadFile.mkdirs();
		
		final File saveFile = new File(downloadFile , fileName);
		// An existing file with that name is reused without a request, so two URLs ending in the
		// same name share one file.
		if(saveFile.exists()) {
			data.setGifFile(saveFile);
			CacheUtils.saveObject(context, data, "splash");
		}else {
			
			SystemApi.request(data.getPicUrl(), new FileAsyncHttpResponseHandler(saveFile){
				@Override
				public void onProgress(int bytesWritten,int totalSize) {
					Logger.d(bytesWritten + "/" + totalSize);
					super.onProgress(bytesWritten, totalSize);
				}
				@Override
				public void onCancel() {
					// Partial files are deleted on cancel and on failure, because the exists check
					// above would otherwise treat them as finished downloads on the next call.
					saveFile.delete();
				}
				@Override
				public void onFailure(int statusCode, Header[] headers,
						Throwable throwable, File response) {
					Logger.e(throwable.getMessage());
					saveFile.delete();
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						File response) {
					// The handler was constructed with saveFile as its target, and the File it
					// reports is what gets attached to the data and cached.
					data.setGifFile(response);
					CacheUtils.saveObject(context, data, "splash");
				}
			});
		}
	}
}
