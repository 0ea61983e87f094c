/*
 * Shows at most one summary row, built from the first LastWeekWinnerBean: header counts, the prize
 * image and name, and two auto grid views that list the two winner groups through their own
 * adapters. getCount caps the row count at SIZE, so position 0 is the only one the list view asks
 * for, and an empty list shows nothing. Every getView call inflates a fresh row and builds fresh
 * child adapters, so no view state carries over between binds.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.LastWeekWinnerBean;
import cn.fenbevan.bjqdb.app.activity.user.bean.OnePrize;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.widget.autogridview.AutoGridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LastWeekWinnerAdapter extends BaseAdapter {
	/**
	 * Read directly on each call, so it must not be null.
	 */
	private List<LastWeekWinnerBean> mData;
	/**
	 * Starts as empty lists; getView replaces both with the lists taken from the bean.
	 */
	private List<OnePrize> oneWinerlist;
	private List<OnePrize> twoWinerlist;

	private OnePrizeWinerAdapter wineradapter;
	private TwoPrizeWinerAdapter jifenadapter;
	private Context context;
	/**
	 * The fixed row count used by getCount whenever there is any data.
	 */
	private final int SIZE=1;
	public LastWeekWinnerAdapter(Context context, List<LastWeekWinnerBean> data) {
		super();
		this.context = context;
		this.mData = data;
		oneWinerlist=new ArrayList<OnePrize>();
		twoWinerlist=new ArrayList<OnePrize>();
	}

	@Override
	public int getCount() {
		// Example: a list of 3 beans still gives 1 row, and an empty list gives 0.
		if (mData.size() == 0) {
			return 0;
		} else {
			return SIZE;
		}
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	// convertView is not used, so every call inflates a new row and looks up every child view
	// again.
	View view=LayoutInflater.from(context).inflate(R.layout.adapter_sign_winer, null);
	//头部控件
	LinearLayout ll=(LinearLayout) view.findViewById(R.id.ll);
	TextView tv_iszhongjiang=(TextView) view.findViewById(R.id.tv_iszhongjiang);
	TextView tv_numer_all=(TextView) view.findViewById(R.id.tv_numer_all);
	TextView tv_winer_numer=(TextView) view.findViewById(R.id.tv_winer_numer);
	TextView tv_jifenwiner_numer=(TextView) view.findViewById(R.id.tv_jifenwiner_numer);
	TextView tv_updata_time=(TextView) view.findViewById(R.id.tv_updata_time);

	ImageView img_prize=(ImageView) view.findViewById(R.id.img_prize);
	TextView tv_prize_name=(TextView) view.findViewById(R.id.tv_prize_name);
	TextView tv_everyone_jifen=(TextView) view.findViewById(R.id.tv_everyone_jifen);
	//头部控件
	AutoGridView gridview_winer=(AutoGridView) view.findViewById(R.id.gridview_winer);//一等奖中奖人
	AutoGridView gridview_fifen_people=(AutoGridView) view.findViewById(R.id.gridview_fifen_people);//积分中奖人
	//计算控件高
	int height=ScreenUtil.getScreenHeight(context);
	ViewGroup.LayoutParams params=ll.getLayoutParams();
	params.height=height/3;
	ll.setLayoutParams(params);
	//有数据
	if (mData.size() != 0) {
		// Both grids get new adapters on every bind, each wrapping the bean's own prize list.
		oneWinerlist=mData.get(position).getOne_prize();
		twoWinerlist=mData.get(position).getTwo_prize();
		wineradapter=new OnePrizeWinerAdapter(context, oneWinerlist);
		jifenadapter=new TwoPrizeWinerAdapter(context,twoWinerlist);
		gridview_winer.setAdapter(wineradapter);	
		gridview_fifen_people.setAdapter(jifenadapter);
		ImageLoader.getInstance().displayImage(mData.get(position).getPrize_info().getPr_img(), img_prize);
		// Calling equals on the literal keeps a null value from throwing. Values other than "1"
		// and "2" leave the text as the freshly inflated layout has it.
		if ("1".equals(mData.get(position).getIs_zhongjia())){
			tv_iszhongjiang.setText("恭喜您获得一等奖，运气爆棚");
		}else if ("2".equals(mData.get(position).getIs_zhongjia())) {
			tv_iszhongjiang.setText("恭喜您获得二等奖，运气不错");
		}
		
		// String concatenation shows a null field as the text "null".
		tv_numer_all.setText("共"+mData.get(position).getWeek().getPernum()+"人参与抽奖");
		tv_winer_numer.setText(mData.get(position).getOne_count()+"人获得"+mData.get(position).getPrize_info().getPr_name());
		tv_jifenwiner_numer.setText(mData.get(position).getTwo_count()+"人获得积分");
		tv_updata_time.setText("数据更新于"+mData.get(position).getNow_time());
		tv_prize_name.setText(mData.get(position).getPrize_info().getPr_name());
		tv_everyone_jifen.setText("积分(每人分得"+mData.get(position).getTwo_money()+")");
	}//有数据
	return view;
	}

}
