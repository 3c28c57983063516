/*
 * Fades a loaded image's view in over 500 ms when used as a loading listener.
 */
package com.ys.androidutils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载完成后淡入
 */
public class FadeInImageListener extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Loads without a target view report null and get no animation.
		if (view != null)
			FadeInBitmapDisplayer.animate(view, 500);
	}
}
