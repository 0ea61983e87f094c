/*
 * Latest-results tab, built by plainPage as a page showing only its title; its closeView does
 * nothing.
 */
package cn.fenbevan.bjqdb.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页签：最新揭晓
 */
public class NewFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return plainPage(inflater, container, "最新揭晓");
	}

	/** 切回本页时收起展开的视图；本页没有可展开的视图 */
	public void closeView() {
	}
}
