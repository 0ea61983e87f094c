/*
 * Shared base for paged record lists. Subclasses give the title, the Gson list type, an adapter
 * over mData and the request for one page, and this class drives the loading. Opening shows the
 * loading dialog and loads page 1, a pull refresh reloads page 1, and load more asks for page + 1.
 * Every reply, success or failure, ends with onComplete using the matching status, so the list
 * view leaves its refreshing or loading state. Reply code 302 sends the user to login and closes
 * the screen.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.dialog.GridViewDialog;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.widget.xlistview.XListView;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的记录列表（夺宝记录、中奖记录、我的晒单）：打开和下拉刷新时加载第一页，加载更多时加载下一页
 */
public abstract class RecordListActivity<T> extends BaseActivity implements XListView.IXListViewListener {
	/**
	 * Shared with subclasses and their adapters, and only changed in place, so an adapter built
	 * over it sees every update.
	 */
	protected final List<T> mData = new ArrayList<T>();
	private XListView xlistview;
	private BaseAdapter mAdapter;
	private LoadingDialog mLoadingDlg;
	/**
	 * Last page that returned rows; load more asks for page + 1.
	 */
	private int page = 1;

	/** 导航栏标题 */
	protected abstract String title();

	/** 列表元素的类型，即 List<T> */
	protected abstract Type listType();

	/**
	 * Called once from initViews, after mData exists, so the adapter can hold that list directly.
	 */
	protected abstract BaseAdapter createAdapter();

	/** 请求第p页 */
	protected abstract void load(int p, DefaultAsyncCallback callback);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_list);
		initNav(true, title());
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(true);
		mAdapter = createAdapter();
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(this);
	}

	@Override
	protected void initDatas() {
		mLoadingDlg.show();
		loadPage(1, 0);
	}

	@Override
	public void onRefresh() {
		loadPage(1, 1);
	}

	@Override
	public void onLoadMore() {
		loadPage(page + 1, 2);
	}

	/** status为结束时交给onComplete的值：0首次加载，1刷新，2加载更多 */
	private void loadPage(final int p, final int status) {
		load(p, new DefaultAsyncCallback(mContext, mLoadingDlg) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					int code = json.getInt("code");
					if (code == 200) {
						List<T> list = new Gson().fromJson(json.getString("data"), listType());
						// A page-1 reply replaces the rows, so a refresh does not append copies of
						// rows already shown.
						if (p == 1) {
							mData.clear();
						}
						// page moves only when rows arrived. Example: page 3 comes back empty, so
						// page stays 2 and the next load more asks for page 3 again.
						if (!list.isEmpty()) {
							page = p;
						}
						mData.addAll(list);
						mAdapter.notifyDataSetChanged();
					} else if (code == 302) {
						loginAgain();
						finish();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs in finally so the list's pending state ends even when parsing fails or
					// the code is not 200.
					onComplete(xlistview, status);
				}
			}

			@Override
			public void onFail(int error, String msg) {
				super.onFail(error, msg);
				// A failed request also ends the refresh or load-more in progress.
				onComplete(xlistview, status);
			}
		});
	}

	/** 查看号码：加载该记录的夺宝号码，显示在GridViewDialog中 */
	protected void showBuyNumbers(String id, final String gonumber) {
		// This callback gets no loading dialog, unlike page loads.
		AsyncHttpClientUtil.getInstance(mContext).LoadIndanaNumberData(id, new DefaultAsyncCallback(mContext) {
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					JSONObject json = new JSONObject(s);
					if (json.getInt("code") != 200) {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
						return;
					}
					JSONArray numbers = json.getJSONArray("data");
					List<Map<String, String>> list = new ArrayList<Map<String, String>>();
					for (int i = 0; i < numbers.length(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						// Each number is wrapped in a one-entry map under list_value, the form
						// GridViewDialog is given.
						map.put("list_value", numbers.getString(i));
						list.add(map);
					}
					// gonumber is passed through unchanged from the tapped row.
					final GridViewDialog dialog = new GridViewDialog(mContext, list, gonumber);
					dialog.setOnDismissOkClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
