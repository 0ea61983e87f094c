/*
 * Popup with two clickable text views whose handlers the caller supplies, placed slightly above
 * the screen centre at 3/4 of the screen width. initViews runs in the constructor, so both click
 * setters can be used right after construction. Neither setter dismisses the dialog.
 */
package cn.fenbevan.bjqdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;

/**
 * 
* @Description 拆红包弹出窗口
 */
public class NewRedPacketDialog extends Dialog {


	private TextView tv_turn_off;
	private TextView tv_quduobao;

	public NewRedPacketDialog(Context context) {
		super(context, R.style.AlertDialog1);
		initViews();
	}
	
	private void initViews() {
		//获取布局
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_new_red_paket, null);
		//设置布局为dialog内容。
		setContentView(v);
		//设置可以取消
		setCancelable(true);
		
		//获取屏幕宽度
		Window dlgWin = getWindow();
		dlgWin.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		int w = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
		// With centre gravity the y offset is measured from the middle, so -80 lifts the window 80
		// pixels (not dp) upward.
		lp.y = -80;
		lp.width = w;
		lp.height = LayoutParams.WRAP_CONTENT;
		dlgWin.setAttributes(lp);

		//设置布局各按钮
		tv_turn_off = (TextView) findViewById(R.id.tv_turn_off);
		tv_quduobao = (TextView) findViewById(R.id.tv_quduobao);
	}
	
	public void setOnTurnOffClickListener(View.OnClickListener listener) {
		// This looks the view up again by id, so it reaches the same view as the tv_turn_off
		// field.
		this.findViewById(R.id.tv_turn_off).setOnClickListener(listener);
	}
	
	public void setQuDuoBaoClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_quduobao).setOnClickListener(listener);
	}

}
