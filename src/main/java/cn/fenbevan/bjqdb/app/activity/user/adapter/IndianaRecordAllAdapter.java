/*
 * Binds IndianaRecordBean records to list rows that each contain two alternative blocks, and the
 * record's type picks which one is visible. getView reuses rows through a ViewHolder kept in the
 * view tag, sizes the thumbnail from the screen width, and loads images through the shared
 * ImageLoader with the options built once in the constructor. Clicks on the add, look-my-number
 * and winner-info views are passed, by row position, to the listener given to
 * setOnIndianaRecordAllListener. With no listener set, the clicks do nothing.
 */
package cn.fenbevan.bjqdb.app.activity.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.IndianaRecordBean;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.TextUtil;
import cn.fenbevan.bjqdb.app.widget.circleimageview.RoundImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 我的参与 全部记录 adapter
 */
public class IndianaRecordAllAdapter extends BaseAdapter
{
	private List<IndianaRecordBean> mData;// 数据
	private Context mContext;// 上下文引用
	/**
	 * Shared by every image load in this adapter: a placeholder while loading, exact scaling,
	 * RGB_565 bitmaps (2 bytes per pixel instead of 4), memory and disk caching, and a 300 ms
	 * fade-in.
	 */
	private DisplayImageOptions options;

	public IndianaRecordAllAdapter(Context context, List<IndianaRecordBean> data)
	{
		this.mContext = context;
		// The caller's list is stored by reference, and getCount and getView read it on every
		// call, so changes to it appear after the list view redraws.
		this.mData = data;
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading)
		        .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
		        .displayer(new FadeInBitmapDisplayer(300, true, false, false)).build();
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so an id does not follow a record when the list changes
		// order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Views are inflated only when the list view offers no recycled row. A recycled row keeps
		// everything the previous record set, so each branch below must set every view it relies
		// on.
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Inflating with a null parent means the root's layout_* attributes in the XML are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_adapter_indiana_record, null);
			holder.ll_ing = (LinearLayout) convertView.findViewById(R.id.ll_indiana_ing);
			holder.ll_over = (LinearLayout) convertView.findViewById(R.id.ll_indiana_over);
			holder.ll_over_getter_info = (LinearLayout) convertView.findViewById(R.id.ll_indiana_getter_info);

			holder.ing_head = (ImageView) convertView.findViewById(R.id.iv_ing_head);
			holder.over_head = (ImageView) convertView.findViewById(R.id.iv_over_head);

			holder.ing_title = (TextView) convertView.findViewById(R.id.tv_ing_title);
			holder.ing_total = (TextView) convertView.findViewById(R.id.tv_ing_total);
			holder.ing_surplus = (TextView) convertView.findViewById(R.id.tv_ing_surplus);
			holder.ing_addto = (TextView) convertView.findViewById(R.id.tv_ing_addto);
			holder.ing_thisNum = (TextView) convertView.findViewById(R.id.tv_ing_thisNum);
			holder.ing_lookmyNum = (TextView) convertView.findViewById(R.id.tv_ing_lookmyNum);

