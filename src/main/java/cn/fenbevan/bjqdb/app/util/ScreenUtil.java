/*
 * Reads screen size and converts dp to pixels from the context's display metrics.
 */
package cn.fenbevan.bjqdb.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class ScreenUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * dp转px，按屏幕密度四舍五入：密度3时 60dp 为 180px
	 */
	public static int dip2px(Context context, float dp) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
		// 1.5, 11dp is 16.5, which becomes 17.0 and casts to 17px.
		return (int) (dp * dm.density + 0.5f);
	}

	/**
	 * 与 dip2px 相同：密度3时 80dp 为 240px
	 */
	public static int getPixel(Context context, int dp) {
		return dip2px(context, dp);
	}
}
