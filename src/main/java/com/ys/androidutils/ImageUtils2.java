package com.ys.androidutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class ImageUtils2 {

	/**
	 * 设置状态栏颜色
	 */
	public static void applyStatusBarTint(Activity activity, int color) {
		// Only KitKat and later get the translucent status bar and the tint; on older versions the
		// call does nothing and the color is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// 透明状态栏
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			SystemBarTintManager mTintManager = new SystemBarTintManager(
					activity);
			mTintManager.setStatusBarTintEnabled(true);

			mTintManager.setStatusBarTintColor(color);
		}
	}

	/**
	 * 照相获取图片
	 * 
	 * @param path
	 *            图片路径
	 * @return 照片文件路径，SD卡不可用时为空字符串
	 */
	public static String capturePhoto(Activity activity, String path) {
		String imageUri;
		if (isSdCardMounted(activity)) {// 判断是SDCard是否存在
			File PHOTO_DIR = new File(path);
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();// 创建照片的存储目录
			}
			// The file is named from the current time as IMG_yyMMdd_HHmmss.jpg inside the given
			// directory, which is created first if missing.
			CharSequence format = DateFormat.format("yyMMdd_HHmmss",
					Calendar.getInstance(Locale.CHINA));
			File f = new File(PHOTO_DIR, "IMG_" + format + ".jpg");
			// The camera app gets a content URI from the app's FileProvider, as a file URI throws
			// from Android 7 on.
			Uri u = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", f);
			// The returned path is the plain file path the camera app writes to through that URI,
			// so the caller reads the photo from it once the result arrives.
			imageUri = f.getPath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			// Request code 1 marks the camera result in onActivityResult; pickImage uses 2.
			activity.startActivityForResult(intent, 1);
			return imageUri;
		}
		// Returns an empty string, not null, when storage is not mounted; a toast has already been
		// shown.
		return "";
	}

	/**
	 * 从相册选择图片
	 * 
	 */
	public static void pickImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * 判断SDCard是否可用
	 * 
	 */
	public static boolean isSdCardMounted(Context context) {
		// Only MEDIA_MOUNTED counts, so read-only storage also returns false. Showing a toast is a
		// side effect of every failed check.
		boolean isMounted = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!isMounted) {
			ToastUtils.showToast(context, "SD卡不存在");
		}
		return isMounted;
	}

}
