/*
 * Turns a gallery result into a file path and straightens camera photos by their EXIF orientation.
 */
package com.ys.androidutils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;

public class ImageUtils {

	/**
	 * 相册返回的 Intent 转为图片文件路径，取不到时返回 null
	 */
	public static String getImagePath(Activity activity, Intent data) {
		Uri uri = data == null ? null : data.getData();
		if (uri == null)
			return null;
		// A file URI already holds the path; any other URI is asked for the DATA column through
		// the content resolver.
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 按 EXIF 方向旋转照片并写回原文件
	 */
	public static void fixImageOrientation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations are handled; mirrored orientations count as 0 and
			// leave the file alone.
			int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
					: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
					: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			if (degrees == 0)
				return;
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null)
				return;
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// The rewritten JPEG is at quality 90 and carries no orientation tag, so a later call
			// reads the normal default and does nothing.
			try (FileOutputStream out = new FileOutputStream(path)) {
				rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		} catch (Exception ignored) {
		}
	}
}
