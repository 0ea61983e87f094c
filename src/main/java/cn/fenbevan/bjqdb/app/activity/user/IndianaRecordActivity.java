/*
 * Paged list of the user's 夺宝记录 built on RecordListActivity, which drives all loading and paging.
 * This class supplies the title, the Gson element type, the adapter and the request for page p.
 * The adapter reports taps by row position, and the handlers look that position up in the shared
 * mData list the adapter was built over. The add-to tap and the winner-info tap both open the
 * product detail screen with the row's shopid. The look-my-numbers tap shows the bought numbers
 * dialog.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.content.Intent;
import android.widget.BaseAdapter;

import cn.fenbevan.bjqdb.app.activity.shop.ShopDetailsActivity;
import cn.fenbevan.bjqdb.app.activity.user.adapter.IndianaRecordAllAdapter;
import cn.fenbevan.bjqdb.app.activity.user.bean.IndianaRecordBean;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：夺宝记录
 */
public class IndianaRecordActivity extends RecordListActivity<IndianaRecordBean> implements
		IndianaRecordAllAdapter.IndianaRecordAllListener {

	@Override
	protected String title() {
		return "夺宝记录";
	}

	@Override
	protected Type listType() {
		// The anonymous TypeToken subclass keeps List<IndianaRecordBean> at runtime, so Gson
		// builds elements of the right class.
		return new TypeToken<List<IndianaRecordBean>>() {
		}.getType();
	}

	@Override
	protected BaseAdapter createAdapter() {
		IndianaRecordAllAdapter adapter = new IndianaRecordAllAdapter(mContext, mData);
		adapter.setOnIndianaRecordAllListener(this);
		return adapter;
	}

	@Override
	protected void load(int p, DefaultAsyncCallback callback) {
		// type "0": all records
		AsyncHttpClientUtil.getInstance(mContext).IndianaList("0", p, callback);
	}

	@Override
	public void onAddTo(int position) {
		openShop(mData.get(position).getShopid());
	}

	@Override
	public void onLookMyNum(int position) {
		showBuyNumbers(mData.get(position).getId(), mData.get(position).getGonumber());
	}

	@Override
	public void onGetterInfo(int position) {
		openShop(mData.get(position).getShopid());
	}

	private void openShop(String shopid) {
		Intent intent = new Intent(mContext, ShopDetailsActivity.class);
		intent.putExtra(ShopDetailsActivity.KEY_SHOP_ID, shopid);
		startActivity(intent);
	}
}
