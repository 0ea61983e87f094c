/*
 * Renders each MyExchaneBean as a row showing a date, a type, an amount and a fixed approval
 * status. Rows are recycled through a Holder kept in the view tag. updata replaces the whole list
 * and triggers a redraw.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.MyExchaneBean;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;

import java.util.List;

/**
 * @functional 我的兑换 adapter
 */
public class MyExchaneAdapter extends BaseAdapter
{

	/** 数据 */
	private List<MyExchaneBean> mData;
	/** 上下文 */
	private Context mContext;

	/**
	 * 构造器
	 * @param context
	 * @param list
	 */
	public MyExchaneAdapter(Context context, List<MyExchaneBean> list)
	{
		this.mContext = context;
		// Stored by reference and read on every getCount and getView call.
		this.mData = list;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount()
	{
		return mData.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Holder holder;
		if (convertView == null)
		{
			holder = new Holder();
			LayoutInflater mLi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated only when no recycled row is given. The null parent means the
			// root's layout_* attributes are not applied.
			convertView = mLi.inflate(R.layout.adapter_my_exchane_item, null);
			holder.mTime = (TextView) convertView.findViewById(R.id.myExchane_time);
			holder.mType = (TextView) convertView.findViewById(R.id.myExchane_type);
			holder.mNum = (TextView) convertView.findViewById(R.id.myExchane_num);
			holder.mState = (TextView) convertView.findViewById(R.id.myExchane_state);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}

		// An empty add time shows no time.
		if (!mData.get(position).getAddtime().equals(""))
		{
			// The add time string goes to DateTimeUtil.getUnixDate as it is, and it must be
			// non-null because equals is called on it first.
			holder.mTime.setText(DateTimeUtil.getUnixDate(mData.get(position).getAddtime()));
		}
		else
		{
			// Clearing is needed because a recycled row would otherwise keep the previous record's
			// time.
			holder.mTime.setText("");
		}
		holder.mType.setText(mData.get(position).getType());
		holder.mNum.setText(mData.get(position).getMoney());
		// Every row shows the same status text in the same green, whatever the bean holds.
		holder.mState.setText("通过");
		holder.mState.setTextColor(Color.parseColor("#7EA31F"));
		return convertView;
	}

	/**
	 * 更新listview
	 * @param list
	 */
	public void updata(List<MyExchaneBean> list)
	{
		// Replaces the list reference, and notifyDataSetChanged makes the list view rebind every
		// visible row from the new list.
		this.mData = list;
		notifyDataSetChanged();
	}

	/**
	 * @functional ViewHolder
	 */
	private class Holder
	{
		/** 时间 */
		TextView mTime;
		/** 充值类型 */
		TextView mType;
		/** 数量 */
		TextView mNum;
		/** 状态 */
		TextView mState;
	}
}
