/*
 * Shows last week's prize-winner entry in a pull-to-refresh list and links to the prize-claim
 * notice page. On creation two requests start: loadPrize fills url from the response's
 * data.zj_url, and LoadingData parses data into one LastWeekWinnerBean that replaces the list's
 * row. When that bean's is_zhongjia is "1", a dialog offers to open url in the in-app web page, as
 * RightFunction also does.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.adapter.LastWeekWinnerAdapter;
import cn.fenbevan.bjqdb.app.activity.user.bean.LastWeekWinnerBean;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.dialog.MyDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.util.TextUtil;
import cn.fenbevan.bjqdb.app.widget.xlistview.XListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：上周获奖名单
 */
public class LastWeekWinnerActivity extends BaseActivity {
	/**
	 * Claim-notice address; null until loadPrize gets code 200 with a readable zj_url, and it
	 * stays null if that request fails or its JSON doesn't parse.
	 */
	private String url;
	private MyDialog myDlg;// 获奖弹出的对话框
	/**
	 * Cleared after the first show, so later pull-to-refresh reloads that still report a win don't
	 * reopen the dialog.
	 */
	private boolean onlyOneTimes = true; //只弹出一次
	private XListView xlistview;// XListView
	private List<LastWeekWinnerBean> mData;
	private LastWeekWinnerAdapter mAdapter;
	private LoadingDialog mLoadingDlg;// 加载框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_lastweek_winer);
		this.initNav(true, "上周获奖名单", "领奖须知");
		this.initViews();

		// initViews must run first: initDatas shows mLoadingDlg, and LoadingData writes into mData
		// and mAdapter, all created there.
		this.initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		mLoadingDlg.setCancelable(false);
		myDlg = new MyDialog(mContext);
		myDlg.setTishi("恭喜您，上周获得大奖");
		myDlg.setMsg("赶快去领奖吧");
		myDlg.setTwoBtnOut();
		myDlg.setLeftOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDlg.dismiss();
			}
		}, "稍后再去");
		myDlg.setRightOnOkClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDlg.dismiss();
				// url is still null if loadPrize hasn't succeeded yet; RightFunction makes the
				// same check.
				if (url != null) {
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_TITLE", "领奖须知");
					intent.putExtra("KEY_URL", url);
					startActivity(intent);
				} else {
					Toast.makeText(mContext, "抱歉，访问出错", Toast.LENGTH_LONG)
							.show();
				}
			}
		}, "去领大奖");
		mData = new ArrayList<LastWeekWinnerBean>();
		xlistview = (XListView) this.findViewById(R.id.xlistview);
		// Only pull-to-refresh is used, so onLoadMore stays empty; the list never holds more than
		// one row.
		xlistview.setPullLoadEnable(false);
		mAdapter = new LastWeekWinnerAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				LoadingData();
			}

			@Override
			public void onLoadMore() {

			}
		});
	}

	@Override
	protected void initDatas() {
        mLoadingDlg.show();
		// The two requests run side by side and either may return first; if 去领大奖 is tapped before
		// loadPrize sets url, the null check toasts an error instead.
		this.loadPrize();
		this.LoadingData();
	}

	private void LoadingData() {
		AsyncHttpClientUtil.getInstance(mContext).loadLastWeekWinner(
				new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String s) {
						super.onSuccess(s);
						System.out.println("上周获奖名单 s：" + s);

						try {
							JSONObject object = new JSONObject(s);
							int code = object.getInt("code");
							if (code == 200) {
								String data = object.getString("data");
								if (!TextUtil.isEmpty(data)) {
									// data is one JSON object, not an array, so it becomes a
									// single bean; an empty data string leaves the current row as
									// it was.
									Type type = new TypeToken<LastWeekWinnerBean>() {
									}.getType();
									LastWeekWinnerBean info = new Gson()
											.fromJson(data, type);
									// Clearing first keeps one row: a refresh after a first load
									// leaves size 1, not 2.
									if (mData.size() > 0){
										mData.clear();
									}
									mData.add(info);
									mAdapter.notifyDataSetChanged();
									if ("1".equals(mData.get(0).getIs_zhongjia())) {
                                        if (onlyOneTimes){
                                            myDlg.show();
                                            onlyOneTimes = false;
                                        }
                                       
                                    } 
								}
							} else if(code == 302){
								// Code 302 calls loginAgain and also closes this screen.
								loginAgain();
								finish();
							} else {
								Toast.makeText(mContext,
										object.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}finally{
							// In finally so onComplete still runs on malformed JSON or a non-200
							// code; onFail calls it too, so every outcome ends with the same call.
							onComplete(xlistview, 1);
						}
					}

					@Override
					public void onFail(int code, String s) {
						super.onFail(code, s);
						onComplete(xlistview, 1);
					}
				});
	}

	@Override
	protected void RightFunction() {
		super.RightFunction();
		if (url != null) {
			Intent intent = AppIntent.getInnerWebActivity(mContext);
			intent.putExtra("KEY_TITLE", "领奖须知");
			intent.putExtra("KEY_URL", url);
			startActivity(intent);
		} else {
			Toast.makeText(mContext, "抱歉，访问出错", Toast.LENGTH_LONG).show();
		}
	}

	/** 领奖须知 **/
	private void loadPrize() {
		AsyncHttpClientUtil.getInstance(mContext).loadPrize(
				new DefaultAsyncCallback(mContext) {
					public void onSuccess(String t) {
						super.onSuccess(t);
						try {
							JSONObject response = new JSONObject(t);
							if (response.getInt("code") == 200) {
								// data is itself a JSON string, parsed a second time to read
								// zj_url; a missing key throws, and the empty catch leaves url
								// null.
								JSONObject UrlJsonObject = new JSONObject(
										response.getString("data"));
								url = UrlJsonObject.getString("zj_url");
							}
						} catch (JSONException e) {
						}
					};
				});
	}
}
