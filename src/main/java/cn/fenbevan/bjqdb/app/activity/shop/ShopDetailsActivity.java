/*
 * Shows the product detail screen as the plain layout with a back-enabled title; openers pass the
 * product id under KEY_SHOP_ID.
 */
package cn.fenbevan.bjqdb.app.activity.shop;

import android.os.Bundle;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;

/**
 * 描述：商品详情
 */
public class ShopDetailsActivity extends BaseActivity {
	/** 商品id */
	public static final String KEY_SHOP_ID = "KEY_SHOP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plain);
		initNav(true, "商品详情");
	}
}
