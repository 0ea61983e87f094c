/*
 * Wraps one private preferences file named by NAME. Each helper opens it anew, and each write
 * commits on the calling thread before returning.
 */
package cn.fenbevan.bjqdb.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，所有值存于同一个文件
 */
public class SharedPreferencesUtil {
	private static final String NAME = "bjqdb";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 未存过时返回null */
	public static String read(Context context, String key) {
		return sp(context).getString(key, null);
	}

	/** 写入null即删除 */
	public static void write(Context context, String key, String value) {
		sp(context).edit().putString(key, value).commit();
	}

	/**
	 * defValue comes back when the key is absent. A key stored with another type makes getInt
	 * throw ClassCastException.
	 */
	public static int readInt(Context context, String key, int defValue) {
		return sp(context).getInt(key, defValue);
	}

	public static void writeInt(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).commit();
	}

	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void writeBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}
}
