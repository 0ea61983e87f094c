/*
 * Centred popup built around a square image, with either one labelled button or a pair of buttons
 * beneath it. initViews sizes the window to 3/4 of the screen width and then gives the image that
 * same width and height, so the picture spans the window. setBtns reveals the single button,
 * setTwoBtnOut swaps it for the pair, and the listener setters attach handlers to whichever
 * buttons the caller uses.
 */
package cn.fenbevan.bjqdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
* @Description 只有图片的弹出窗口
 */
public class ImageDialog extends Dialog {

	private TextView tv_ok;
	private LinearLayout ll_two_Btn;
	private TextView tv_true;
	private TextView tv_false;
	private ImageView imageview_title;
	
	public ImageDialog(Context context) {
		super(context, R.style.AlertDialog1);
		initViews();
	}
	
	private void initViews(){
		//获取布局
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert_imageview, null);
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
		tv_true = (TextView) findViewById(R.id.tv_true);
		tv_false = (TextView) findViewById(R.id.tv_false);
		ll_two_Btn = (LinearLayout) findViewById(R.id.ll_two_Btn);
		imageview_title = (ImageView) findViewById(R.id.imageview_title);
		// The image reuses w for both sides, so a 1080 px screen gives an 810 × 810 px view, which
		// keeps the view square.
		ViewGroup.LayoutParams layoutParams = imageview_title.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = w;
		imageview_title.setLayoutParams(layoutParams);
	}
	
	public void setOnOkClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_ok).setOnClickListener(listener);
	}
	
	public void setBtns(String submit) {
		tv_ok.setVisibility(View.VISIBLE);
		tv_ok.setText(submit);
	}
	
	/**
	 * This hides the single button; calling setBtns afterwards would show it again alongside the
	 * pair.
	 */
	public void setTwoBtnOut(){
		ll_two_Btn.setVisibility(View.VISIBLE);
		tv_ok.setVisibility(View.GONE);
	}
	
	public void setLeftOnOkClickListener(View.OnClickListener listener) {
		tv_true.setOnClickListener(listener);	
	}
	
	public void setRightOnOkClickListener(View.OnClickListener listener) {
		tv_false.setOnClickListener(listener);
	}
	
	public void setImage(int id){
		// 0 is never a valid Android resource id, so it serves as the signal to hide the image
		// instead.
		if(id !=0){
			imageview_title.setVisibility(View.VISIBLE);
			imageview_title.setImageResource(id);
		}else{
			imageview_title.setVisibility(View.GONE);
		}
	}	
	
	public void setImageVisiable(Boolean visible){
		// visible is unboxed here, so it must not be null.
		if(visible){
			imageview_title.setVisibility(View.VISIBLE);
		}else{
			 imageview_title.setVisibility(View.GONE);
		}
	}


	
	public void setMylogCancelable(boolean cancelable){
		this.setCancelable(cancelable);
	}
	
}
