/*
 * Builds a centred popup of up to five tappable text rows, sized to three quarters of the screen
 * width. The constructor inflates the layout and caches every row view, so the setMsg and listener
 * setters can be called any time after construction. setMsg2 to setMsg5 also make their row
 * container visible, while row 1 only has its text changed. Each listener goes straight onto its
 * text view, and nothing here dismisses the dialog, so a listener must call dismiss() itself if
 * that is wanted.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;

/**
 * 
* @Description 多按钮弹出窗口
 */
public class ButtonDialog extends Dialog {



	private TextView tv_1;
	private TextView tv_2;
	private TextView tv_3;
	private TextView tv_4;
	private TextView tv_5;
	private LinearLayout ll_2;
	private LinearLayout ll_3;
	private LinearLayout ll_4;
	private LinearLayout ll_5;

	/**
	 * Views are built in the constructor, before show(), so the fields are assigned before any
	 * public setter can run.
	 */
	public ButtonDialog(Context context) {
		super(context, R.style.AlertDialog1);
		initViews();
	}
	
	private void initViews(){
		//获取布局
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_button, null);
		//设置布局为dialog内容。
		setContentView(v);
		//设置可以取消
		setCancelable(true);
		
		//获取屏幕宽度
		Window dlgWin = getWindow();
		dlgWin.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		// Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 3240/4
		// = 810 px.
		int w = 3*ScreenUtil.getScreenWidth(getContext())/4;
		lp.width = w;
		lp.height = LayoutParams.WRAP_CONTENT;
		// The changed attributes only take effect on the window once they are passed back through
		// setAttributes.
		dlgWin.setAttributes(lp); 
		
		//设置布局各按钮
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		tv_5 = (TextView) findViewById(R.id.tv_5);
		ll_2 = (LinearLayout) findViewById(R.id.ll_2);
		ll_3 = (LinearLayout) findViewById(R.id.ll_3);
		ll_4 = (LinearLayout) findViewById(R.id.ll_4);
		ll_5 = (LinearLayout) findViewById(R.id.ll_5);
		
	}
	
	public void setMsg1(String msg){
		tv_1.setText(msg);
	}
	
	/**
	 * Unlike setMsg1, this also makes row 2's container visible, and the same holds for rows 3 to
	 * 5.
	 */
	public void setMsg2(String msg){
		tv_2.setText(msg);
		ll_2.setVisibility(View.VISIBLE);
	}
	public void setMsg3(String msg){
		tv_3.setText(msg);
		ll_3.setVisibility(View.VISIBLE);
	}
	public void setMsg4(String msg){
		tv_4.setText(msg);
		ll_4.setVisibility(View.VISIBLE);
	}
	public void setMsg5(String msg){
		tv_5.setText(msg);
		ll_5.setVisibility(View.VISIBLE);
	}
	
	public void setTv_1OnOkClickListener(View.OnClickListener listener) {
		tv_1.setOnClickListener(listener);
	}
	
	public void setTv_2OnOkClickListener(View.OnClickListener listener) {
		tv_2.setOnClickListener(listener);
	}
	
	public void setTv_3OnOkClickListener(View.OnClickListener listener) {
		tv_3.setOnClickListener(listener);
	}
	
	public void setTv_4OnOkClickListener(View.OnClickListener listener) {
		tv_4.setOnClickListener(listener);
	}
	
	public void setTv_5OnOkClickListener(View.OnClickListener listener) {
		tv_5.setOnClickListener(listener);
	}
	



}
