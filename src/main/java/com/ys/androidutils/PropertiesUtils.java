/*
 * Each call reads the whole file; setProperty then writes it back with the one key changed.
 */
package com.ys.androidutils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 读写 dir 目录下的 .properties 文件
 */
public class PropertiesUtils {

	private static Properties load(File file) {
		Properties props = new Properties();
		// A missing or unreadable file gives an empty set, so reads return null and a write starts
		// from nothing.
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (Exception ignored) {
			}
		}
		return props;
	}

	/**
	 * 文件或键不存在时返回 null
	 */
	public static String getProperty(Context context, String dir, String fileName, String key) {
		return load(new File(dir, fileName)).getProperty(key);
	}

	public static void setProperty(Context context, String dir, String fileName, String key, String value) {
		File file = new File(dir, fileName);
		Properties props = load(file);
		// Properties rejects a null value with an exception.
		props.setProperty(key, value);
		// Parent folders are created so the first write succeeds; write errors are dropped.
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		} catch (Exception ignored) {
		}
	}
}