			holder.over_title = (TextView) convertView.findViewById(R.id.tv_over_title);
			holder.over_total = (TextView) convertView.findViewById(R.id.tv_over_total);
			holder.over_thisNum = (TextView) convertView.findViewById(R.id.tv_over_thisJoinNum);
			holder.over_lookmyNum = (TextView) convertView.findViewById(R.id.tv_over_lookmyNum);
			holder.over_getter = (TextView) convertView.findViewById(R.id.tv_over_getter);
			holder.over_getterJoinNum = (TextView) convertView.findViewById(R.id.tv_over_getterJoinNum);
			holder.over_luckyNum = (TextView) convertView.findViewById(R.id.tv_over_luckyNum);
			holder.over_time = (TextView) convertView.findViewById(R.id.tv_over_time);
			holder.ing_my_pb = (ProgressBar) convertView.findViewById(R.id.pb_ing_bar);
			holder.img_mark = (ImageView) convertView.findViewById(R.id.img_mark);
			holder.img_over_mark= (ImageView) convertView.findViewById(R.id.img_over_mark);
			holder.mImgHead = (RoundImageView) convertView.findViewById(R.id.iv_imgHead);
			// Storing the holder lets later reuses of this row skip the findViewById lookups.
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		if (mData != null)
		{
			// Integer.valueOf needs a numeric type string; "0" selects the in-progress block, and
			// any other number, e.g. "1", selects the finished block. A non-numeric type throws.
			if (Integer.valueOf(mData.get(position).getType()) == 0)
			{
				// Both visibilities are set because a recycled row may have shown the other block.
				holder.ll_ing.setVisibility(View.VISIBLE);
				holder.ll_over.setVisibility(View.GONE);
				
				// Worked example: on a 1080 px screen where getPixel(mContext, 80) returns 240,
				// contentWidth is 840, w is 210 and height is 168. Integer division drops
				// fractions.
				int screenWidth = ScreenUtil.getScreenWidth(mContext);
				int padding = ScreenUtil.getPixel(mContext, 80);
				int contentWidth = screenWidth - padding;
				int w = contentWidth * 1 / 4;
				int height = w * 4 / 5;
				RelativeLayout.LayoutParams wur = new RelativeLayout.LayoutParams(w, height);
				// The new params replace the ones from the XML, so any margins set there are lost.
				wur.setMargins(0, 0, 0, 0);
				holder.ing_head.setLayoutParams(wur);
				
				ImageLoader.getInstance().displayImage(mData.get(position).getThumb(), holder.ing_head, options);
				holder.ing_title.setText("(第" + mData.get(position).getQishu() + "期)" + mData.get(position).getShopname());

				// When either count is empty, the bar and the remaining count are cleared.
				if (!(mData.get(position).getZongrenshu().equals("")) && !(mData.get(position).getCanyurenshu().equals("")))
				{
					// Example: a total of "100" and a joined count of "37" give max 100, progress
					// 37 and a remaining count of "63". Non-numeric values throw
					// NumberFormatException.
					holder.ing_my_pb.setMax(Integer.valueOf(mData.get(position).getZongrenshu()));
					holder.ing_my_pb.setProgress(Integer.valueOf(mData.get(position).getCanyurenshu()));

					holder.ing_surplus.setText(String.valueOf(Integer.valueOf(mData.get(position).getZongrenshu()) - Integer.valueOf(mData.get(position).getCanyurenshu())));
				}else
				{
					// Only the progress is reset; the max keeps whatever a recycled row last set,
					// which has no visible effect at progress 0.
					holder.ing_my_pb.setProgress(0);
					holder.ing_surplus.setText("");
				}

				holder.ing_total.setText("总需：" + mData.get(position).getZongrenshu());
				holder.ing_thisNum.setText(mData.get(position).getGonumber());
				// A yunjiage of "10" takes priority over the xiangou mark. When yunjiage is null,
				// no mark shows. When yunjiage is not "10", xiangou must be non-null.
				if (mData.get(position).getYunjiage()!=null) {
					if (mData.get(position).getYunjiage().equals("10")) {
						holder.img_mark.setVisibility(View.VISIBLE);
						holder.img_mark.setBackgroundResource(R.drawable.icon_mark);
					}else if (!mData.get(position).getXiangou().equals("0")) {
						holder.img_mark.setVisibility(View.VISIBLE);
						holder.img_mark.setBackgroundResource(R.drawable.icon_mark2);
					}else
					{
						holder.img_mark.setVisibility(View.GONE);
					}
				}else
				{
					holder.img_mark.setVisibility(View.GONE);
				}
				
			}
			else
			{
				// Same sizing as the in-progress block but with a 30 padding value: with 1080 px
				// and a padding of 90 px, contentWidth is 990, w is 247 and height is 197.
				holder.ll_over.setVisibility(View.VISIBLE);
				holder.ll_ing.setVisibility(View.GONE);
				
				int screenWidth = ScreenUtil.getScreenWidth(mContext);
				int padding = ScreenUtil.getPixel(mContext, 30);
				int contentWidth = screenWidth - padding;
				int w = contentWidth * 1 / 4;
				int height = w * 4 / 5;
				RelativeLayout.LayoutParams wur = new RelativeLayout.LayoutParams(w, height);
				wur.setMargins(0, 0, 0, 0);
				holder.over_head.setLayoutParams(wur);

				ImageLoader.getInstance().displayImage(mData.get(position).getThumb(), holder.over_head, options);
				holder.over_title.setText("(第" + mData.get(position).getQishu() + "期)" + mData.get(position).getShopname());
				holder.over_total.setText("总需：" + mData.get(position).getZongrenshu());
				holder.over_thisNum.setText(mData.get(position).getGonumber());
				holder.over_getter.setText(mData.get(position).getUsername());
				holder.over_getterJoinNum.setText(mData.get(position).getNumber());
				holder.over_luckyNum.setText(mData.get(position).getQ_user_code());
				// The reveal time must be a numeric string, because parseDouble throws on anything
				// else. It is formatted by TextUtil.fomat before DateTimeUtil turns it into the
				// shown date.
				holder.over_time.setText(DateTimeUtil.getUnixLongDate(TextUtil.fomat(Double.parseDouble(mData.get(position).getJiexiao_time()))));
				// The record's img URL goes into the round image in the finished block, with the
				// same display options as the thumbnails.
				ImageLoader.getInstance().displayImage(mData.get(position).getImg(), holder.mImgHead, options);
				if (mData.get(position).getYunjiage()!=null ) {
					if (mData.get(position).getYunjiage().equals("10")) {
						holder.img_over_mark.setVisibility(View.VISIBLE);
						holder.img_over_mark.setBackgroundResource(R.drawable.icon_mark);
					}else if(!mData.get(position).getXiangou().equals("0")){
						holder.img_over_mark.setVisibility(View.VISIBLE);
						holder.img_over_mark.setBackgroundResource(R.drawable.icon_mark2);
					}else
					{
						holder.img_over_mark.setVisibility(View.GONE);
					}
				}else
				{
					holder.img_over_mark.setVisibility(View.GONE);
				}
			}
			// This runs for both row types, although the button sits in the in-progress layout.
			// The counts are compared only when both are given; an empty one shows 追加.
			if (mData.get(position).getJiexiao_time().equals("0") && !mData.get(position).getZongrenshu().equals("") && !mData.get(position).getCanyurenshu().equals("") && (Integer.valueOf(mData.get(position).getZongrenshu())-Integer.valueOf(mData.get(position).getCanyurenshu())==0)) {
				// The && chain short-circuits, so the counts are parsed only after both pass the
				// empty check. Example: time "0", total "100" and joined "100" leave 0 and show
				// the first label; joined "99" leaves 1 and shows 追加.
				holder.ing_addto.setText("揭晓中");
			}else
			{
				holder.ing_addto.setText("追加");
			}

			// A new listener is attached on each bind. It captures the final position, so a
			// recycled row reports the record it currently shows.
			holder.ing_addto.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// This is the exact negation of the label test above, so onAddTo fires only
					// when the button reads 追加. Short-circuiting again keeps empty counts from
					// being parsed.
					if (!mData.get(position).getJiexiao_time().equals("0") || mData.get(position).getZongrenshu().equals("") || mData.get(position).getCanyurenshu().equals("") || (Integer.valueOf(mData.get(position).getZongrenshu())-Integer.valueOf(mData.get(position).getCanyurenshu())!=0))
					{
						if (mListener != null)
						{
							// mListener is read at click time, so a listener set after the rows
							// were bound still receives clicks.
							mListener.onAddTo(position);
						}
					}
				}
			});

			holder.ing_lookmyNum.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (mListener != null)
					{
						mListener.onLookMyNum(position);
					}
				}
			});

			// Both look-my-number views send the same callback, so the listener cannot tell which
			// block was tapped.
			holder.over_lookmyNum.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (mListener != null)
					{
						mListener.onLookMyNum(position);
					}
				}
			});

			holder.ll_over_getter_info.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (mListener != null)
					{
						mListener.onGetterInfo(position);
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * 事件回调接口
	 */
	public interface IndianaRecordAllListener
	{
		// 追加
		void onAddTo(int position);

		// 查看我的号码
		void onLookMyNum(int position);

		// 中奖者信息
		void onGetterInfo(int position);
	}

	/**
	 * 事件监听
	 */
	private IndianaRecordAllListener mListener;

	/**
	 * 设置监听
	 */
	public void setOnIndianaRecordAllListener(IndianaRecordAllListener listener)
	{
		// Replaces any earlier listener; passing null turns every callback off.
		this.mListener = listener;
	}

	/**
	 * item控件ViewHolder
	 */
	class ViewHolder
	{
		/** ll_ing进行中 */
		LinearLayout ll_ing;
		/** ll_over已揭晓 */
		LinearLayout ll_over;
		/** 获奖者信息 */
		LinearLayout ll_over_getter_info;

		/** 进行中头像 */
		ImageView ing_head;
		/** 已结束头像 */
		ImageView over_head;

		/** 进行中标题 */
		TextView ing_title;
		/** 进行中总需人次 */
		TextView ing_total;
		/** 进行中剩余人次 */
		TextView ing_surplus;
		/** 进行中追加人次 */
		TextView ing_addto;
		/** 进行中本期参与 */
		TextView ing_thisNum;
		/** 进行中查看号码 */
		TextView ing_lookmyNum;

		/** 已结束标题 */
		TextView over_title;
		/** 已结束总需人次 */
		TextView over_total;
		/** 已结束本期参与 */
		TextView over_thisNum;
		/** 已结束查看号码 */
		TextView over_lookmyNum;

		/** 已结束中奖者 */
		TextView over_getter;
		/** 已结束参与人次 */
		TextView over_getterJoinNum;
		/** 已结束中奖号 */
		TextView over_luckyNum;
		/** 已结束揭晓时间 */
		TextView over_time;
		/**
		 * Shows the joined count against the total in the in-progress block.
		 */
		ProgressBar ing_my_pb;
		/**
		 * Carries the mark icon for the in-progress block; img_over_mark does the same for the
		 * finished block.
		 */
		ImageView img_mark ;
		/**
		 * Shows the record's img URL in the finished block.
		 */
		RoundImageView mImgHead;
		ImageView img_over_mark;
	}
}
