/*
 * Drives a daily sign-in screen. It fetches the week's sign-in record and the share content, shows
 * which of the seven days are signed or can be made up, and lets the user sign today or make up a
 * past day only by sharing first. Startup runs initViews and then initDatas, which fires two
 * independent requests that fill bean and the share fields. A sign or make-up click stores the
 * target day_id and opens the share panel. The share callback posts to mHandler, whose success
 * branch sends status "1" with week_id and day_id to the sign endpoint and then reloads the
 * record.
 */
package cn.fenbevan.bjqdb.app.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.BaseActivity;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.GeneralizeShareBean;
import cn.fenbevan.bjqdb.app.activity.user.bean.SignDay;
import cn.fenbevan.bjqdb.app.activity.user.bean.UserSignBean;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.dialog.MyDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallbackShare;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.fenbevan.bjqdb.app.widget.slidebutton.SlideSwitchView;
import cn.fenbevan.bjqdb.app.widget.waterwave.DynamicWave;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到页
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rel_bg;
	private ImageView img_prize;
	private TextView tv_sign, tv_tishi, tv_sign_all_num, tv_sign_week_num, tv_shengyu_day, tv_day_pay_num, tv_add_sign_num, tv_prize_name;
	private TextView tv_date_one, tv_date_two, tv_date_three, tv_date_four, tv_date_five, tv_date_six, tv_date_seven;
	/**
	 * Seven date labels, Monday first, which matches todayIsWhat mapping 周一 to day entry 0;
	 * visialbeData fills them from the first seven day entries.
	 */
	private List<TextView> tv_date;
	private TextView tv_img_one, tv_img_two, tv_img_three, tv_img_four, tv_img_five, tv_img_six;
	private ImageView tv_img_seven;
	/**
	 * Signed-day markers for days one to six in weekday order; day seven uses its own ImageView,
	 * which shows the prize image instead.
	 */
	private List<TextView> tv_img;
	private TextView tv_buqian_one, tv_buqian_two, tv_buqian_three, tv_buqian_four, tv_buqian_five, tv_buqian_six;
	/**
	 * Make-up buttons for days one to six; the button at index i stands for whatday i+1 in
	 * onClick.
	 */
	private List<TextView> tv_buqian;
	private TextView tv_lottery, tv_lookwiner;
	private SlideSwitchView slide_tixing;
	private UserSignBean bean;
	private WebView webView;
	private LoadingDialog mLoadingDlg;
	private String contents;

	private String shareURL, title, imgurl;
	/**
	 * Weekly sign count parsed on the last lottery click; it stays 0 until tv_lottery is tapped,
	 * and loadShareSuccess shows the prize dialog when it is 6 or more.
	 */
	private int bz_signnum;
	private MyDialog mydialog;// 领奖
	/**
	 * Day being signed: gotoShareSign sets it just before the share panel opens, and
	 * loadShareSuccess sends it after a successful share.
	 */
	private String day_id;
	/**
	 * Set from today's record in visialbeData and sent with day_id, so a share before the first
	 * record arrives sends null.
	 */
	private String week_id;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
				loadShareSuccess("1");
				break;
			case 2:
				Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Holds the last posted message; each callback builds a fresh Message before sending, so no
	 * instance is posted twice.
	 */
	private Message msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dayday_sign);
		initNav(true, "今日签到");

		// initViews must come first, because initDatas shows mLoadingDlg, which initViews creates.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		mydialog = new MyDialog(mContext);
		mydialog.setBtns("确定");
		mydialog.setMsg("您已参与抽奖");
		mydialog.setTishi("敬待开奖");

		mydialog.setOnOkClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mydialog.dismiss();
			}
		});
		tv_img = new ArrayList<TextView>();
		tv_buqian = new ArrayList<TextView>();
		tv_date = new ArrayList<TextView>();

		waveSeting();

		img_prize = (ImageView) findViewById(R.id.img_prize);
		tv_sign = (TextView) findViewById(R.id.tv_sign);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		tv_sign_all_num = (TextView) findViewById(R.id.tv_sign_all_num);
		tv_sign_week_num = (TextView) findViewById(R.id.tv_sign_week_num);
		tv_shengyu_day = (TextView) findViewById(R.id.tv_shengyu_day);
		tv_day_pay_num = (TextView) findViewById(R.id.tv_day_pay_num);
		tv_add_sign_num = (TextView) findViewById(R.id.tv_add_sign_num);
		tv_prize_name = (TextView) findViewById(R.id.tv_prize_name);
		tv_date_one = (TextView) findViewById(R.id.tv_date_one);
		tv_date_two = (TextView) findViewById(R.id.tv_date_two);
		tv_date_three = (TextView) findViewById(R.id.tv_date_three);
		tv_date_four = (TextView) findViewById(R.id.tv_date_four);
		tv_date_five = (TextView) findViewById(R.id.tv_date_five);
		tv_date_six = (TextView) findViewById(R.id.tv_date_six);
		tv_date_seven = (TextView) findViewById(R.id.tv_date_seven);
		tv_img_one = (TextView) findViewById(R.id.tv_img_one);
		tv_img_two = (TextView) findViewById(R.id.tv_img_two);
		tv_img_three = (TextView) findViewById(R.id.tv_img_three);
		tv_img_four = (TextView) findViewById(R.id.tv_img_four);
		tv_img_five = (TextView) findViewById(R.id.tv_img_five);
		tv_img_six = (TextView) findViewById(R.id.tv_img_six);
		tv_img_seven = (ImageView) findViewById(R.id.tv_img_seven);
		tv_buqian_one = (TextView) findViewById(R.id.tv_buqian_one);
		tv_buqian_two = (TextView) findViewById(R.id.tv_buqian_two);
		tv_buqian_three = (TextView) findViewById(R.id.tv_buqian_three);
		tv_buqian_four = (TextView) findViewById(R.id.tv_buqian_four);
		tv_buqian_five = (TextView) findViewById(R.id.tv_buqian_five);
		tv_buqian_six = (TextView) findViewById(R.id.tv_buqian_six);
		tv_lottery = (TextView) findViewById(R.id.tv_lottery);
		tv_lookwiner = (TextView) findViewById(R.id.tv_lookwiner);

		slide_tixing = (SlideSwitchView) findViewById(R.id.slide_tixing);

		tv_img.add(tv_img_one);
		tv_img.add(tv_img_two);
		tv_img.add(tv_img_three);
		tv_img.add(tv_img_four);
		tv_img.add(tv_img_five);
		tv_img.add(tv_img_six);

		tv_buqian.add(tv_buqian_one);
		tv_buqian.add(tv_buqian_two);
		tv_buqian.add(tv_buqian_three);
		tv_buqian.add(tv_buqian_four);
		tv_buqian.add(tv_buqian_five);
		tv_buqian.add(tv_buqian_six);

		tv_date.add(tv_date_one);
		tv_date.add(tv_date_two);
		tv_date.add(tv_date_three);
		tv_date.add(tv_date_four);
		tv_date.add(tv_date_five);
		tv_date.add(tv_date_six);
		tv_date.add(tv_date_seven);

		tv_sign.setOnClickListener(this);
		tv_lottery.setOnClickListener(this);
		tv_lookwiner.setOnClickListener(this);
		for (int i = 0; i < tv_buqian.size(); i++) {
			tv_buqian.get(i).setOnClickListener(this);
		}

		// The reminder switch state lives in the EVERYDAY_TIXING preference, off by default, and
		// every toggle writes it back.
		slide_tixing.setChecked(SharedPreferencesUtil.readBoolean(mContext, "EVERYDAY_TIXING", false));
		slide_tixing.setOnChangeListener(new SlideSwitchView.OnSwitchChangedListener() {

			@Override
			public void onSwitchChange(SlideSwitchView switchView, boolean isChecked) {
				SharedPreferencesUtil.writeBoolean(mContext, "EVERYDAY_TIXING", isChecked);
			}
		});
		webViewSeting();
	}

	@Override
	protected void initDatas() {
		mLoadingDlg.show();
		// The two requests run independently, so either may finish first; gotoShareSign checks
		// both results before it opens the share panel.
		LodadingSign();
		loadData();
	}

	private void waveSeting() {
		// 获取到控件
		rel_bg = (RelativeLayout) findViewById(R.id.rel_bg);
		// 获取到params
		ViewGroup.LayoutParams params = rel_bg.getLayoutParams();
		int height = ScreenUtil.getScreenHeight(mContext);
		int dip2px = ScreenUtil.dip2px(mContext, 60);
		// The header takes half the screen height left after 60dp; for example, a 1920px screen
		// with dip2px returning 180 gives (1920-180)/2 = 870px.
		params.height = (height - dip2px) / 2;
		// 将params的值设置到组件
		rel_bg.setLayoutParams(params);

		DynamicWave bg_water = (DynamicWave) findViewById(R.id.bg_water);

		// Integer division happens before doubling: with the same 1740px, 1740/9 = 193, and 193*2
		// = 386px of water.
		bg_water.setWaterHeight(((height - dip2px) / 9) * 2);
	}

	private void webViewSeting() {
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With no cache, each load fetches the config page from the network; the initial scale of
		// 50 means 50 percent.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置可以支持缩放
		webView.getSettings().setSupportZoom(true);
		// 设置出现缩放工具
		webView.getSettings().setBuiltInZoomControls(true);
		// 初始缩放比例
		webView.setInitialScale(50);

		// An empty WebViewClient keeps link navigation inside this WebView instead of handing it
		// to an external browser.
		webView.setWebViewClient(new WebViewClient() {

		});
		// The bridges are removed before loadUrl, so the page's scripts never see them.
		removeJI();
		String url = "http://sign.example/?/mobile/mobile/qdconfig";
		webView.loadUrl(url);
	}

	protected void removeJI() {
		// WebView below API 17 registers these JavaScript bridge objects by itself, and JavaScript
		// is enabled above.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}

	}

	private void LodadingSign() {
		AsyncHttpClientUtil.getInstance(mContext).loadToDaySign(new DefaultAsyncCallback(mContext, mLoadingDlg) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				System.out.println("---------今日签到详情：" + s);
				try {
					JSONObject json = new JSONObject(s);

					int code = json.getInt("code");
					// A 200 reply fills bean and redraws; 302 sends the user to log in again and
					// closes this screen; any other code shows the server message. Parse failures
					// are only printed.
					if (code == 200) {
						Type typeOfT = new TypeToken<UserSignBean>() {
						}.getType();
						bean = new Gson().fromJson(json.getString("data"), typeOfT);
						visialbeData();
						// The weekday name from today's record decides which markers and make-up
						// buttons appear.
						todayIsWhat(bean.getToday_qd().getWeek_day());
					} else if (code == 302) {
						loginAgain();
						finish();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 签到和补签的分享，接口一样
	private void loadData() {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).loadGeneralizeShare(new DefaultAsyncCallbackShare(mContext, mLoadingDlg) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				System.out.println("------------推广分享：" + s);
				try {
					JSONObject json = new JSONObject(s);
					// Only a 200 reply fills the share fields; otherwise they keep their old
					// values, null at first, so gotoShareSign keeps reloading instead of sharing.
					if (json.getInt("code") == 200) {
						String data = json.getString("data");
						Type typeOfT = new TypeToken<GeneralizeShareBean>() {
						}.getType();
						GeneralizeShareBean temp = new Gson().fromJson(data, typeOfT);

						contents = temp.getContent();
						shareURL = temp.getUrl();
						title = temp.getTitle();
						imgurl = temp.getImgurl();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void loadShareSuccess(String status) {
		// Unlike the other two requests, this callback gets no loading dialog.
		AsyncHttpClientUtil.getInstance(mContext).loadToDayGotoSign(status, week_id, day_id, new DefaultAsyncCallback(mContext) {

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				System.out.println("分享回调去签到 s：" + s);
				JSONObject json;
				try {
					json = new JSONObject(s);
					int code = json.getInt("code");
					// On success the record is reloaded, so the markers and the sign button
					// reflect the new sign.
					if (code == 200) {
						LodadingSign();
						if (bz_signnum >= 6) {
							mydialog.show();
						}
					} else if (code == 302) {
						loginAgain();
						finish();
					} else {
						Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void visialbeData() {
		week_id = bean.getToday_qd().getWeek_id();
		for (int i = 0; i < tv_date.size(); i++) {
			// Expects at least seven day entries; fewer makes get(i) throw.
			tv_date.get(i).setText("(" + bean.getDay().get(i).getDate_time() + ")");
		}
		tv_tishi.setText(bean.getToday_qd().getPer_num() + "人贡献" + bean.getToday_qd().getJiangci_money() + "积分");
		tv_sign_all_num.setText(bean.getPerson().getQd_zs());
		tv_sign_week_num.setText(bean.getPerson().getBz_qds());
		tv_shengyu_day.setText(bean.getPerson().getJl_bz_sjr());
		tv_day_pay_num.setText(bean.getPerson().getUserrecharge_num());
		tv_add_sign_num.setText(bean.getPerson().getBuqian_num());
		tv_prize_name.setText(bean.getZm_qd_jp().getPr_name());
		// The same prize image fills both the header and the day-seven slot.
		ImageLoader.getInstance().displayImage(bean.getZm_qd_jp().getPr_img(), img_prize);
		ImageLoader.getInstance().displayImage(bean.getZm_qd_jp().getPr_img(), tv_img_seven); // 显示第7天图片

	}

	/** 根据今天星期几，判断显示哪几个tv_img */
	private void todayIsWhat(String whatday) {
		// Everything is reset first, so an unrecognised weekday name leaves all markers and
		// make-up buttons hidden and the sign button unchanged.
		allSignAndBuQianViewSetGone();
		if ("周一".equals(whatday)) {
			todayVisibale(1);
		} else if ("周二".equals(whatday)) {
			todayVisibale(2);
		} else if ("周三".equals(whatday)) {
			todayVisibale(3);
		} else if ("周四".equals(whatday)) {
			todayVisibale(4);
		} else if ("周五".equals(whatday)) {
			todayVisibale(5);
		} else if ("周六".equals(whatday)) {
			todayVisibale(6);
		} else if ("周日".equals(whatday)) {
			todayVisibale(7);
		}
	}

	/**
	 * whatday runs from 1 for Monday to 7 for Sunday. For example, with whatday 3 and days 0 and 2
	 * signed, the loop shows marker 0, make-up button 1 and marker 2, gives today no make-up
	 * button, and then disables the sign button because day 2 is signed. With 7 the loop stops at
	 * tv_img.size(), which is 6, and day entry 6 alone decides the button.
	 */
	private void todayVisibale(int whatday) {
		// 显示为补签模式
		for (int i = 0; i < whatday && i < tv_img.size(); i++) {
			if ("1".equals(bean.getDay().get(i).getIs_qiandao())) {
				tv_img.get(i).setVisibility(View.VISIBLE);

			} else {
				// Today never gets a make-up button; it is signed through tv_sign.
				if (!(i == whatday - 1))
					tv_buqian.get(i).setVisibility(View.VISIBLE);
			}
		}
		if ("1".equals(bean.getDay().get(whatday - 1).getIs_qiandao())) {
			tv_sign.setText("已签到");
			tv_sign.setBackgroundResource(R.drawable.bg_qiandao_gray_45);
			tv_sign.setEnabled(false);
		}
	}

	private void allSignAndBuQianViewSetGone() {
		for (int i = 0; i < tv_img.size(); i++) {
			// Setting the listener again on each refresh replaces the earlier one, so clicks are
			// not doubled.
			tv_img.get(i).setOnClickListener(this);
			tv_buqian.get(i).setOnClickListener(this);
			tv_img.get(i).setVisibility(View.GONE);
			tv_buqian.get(i).setVisibility(View.GONE);
		}
		// Markers four and six become INVISIBLE rather than GONE, so they keep their space in the
		// layout even when unsigned.
		tv_img.get(5).setVisibility(View.INVISIBLE);
		tv_img.get(3).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Parsed before the switch; a bad number, or a null bean before the first reply, is caught
		// and leaves 0, so every make-up click then shows the recharge toast.
		int buqiannumber = 0;
		try {
			buqiannumber = Integer.parseInt(bean.getPerson().getBuqian_num());
		} catch (Exception e) {
			Log.e("SignActivity", "强转错误");
		}
		switch (id) {
		case R.id.tv_sign:
			gotoShareSign();
			break;

		case R.id.tv_buqian_one:
			buqian(buqiannumber, 1);
			break;

		case R.id.tv_buqian_two:
			buqian(buqiannumber, 2);
			break;

		case R.id.tv_buqian_three:
			buqian(buqiannumber, 3);
			break;

		case R.id.tv_buqian_four:
			buqian(buqiannumber, 4);
			break;

		case R.id.tv_buqian_five:
			buqian(buqiannumber, 5);
			break;

		case R.id.tv_buqian_six:
			buqian(buqiannumber, 6);
			break;

		case R.id.tv_lottery:
			try {
				// A count of 6 opens the share flow to claim; fewer shows a reminder; 7 shows the
				// already-entered dialog; any larger value does nothing. A failed parse, including
				// one from a null bean, is only logged.
				bz_signnum = Integer.parseInt(bean.getPerson().getBz_qds());
				if (bz_signnum == 6) {
					gotoShareSign();
				} else if (bz_signnum < 6) {
					Toast.makeText(mContext, "请签满6天后再领奖", Toast.LENGTH_LONG).show();
				} else if (bz_signnum == 7) {
					mydialog.show();
				}
			} catch (Exception e) {
				Log.e("SignActivity", "强转错误");
			}
			break;

		case R.id.tv_lookwiner:
			Intent intent = AppIntent.getLastWeekWinnerActivity(mContext);
			startActivity(intent);
			break;
		}
	}

	private void buqian(int buqiannumber, int whatday) {
		if (buqiannumber > 0) {
			// whatday picks the day: tv_buqian_two passes 2, which reads day entry 1.
			gotoShareSign(whatday);
		} else {
			Toast.makeText(mContext, "补签机会不足，请充值！", Toast.LENGTH_SHORT).show();
		}

	}

	private void gotoShareSign() {
		// 分享后再去签到
		if (shareURL == null || bean == null) {
			loadData();
			if (bean == null) {
				LodadingSign();
			}
		} else {
			day_id = bean.getToday_qd().getDay_id();
			showShare();
		}

	}

	/**
	 * Unlike the no-argument form, this one reloads only the share data, even when bean is null.
	 */
	private void gotoShareSign(int whatday) {
		// 分享后再去签到
		if (shareURL == null || bean == null) {
			loadData();
		} else {
			day_id = bean.getDay().get(whatday - 1).getDay_id();
			showShare();
		}

	}

	private void showShare() {
		// The share fields come from loadData; on completion, error or cancel, the callback posts
		// what 1, 0 or 2 to mHandler.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(shareURL);
		oks.setText(contents);

		oks.setUrl(shareURL);
		oks.setComment(contents);
		oks.setSite(title);
		oks.setSiteUrl(shareURL);

		oks.setImageUrl(imgurl);

		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform plat, int action, Throwable t) {
				msg = new Message();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onComplete(Platform plat, int action, HashMap<String, Object> res) {

				msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onCancel(Platform plat, int action) {
				msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}

		});

		// 启动分享GUI
		oks.show(this);
	}

}
