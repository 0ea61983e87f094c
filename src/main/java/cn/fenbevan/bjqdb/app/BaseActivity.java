/*
 * Base screen that sets up the shared top navigation bar and holds helpers its subclasses use.
 * Subclasses call super.onCreate first so mContext is set, then set their layout, then call
 * initNav. initNav looks up nav_title every time, nav_back only when back is true, and nav_right
 * only when rightText is not null, so the layout must contain the views it asks for. The right
 * button forwards to RightFunction, which subclasses override. loginAgain clears the stored login
 * through logout and then opens the login screen.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.fenbevan.bjqdb.app.widget.xlistview.XListView;

/**
 * 界面基类：顶部导航栏（layout/include_nav）及公用方法
 */
public class BaseActivity extends Activity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	/**
	 * Same as the three-argument form, with no right button.
	 */
	protected void initNav(boolean back, String title) {
		initNav(back, title, null);
	}

	/**
	 * 返回键关闭界面；rightText不为null时显示右侧按钮，点击调用RightFunction()
	 */
	protected void initNav(boolean back, String title, String rightText) {
		((TextView) findViewById(R.id.nav_title)).setText(title);
		if (back) {
			View nav_back = findViewById(R.id.nav_back);
			nav_back.setVisibility(View.VISIBLE);
			nav_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		if (rightText != null) {
			TextView nav_right = (TextView) findViewById(R.id.nav_right);
			nav_right.setText(rightText);
			nav_right.setVisibility(View.VISIBLE);
			nav_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RightFunction();
				}
			});
		}
	}

	protected void initViews() {
	}

	protected void initDatas() {
	}

	/** 导航栏右侧按钮 */
	protected void RightFunction() {
	}

	/** 登录失效：清除登录信息并打开登录界面 */
	protected void loginAgain() {
		logout(this);
		startActivity(AppIntent.getLoginActivity(this));
	}

	/** 清除保存的登录信息 */
	public static void logout(Context context) {
		// Clears both the in-memory copies on MyApp and the stored UID and CODE by writing null,
		// so neither memory nor preferences keep the old login.
		MyApp.uid = null;
		MyApp.code = null;
		SharedPreferencesUtil.write(context, "UID", null);
		SharedPreferencesUtil.write(context, "CODE", null);
	}

	/** 1结束下拉刷新，0调用updateBack，其余结束加载更多 */
	public void onComplete(XListView listview, int status) {
		// Example: RecordListActivity passes 1 after a pull refresh, which stops the header and
		// stamps the time, and passes 2 after load more, which falls through to stopLoadMore.
		if (status == 1) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (status == 0) {
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			listview.stopLoadMore();
		}
	}
}
