/*
 * Base tab page with helpers shared by the main tabs. mContext is set only in plainPage, so
 * loginAgain relies on the subclass having built its view through plainPage first.
 */
package cn.fenbevan.bjqdb.app.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.constants.AppIntent;

/**
 * 页签基类
 */
public class BaseFragment extends Fragment {
	protected Context mContext;

	/** 在本页的视图中查找控件 */
	protected View findViewById(int id) {
		// getView is null before onCreateView returns and after the view is destroyed, so call
		// this only while the view exists.
		return getView().findViewById(id);
	}

	/** 登录失效：清除登录信息并打开登录界面 */
	protected void loginAgain() {
		BaseActivity.logout(mContext);
		startActivity(AppIntent.getLoginActivity(mContext));
	}

	/** 尚无内容的页签：只显示标题 */
	protected View plainPage(LayoutInflater inflater, ViewGroup container, String title) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_plain, container, false);
		((TextView) view.findViewById(R.id.tv_title)).setText(title);
		return view;
	}
}
