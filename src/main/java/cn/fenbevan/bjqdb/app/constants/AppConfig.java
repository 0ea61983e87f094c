package cn.fenbevan.bjqdb.app.constants;

import android.support.v4.app.Fragment;

import cn.fenbevan.bjqdb.app.fragment.FindFragment;
import cn.fenbevan.bjqdb.app.fragment.HomeFragment;
import cn.fenbevan.bjqdb.app.fragment.ListFragment;
import cn.fenbevan.bjqdb.app.fragment.NewFragment;
import cn.fenbevan.bjqdb.app.fragment.UserFragment;

/**
 * 应用配置
 */
public class AppConfig {
	/** 主界面五个页签的fragment，顺序与底部按钮一致 */
	@SuppressWarnings("unchecked")
	public static final Class<? extends Fragment>[] MAIN_TAB_FRAGMENTS = new Class[] { HomeFragment.class, NewFragment.class,
			FindFragment.class, ListFragment.class, UserFragment.class };
}
