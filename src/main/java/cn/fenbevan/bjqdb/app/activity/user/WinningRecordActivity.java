/*
 * Paged list of the user's winning records on RecordListActivity. It supplies the title, the Gson
 * type List<WinningRecordBean>, a WinningRecordAdapter over mData and the LoadWinRecord request
 * for page p. The adapter's look-my-numbers tap passes a row position, which is looked up in mData
 * to show that record's bought numbers in the dialog.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.widget.BaseAdapter;

import cn.fenbevan.bjqdb.app.activity.user.adapter.WinningRecordAdapter;
import cn.fenbevan.bjqdb.app.activity.user.bean.WinningRecordBean;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：中奖记录
 */
public class WinningRecordActivity extends RecordListActivity<WinningRecordBean> implements
		WinningRecordAdapter.onWinningRecordListener {

	@Override
	protected String title() {
		return "中奖记录";
	}

	@Override
	protected Type listType() {
		return new TypeToken<List<WinningRecordBean>>() {
		}.getType();
	}

	@Override
	protected BaseAdapter createAdapter() {
		// This adapter takes the list first and the context second, the reverse of the other
		// adapters.
		WinningRecordAdapter adapter = new WinningRecordAdapter(mData, mContext);
		adapter.setOnonWinningRecordListener(this);
		return adapter;
	}

	@Override
	protected void load(int p, DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).LoadWinRecord(p, callback);
	}

	@Override
	public void onLookMyNum(int position) {
		showBuyNumbers(mData.get(position).getId(), mData.get(position).getGonumber());
	}
}
