/*
 * Stores Serializable objects with Java serialization in the app's files directory, one file per
 * key, and reads them back; failures turn into false or null instead of exceptions.
 */
package com.ys.androidutils;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：序列化到 files 目录下以 key 命名的文件
 */
public class CacheUtils {

	/**
	 * obj 为 null 时删除该缓存
	 */
	public static boolean saveObject(Context context, Serializable obj, String key) {
		// The key is used as a file name, so a key with a slash points into a subfolder that must
		// already exist, or the save returns false.
		File file = new File(context.getFilesDir(), key);
		if (obj == null)
			return !file.exists() || file.delete();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(obj);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 没有缓存或读取失败时返回 null
	 */
	public static Object loadObject(Context context, String key) {
		File file = new File(context.getFilesDir(), key);
		if (!file.exists())
			return null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// An object whose class has changed incompatibly since the save fails to deserialize
			// and also yields null.
			return in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 删除文件；目录则删除其中全部内容，目录本身保留
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists())
			return;
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
					// Once its contents are gone the child folder is empty, so this delete removes
					// it too.
					child.delete();
				}
			}
		} else {
			file.delete();
		}
	}

	public static void clearCookies(Context context) {
		CookieManager.getInstance().removeAllCookie();
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (Exception ignored) {
		}
	}
}
