/*
 * Renders each MyBaskBean as a row with a review-status label, a square cropped image, two titles,
 * the content and a formatted time. Rows are recycled through a Holder kept in the view tag.
 * Images load through the shared ImageLoader with options built once in the constructor. updata
 * swaps in a whole new list and asks the list view to redraw, and getCount and getView always read
 * whichever list is current.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.MyBaskBean;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.TextUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * @functional 我的晒单 adapter
 */
public class MyBaskAdapter extends BaseAdapter
{

	/** 数据 */
	private List<MyBaskBean> mData;
	/** 上下文 */
	private Context mContext;
	/**
	 * Display options built once and used for every row: a placeholder while loading, exact
	 * scaling, RGB_565 bitmaps, memory and disk caching, and a 300 ms fade-in.
	 */
	private DisplayImageOptions options;

	/**
	 * 构造器
	 * @param context
	 * @param list
	 */
	public MyBaskAdapter(Context context, List<MyBaskBean> list)
	{
		this.mContext = context;
		// Stored by reference and read on every getCount and getView call; updata replaces it.
		this.mData = list;
		
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_loading)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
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
		// The layout is inflated only when there is no recycled row. A reused row keeps the
		// previous record's content until it is overwritten below.
		Holder holder;
		if (convertView == null)
		{
			holder = new Holder();
			// Fetching the inflater through getSystemService gives the same service as
			// LayoutInflater.from. The null parent means the root's layout_* attributes are not
			// applied.
			LayoutInflater mLi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mLi.inflate(R.layout.adapter_my_task_item, null);
			holder.mState = (TextView) convertView.findViewById(R.id.myTask_state);
			holder.mTitle = (TextView) convertView.findViewById(R.id.myTask_sdTitle);
			holder.mTime = (TextView) convertView.findViewById(R.id.myTask_sdTime);
			holder.mImg = (ImageView) convertView.findViewById(R.id.myTask_img);
			holder.mShopName = (TextView) convertView.findViewById(R.id.myTask_shopTitle);
			holder.mContent = (TextView) convertView.findViewById(R.id.myTask_sdContent);
			convertView.setTag(holder);
		}
		else
		{
			holder = (Holder) convertView.getTag();
		}
		
		//我的晒单
				if (mData.get(position).getStatus().equals("0")) {
					holder.mState.setText("审核中");
					holder.mState.setTextColor(Color.parseColor("#DE2F51"));
					holder.mState.setBackgroundResource(R.drawable.bg_mytask_shenhe1btn);
				}else if (mData.get(position).getStatus().equals("1")) {//我的晒单中，status：1审核通过，0：未审核
					holder.mState.setText("审核通过");
					holder.mState.setTextColor(Color.parseColor("#7EA31F"));
					holder.mState.setBackgroundResource(R.drawable.bg_mytask_shenhe2btn);
				}
				
				
		 // 设置图片宽高
				int screenWidth = ScreenUtil.getScreenWidth(mContext);
				int padding = ScreenUtil.getPixel(mContext, 30);
				int h = (screenWidth - padding);
				int w = h * 3 / 10;
				LinearLayout.LayoutParams wur = new LinearLayout.LayoutParams(w, w);
				wur.setMargins(0, 0, 0, 0);
				holder.mImg.setLayoutParams(wur);
				// CENTER_CROP fills the square and crops any part of the image that overflows it.
				holder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// getThumb must be non-null because toString is called on it.
				ImageLoader.getInstance().displayImage(mData.get(position).getThumb().toString(), holder.mImg, options);
				holder.mTitle.setText(mData.get(position).getSd_title());
				// The time must be a numeric string, because parseDouble throws otherwise. It goes
				// through TextUtil.fomat before being shown as a date.
				holder.mTime.setText(
						DateTimeUtil.getUnixLongDate(TextUtil.fomat(Double.parseDouble(mData.get(position).getSd_time()))));

				holder.mShopName.setText(mData.get(position).getTitle());
				holder.mContent.setText(mData.get(position).getSd_content());
		
		
		return convertView;
	}

	/**
	 * 更新listview
	 * @param list
	 */
	public void updata(List<MyBaskBean> list)
	{
		// Replaces the list reference instead of copying it. notifyDataSetChanged makes the list
		// view call getCount and getView again against the new list.
		this.mData = list;
		notifyDataSetChanged();
	}


	/**
	* @functional ViewHolder
	*/
	private class Holder
	{
		/** 状态 */
		TextView mState;
		/** 标题 */
		TextView mTitle;
		/** 时间 */
		TextView mTime;
		/** 头像 */
		ImageView mImg;
		/** 商品名称 */
		TextView mShopName;
		/** 内容 */
		TextView mContent;
	}
}
