/*
 * Loading indicator whose tip text starts as "loading..." and can be replaced with setMessage. All
 * views are built in the constructor.
 */
package cn.fenbevan.bjqdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;

/**
 * 
* @Description 长时间读取的动画窗口
 */
public class LoadingDialog extends Dialog{
	private TextView tipTextView;

	public LoadingDialog(Context context) {
		super(context, R.style.LoadingDialog);

		View v = LayoutInflater.from(context).inflate(
				R.layout.dialog_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		tipTextView = (TextView) v
				.findViewById(R.id.TextView_dlg_loading_msg);// 提示文字
		tipTextView.setText("loading...");
		setCancelable(false);// 默认点击外部不可以取消
		// The content is the dialog_view container, stretched to fill the window (FILL_PARENT is
		// the same as MATCH_PARENT).
		this.setContentView(layout,
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
		// This later call overrides the setCancelable(false) above, so the dialog ends up
		// cancelable.
		this.setCancelable(true);// 点击可以取消
	}

	public void setMessage(String msg) {
		tipTextView.setText(msg);
	}
}
