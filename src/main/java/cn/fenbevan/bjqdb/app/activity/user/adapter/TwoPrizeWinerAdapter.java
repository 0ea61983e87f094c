/*
 * Adapter for last week's points-prize winners that reuses the first-prize cell and OnePrize data
 * unchanged.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;

import cn.fenbevan.bjqdb.app.activity.user.bean.OnePrize;

import java.util.List;

/**
 * 上周积分中奖人：格子与一等奖中奖人相同
 */
public class TwoPrizeWinerAdapter extends OnePrizeWinerAdapter {

	public TwoPrizeWinerAdapter(Context context, List<OnePrize> data) {
		super(context, data);
	}
}
