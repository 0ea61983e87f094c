/*
 * Popup that lists the entries of mData in a grid, filling each cell's itemText from the map's
 * "list_value" entry, with an optional header line built from num. Both constructors store their
 * arguments first and then call initViews. initViews reads num and mData to build the header and
 * the adapter immediately.
 */
package cn.fenbevan.bjqdb.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;

import java.util.List;
import java.util.Map;

/**
 * 
 * @Description 每期参与人次列表
 */
public class GridViewDialog extends Dialog {

	private TextView dialog_dismiss;
	private GridView dialog_gridview;
	private TextView now_add_num;
	private String num;
	/**
	 * The wildcard type matches what SimpleAdapter's constructor accepts, so the list is passed
	 * straight through.
	 */
	private List<? extends Map<String, ?>> mData;

	public GridViewDialog(Context context,List<? extends Map<String, ?>> mData) {
		super(context, R.style.AlertDialog1);
		this.mData = mData;
		initViews();
	}
	
	public GridViewDialog(Context context,List<? extends Map<String, ?>> mData ,String num) {
		super(context, R.style.AlertDialog1);
		this.mData = mData;
		// num must be set before initViews runs, since initViews decides there whether to show or
		// hide the header.
		this.num = num;
		initViews();
	}

	private void initViews() {
		// 获取布局
		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_alert_gridview, null);
		// 设置布局为dialog内容。
		setContentView(v);
		// 设置可以取消
		setCancelable(true);

		// 获取屏幕宽度
		Window dlgWin = getWindow();
		dlgWin.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dlgWin.getAttributes();
		int w = 3 * ScreenUtil.getScreenWidth(getContext()) / 4;
		lp.width = w;
		// Unlike the other popups, the height is fixed at 5/4 of the width: a 1080 px screen gives
		// w = 810 and a height of 4050/4 = 1012 px.
		lp.height = w * 5 / 4;
		dlgWin.setAttributes(lp);

		// 设置布局各按钮
		dialog_dismiss = (TextView) findViewById(R.id.dialog_dismiss);
		dialog_gridview = (GridView) findViewById(R.id.dialog_gridview);
		now_add_num = (TextView) findViewById(R.id.now_add_num);
		// The two-argument constructor leaves num null, which hides the header entirely.
		if(num!=null){
			now_add_num.setText("本期参与了" + num + "人次：");
		}else{
			now_add_num.setVisibility(View.GONE);
		}
		

		SimpleAdapter adapter = new SimpleAdapter(this.getContext(),mData, R.layout.dialog_gridview_item, new String[] { "list_value" }
				, new int[] { R.id.itemText});
		dialog_gridview.setAdapter(adapter);
	}
	
	
	public void setOnDismissOkClickListener(View.OnClickListener listener) {
		this.findViewById(R.id.dialog_dismiss).setOnClickListener(listener);
	}

}
