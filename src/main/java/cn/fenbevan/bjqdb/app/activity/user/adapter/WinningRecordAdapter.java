/*
 * Turns a list of WinningRecordBean records into rows built from the view_winning_record layout,
 * and reuses inflated rows through a ViewHolder kept as each row's tag. getView fills the text
 * fields and sizes the product image as a square. It then loads that image through the shared
 * Universal Image Loader options and picks which status widgets and mark icon to show from isget,
 * yunjiage and xiangou. A tap on the look-number area passes the row position to the listener
 * given to setOnonWinningRecordListener. updata swaps the whole list and makes the list view
 * rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.WinningRecordBean;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.TextUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * 中奖纪录的适配器！
 * */
public class WinningRecordAdapter extends BaseAdapter {

    /**
     * Backing list, read by index in getView and replaced whole by updata; getCount and getItem
     * use it with no null check.
     */
    private List<WinningRecordBean> mData;
    private Context mContext;
    /**
     * Built once in the constructor and shared by every row: image_loading shows while loading,
     * results are cached in memory and on disk, and images decode as RGB_565 and fade in over 300
     * ms.
     */
    private DisplayImageOptions options;
    /**
     * Stays null until setOnonWinningRecordListener is called, so the click handler checks it
     * before use.
     */
    private onWinningRecordListener mListener;
    public WinningRecordAdapter(List<WinningRecordBean> mData,Context mContext){
        this.mData=mData;
        this.mContext=mContext;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300, true, false, false))
                .build();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list, not a record, and can
        // point elsewhere after updata.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated once and its child views cached in the holder, so recycled rows
        // skip every findViewById call.
        if(convertView==null){
            holder =new ViewHolder();
            // With a null parent, the layout params on the layout's root element are not applied
            // to the inflated row.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.view_winning_record, null);
            holder.image= (ImageView) convertView.findViewById(R.id.iv_img);
            holder.title= (TextView) convertView.findViewById(R.id.tv_title);
            holder.totalNum= (TextView) convertView.findViewById(R.id.tv_total_num);
            holder.luckyNum= (TextView) convertView.findViewById(R.id.tv_lucky_num);
            holder.thisNum= (TextView) convertView.findViewById(R.id.tv_this_num);
            holder.time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.stage= (TextView) convertView.findViewById(R.id.tv_stage);
            holder.layout_sign= (LinearLayout) convertView.findViewById(R.id.layout_sign);
            holder.tv_sign= (TextView) convertView.findViewById(R.id.tv_sign);
            holder.img_mark= (ImageView) convertView.findViewById(R.id.img_mark);
            holder.layout_lookNum= (RelativeLayout) convertView.findViewById(R.id.layout_lookNum);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        if(mData!=null){
            holder.title.setText(mData.get(position).getShopname());
            holder.totalNum.setText("总需："+mData.get(position).getZongrenshu()+"人次");
            holder.luckyNum.setText(mData.get(position).getHuode());
            holder.stage.setText("参与期号："+mData.get(position).getShopqishu());
            holder.thisNum.setText(mData.get(position).getGonumber());
            // An empty time string leaves the label blank; otherwise getTime must be non-null and
            // numeric, since Double.parseDouble throws NumberFormatException on other text before
            // TextUtil.fomat and DateTimeUtil.getUnixLongDate format it.
            if(!mData.get(position).getTime().equals("")){
                holder.time.setText("揭晓时间：" + DateTimeUtil.getUnixLongDate(TextUtil.fomat(Double.parseDouble(mData.get(position).getTime()))));
            }else{
                holder.time.setText("");
            }

            // The side is a quarter of what is left after taking ScreenUtil.getPixel(mContext, 60)
            // from the screen width, in integer maths: with a 1080 screen and 180 from getPixel,
            // (1080 - 180) * 1 / 4 = 225, so the image is 225 by 225.
            int width=(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.getPixel(mContext, 60))*1/4;
            int height=width;
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(width,height);
            // The margins are raw pixels (20 left, 40 right) and do not scale with screen density.
            lp.setMargins(20, 0, 40, 0);
            holder.image.setLayoutParams(lp);
            ImageLoader.getInstance().displayImage(mData.get(position).getUphoto(), holder.image, options);
            // A null isget shows the look-number area. Any other value shows the sign label, green
            // for "1" and grey for every other value. Both widgets get an explicit visibility
            // because a recycled row keeps its last state.
            if(mData.get(position).getIsget()!=null){
                holder.layout_lookNum.setVisibility(View.GONE);
                holder.layout_sign.setVisibility(View.VISIBLE);
                if(mData.get(position).getIsget().equals("1")){
                    holder.tv_sign.setText("已签收");
                    holder.tv_sign.setTextColor(Color.parseColor("#7DA21E"));
                }else{
                    holder.tv_sign.setText("未签收");
                    holder.tv_sign.setTextColor(Color.parseColor("#555555"));
                }
            }else{
                holder.layout_sign.setVisibility(View.GONE);
                holder.layout_lookNum.setVisibility(View.VISIBLE);
            }
            // yunjiage "10" gives icon_mark. Any other non-null yunjiage gives icon_mark2 when
            // xiangou is not "0", which needs xiangou to be non-null. Otherwise the mark is
            // hidden.
            if(mData.get(position).getYunjiage()!=null){
                if(mData.get(position).getYunjiage().equals("10")){
                    holder.img_mark.setVisibility(View.VISIBLE);
                    holder.img_mark.setBackgroundResource(R.drawable.icon_mark);
                }else{
                    if(!mData.get(position).getXiangou().equals("0")){
                        holder.img_mark.setVisibility(View.VISIBLE);
                        holder.img_mark.setBackgroundResource(R.drawable.icon_mark2);

                    }else{
                        holder.img_mark.setVisibility(View.GONE);
                    }
                }
            }else{
                holder.img_mark.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so a recycled row reports its current
            // position and not the one it was first built for.
            holder.layout_lookNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onLookMyNum(position);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * 更新数据
     * */
    public void updata(List<WinningRecordBean> list){
        // The reference is stored as given, so later changes to the caller's list show up on the
        // next redraw; notifyDataSetChanged makes the list view call getView again.
        mData=list;
        this.notifyDataSetChanged();
    }

    class ViewHolder{
        TextView title;//标题
        TextView totalNum;//总需人次
        TextView luckyNum;//获得云购码
        TextView thisNum;//本次购买人次
        TextView time;//揭晓时间
        TextView stage;//参与期号
        ImageView image;//商品图片
        LinearLayout layout_sign;//签收状态
        TextView tv_sign;//签收状态文字
        ImageView  img_mark;//奖品标记
        RelativeLayout layout_lookNum;//查看号码按钮
    }
    /**
     * Receives the position of the row whose look-number area was tapped.
     */
    public  interface  onWinningRecordListener{
        void onLookMyNum(int position);
    }
    public void setOnonWinningRecordListener(onWinningRecordListener listener){
        mListener=listener;
    }

}
