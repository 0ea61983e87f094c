/*
 * Null-safe emptiness check and double-to-integer-text formatting.
 */
package cn.fenbevan.bjqdb.app.util;

import java.text.DecimalFormat;

/**
 * 文本工具
 */
public class TextUtil {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** 数字转为不带小数和科学计数法的整数文本，如 1.4E9 为 1400000000 */
	public static String fomat(double number) {
		// Pattern "0" rounds half-even, so 2.5 gives 2 and 3.5 gives 4.
		return new DecimalFormat("0").format(number);
	}
}
