/*
 * Wraps the Universal-Image-Loader singleton: initImageLoader must run once before any display or
 * clear call, and sets an unlimited disk cache plus default options without placeholders. The
 * display overloads either pass explicit options or fall back to those defaults.
 */
package com.ys.androidutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载（Universal-Image-Loader）
 */
public class ImageLoaderUtils {

	/**
	 * 初始化，cacheDir 为磁盘缓存目录（相对存储根目录）
	 */
	public static void initImageLoader(Context context, String cacheDir) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, cacheDir)))
				.defaultDisplayImageOptions(buildDisplayOptions(0))
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 加载中、地址为空、失败时都显示 defaultImg（0 为不显示）
	 */
	public static DisplayImageOptions buildDisplayOptions(int defaultImg) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImg)
				.showImageForEmptyUri(defaultImg)
				.showImageOnFail(defaultImg)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public static void displayImageWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
		displayImageWithOptions(url, imageView, options);
	}

	/**
	 * 使用初始化时的默认配置
	 */
	public static void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	public static void displayImage2(String url, ImageView imageView) {
		displayImage(url, imageView);
	}

	public static void clearCaches() {
		ImageLoader.getInstance().clearMemoryCache();
		// Clears memory and disk; clearMemoryCache2 leaves the disk files in place.
		ImageLoader.getInstance().clearDiskCache();
	}

	public static void clearMemoryCache2() {
		ImageLoader.getInstance().clearMemoryCache();
	}
}
