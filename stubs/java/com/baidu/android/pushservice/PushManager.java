/*
 * Stand-in for Baidu Cloud Push's PushManager, which no package registry serves. Only the call the
 * app makes is here; it registers nothing and only notes that push was asked to start.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
		System.out.println("push stand-in: startWork(" + loginType + ", " + apiKey + ")");
	}
}
