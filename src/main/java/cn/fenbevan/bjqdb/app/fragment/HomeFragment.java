/*
 * Home tab, built by plainPage as a page showing only its title.
 */
package cn.fenbevan.bjqdb.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页签：首页
 */
public class HomeFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return plainPage(inflater, container, "首页");
	}
}
