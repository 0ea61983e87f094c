/*
 * Both constructors pass straight to DefaultAsyncCallback and nothing is overridden, so an
 * instance handles responses exactly as its parent does.
 */
package cn.fenbevan.bjqdb.app.net;

import android.content.Context;

import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;

/**
 * 分享等接口使用的请求回调，行为与DefaultAsyncCallback相同
 */
public class DefaultAsyncCallbackShare extends DefaultAsyncCallback {

	public DefaultAsyncCallbackShare(Context context) {
		super(context);
	}

	public DefaultAsyncCallbackShare(Context context, LoadingDialog loadingDialog) {
		super(context, loadingDialog);
	}
}
