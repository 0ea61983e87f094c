/*
 * Centred chooser popup with a title and two alternative button rows. Camera() shows the camera
 * row and hides the other, and Phone() does the reverse and relabels the cancel text to "确定". The
 * window is sized to three quarters of the screen width in initViews, which the constructor runs
 * before any setter. The click setters look each text view up again by id, so they reach the same
 * views as the cached fields.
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
 * @Description 拍照相册选择
 */
public class CameraAlbumDialog extends Dialog {

	private TextView tv_camera;//拍照
	private TextView tv_album;//相册
	private TextView tv_cancle;//取消
	private TextView title;
	private LinearLayout camera;
	private LinearLayout phone;
	
	public CameraAlbumDialog(Context context) {
		super(context, R.style.AlertDialog1);
		initViews();
	}	
	
	private void initViews() {
		// 获取布局
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_alert_camera_album, null);
		//设置布局为dialog内容。
		setContentView(v);
		//设置可以取消
		setCancelable(true);

		// 获取屏幕宽度
		Window dlgWin = getWindow();
		dlgWin.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		// Same sizing as the other popups: 3/4 of the screen width, so 720 px gives 540 px, with
		// the height wrapping the content.
		int w = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
		lp.width = w;
		lp.height = LayoutParams.WRAP_CONTENT;
		dlgWin.setAttributes(lp);

		// 设置布局各按钮
		tv_camera = (TextView) findViewById(R.id.tv_camera);
		tv_album = (TextView) findViewById(R.id.tv_album);
		tv_cancle = (TextView) findViewById(R.id.tv_cancle);
		title = (TextView) findViewById(R.id.tv_title);
		camera = (LinearLayout) findViewById(R.id.ll_camera);
		phone = (LinearLayout) findViewById(R.id.ll_phone);

	}
	
	public void setMyTitle(String s){
		title.setText(s);
	}
	
	public void Camera(){
		camera.setVisibility(View.VISIBLE);
		phone.setVisibility(View.GONE);
	}
	
	public void Phone(){
		camera.setVisibility(View.GONE);
		phone.setVisibility(View.VISIBLE);
		// Camera() does not restore this label, so once Phone() has run the text stays "确定" for
		// this dialog.
		tv_cancle.setText("确定");
	}

	public void setOnCameraClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_camera).setOnClickListener(listener);
	}
	
	public void setOnAlbumClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_album).setOnClickListener(listener);
	}
	
	public void setOnCancleClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.tv_cancle).setOnClickListener(listener);
	}
	
}
