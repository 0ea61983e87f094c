/*
 * Paged 我的晒单 list on RecordListActivity. It supplies the title, the Gson type List<MyBaskBean>, a
 * MyBaskAdapter over the shared mData and the MyBaskList request for page p.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.widget.BaseAdapter;

import cn.fenbevan.bjqdb.app.activity.user.adapter.MyBaskAdapter;
import cn.fenbevan.bjqdb.app.activity.user.bean.MyBaskBean;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 描述：我的晒单
 */
public class MyBaskListActivity extends RecordListActivity<MyBaskBean> {

	@Override
	protected String title() {
		return "我的晒单";
	}

	@Override
	protected Type listType() {
		return new TypeToken<List<MyBaskBean>>() {
		}.getType();
	}

	@Override
	protected BaseAdapter createAdapter() {
		// No tap listener is attached, unlike the other record lists.
		return new MyBaskAdapter(mContext, mData);
	}

	@Override
	protected void load(int p, DefaultAsyncCallback callback) {
		AsyncHttpClientUtil.getInstance(mContext).MyBaskList(p, callback);
	}
}
