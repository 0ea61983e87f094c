/*
 * Stand-in for ShareSDK's entry class, which no package registry serves. The app only initialises it
 * before each share; there is nothing to set up here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
