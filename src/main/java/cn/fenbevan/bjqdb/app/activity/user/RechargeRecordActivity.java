/*
 * Shows the recharge history screen as the plain layout, with a nav title and a back button that
 * closes it.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.os.Bundle;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;

/**
 * 描述：充值记录
 */
public class RechargeRecordActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initNav(true, "充值记录");
	}
}
