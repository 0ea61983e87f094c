/*
 * General alert popup with a message line, a hint line, an optional image, and either one button
 * or a left/right pair. initViews, run from the constructor, sizes the window to 3/4 of the screen
 * width with wrapped height and caches every view, so all setters work straight after
 * construction. The button pair stays unused until setTwoBtnOut shows it and hides the single
 * button. The two-argument listener overloads also relabel their button.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;

/**
 * 
* @Description 弹出窗口，可更改标题和内容
 */
public class MyDialog extends Dialog {


	
	private TextView tv_ok;
	private TextView tv_msg;
	private TextView tv_tishi;
	private LinearLayout ll_two_Btn;
	private TextView tv_true;
	private TextView tv_false;
	private ImageView imageview_title;

	public MyDialog(Context context) {
		super(context, R.style.AlertDialog1);
		initViews();
	}
	
	private void initViews() {
		//获取布局
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_login_success, null);
		//设置布局为dialog内容。
		setContentView(v);
		//设置可以取消
		setCancelable(true);
		
		//获取屏幕宽度
		Window dlgWin = getWindow();
		dlgWin.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		int w = 3*ScreenUtil.getScreenWidth(getContext())/4;
		lp.width = w;
		lp.height = LayoutParams.WRAP_CONTENT;
		dlgWin.setAttributes(lp); 
		
		//设置布局各按钮
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		tv_true = (TextView) findViewById(R.id.tv_true);
		tv_false = (TextView) findViewById(R.id.tv_false);
		ll_two_Btn = (LinearLayout) findViewById(R.id.ll_two_Btn);
		imageview_title = (ImageView) findViewById(R.id.imageview_title);
		
	}
	
	/**
	 * This looks tv_ok up again by id, reaching the same view as the cached field.
	 */
	public void setOnOkClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_ok).setOnClickListener(listener);
	}
	
	public void setMsg(String msg){
		tv_msg.setText(msg);
	}
	
	public void setTishi(String tishi){
		tv_tishi.setText(tishi);
	}
	
	public void setBtns(String submit) {
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText(submit);
	}
	
	/**
	 * If both are used, call this after setBtns, because setBtns makes the single button visible
	 * again.
	 */
	public void setTwoBtnOut(){
		ll_two_Btn.setVisibility(View.VISIBLE);
		tv_ok.setVisibility(View.GONE);
	}
	
	public void setLeftOnOkClickListener(View.OnClickListener listener) {
		this.tv_true.setOnClickListener(listener);	
	}
	
	/**
	 * Attaches the handler and replaces the left button's label in one call.
	 */
	public void setLeftOnOkClickListener(View.OnClickListener listener,String name) {
		this.tv_true.setOnClickListener(listener);	
		this.tv_true.setText(name);
	}
	
	public void setRightOnOkClickListener(View.OnClickListener listener) {
		this.tv_false.setOnClickListener(listener);
	}
	
	public void setRightOnOkClickListener(View.OnClickListener listener,String name) {
		this.tv_false.setOnClickListener(listener);
		this.tv_false.setText(name);
	}
	
	/**
	 * An id of 0 hides the image; any other id shows it and loads that drawable resource.
	 */
	public void setImage(int id){
		if(id != 0){
			imageview_title.setVisibility(View.VISIBLE);
			imageview_title.setImageResource(id);
		}else{
			imageview_title.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Same effect as calling setCancelable directly; the constructor leaves the dialog cancelable
	 * by default.
	 */
	public void setMylogCancelable(boolean cancelable){
		this.setCancelable(cancelable);
	}
	
}
