/*
 * Turns the HTTP library's text callbacks into two simpler hooks. Success passes only the body to
 * onSuccess(String). Failure becomes a code and a message for onFail, which also shows the message
 * as a toast. Both hooks dismiss the optional loading dialog, so a subclass that overrides them
 * should call super to keep the dialog closing.
 */
package cn.fenbevan.bjqdb.app.net;

import android.content.Context;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 默认的请求回调：成功交给onSuccess(String)，失败交给onFail并提示；两者都关闭传入的加载框
 */
public class DefaultAsyncCallback extends TextHttpResponseHandler {
	private Context mContext;
	/**
	 * Null when built with the one-argument constructor, and dismissDialog then does nothing.
	 */
	private LoadingDialog mLoadingDialog;

	public DefaultAsyncCallback(Context context) {
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		this.mContext = context;
		this.mLoadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		onSuccess(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// statusCode is 0 when no answer came at all, e.g. the connection was refused.
		onFail(statusCode, statusCode == 0 ? "网络连接失败，请检查网络" : "服务器错误（" + statusCode + "）");
	}

	public void onSuccess(String content) {
		dismissDialog();
	}

	public void onFail(int error, String msg) {
		dismissDialog();
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

	private void dismissDialog() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
