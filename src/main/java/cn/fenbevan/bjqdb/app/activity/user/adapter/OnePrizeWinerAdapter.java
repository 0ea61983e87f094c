/*
 * Grid adapter for last week's first-prize winners, where each cell shows an avatar and a name. It
 * keeps the caller's list reference rather than a copy, so changes to that list appear after
 * notifyDataSetChanged.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.OnePrize;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 上周一等奖中奖人：每格头像加昵称
 */
public class OnePrizeWinerAdapter extends BaseAdapter {
	private Context context;
	private List<OnePrize> mData;

	public OnePrizeWinerAdapter(Context context, List<OnePrize> data) {
		this.context = context;
		this.mData = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index it directly, so they rely on the
		// count being above zero.
		return mData == null ? 0 : mData.size();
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
		if (convertView == null) {
			// A new cell is inflated only when there is none to recycle. Both the name and the
			// image are set on every call, so a reused cell is refilled for its new position.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_winer_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(mData.get(position).getUsername());
		// Universal Image Loader loads the img address into iv_head.
		ImageLoader.getInstance().displayImage(mData.get(position).getImg(), (ImageView) convertView.findViewById(R.id.iv_head));
		return convertView;
	}
}
