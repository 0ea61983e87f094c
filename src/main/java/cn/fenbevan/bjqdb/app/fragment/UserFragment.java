/*
 * Drives the user-centre screen: it shows a logged-out or logged-in header, fills the logged-in
 * header from a profile request, and turns clicks on header items and menu rows into activity
 * launches. Each onResume checks MyApp.uid and either resets the header to its logged-out form or
 * calls loadCate, whose callback fills the name, balance, score, sign-in count and avatar. onClick
 * sends most rows to the login activity while MyApp.uid is null. The share button chains
 * loadShareData into showShare through four shared string fields. loadCate may also show the
 * sign-in reminder dialog that initViews wires up.
 */
package cn.fenbevan.bjqdb.app.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.MyApp;
import cn.fenbevan.bjqdb.app.R;
import cn.fenbevan.bjqdb.app.activity.user.bean.GeneralizeShareBean;
import cn.fenbevan.bjqdb.app.activity.user.bean.UserBean;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.ImageDialog;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallbackShare;
import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.fenbevan.bjqdb.app.widget.circleimageview.RoundImageView;
import cn.fenbevan.bjqdb.app.widget.keyvaluerow.KeyValueRow;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主界面
 * 
 */
public class UserFragment extends BaseFragment implements OnClickListener {

	private LinearLayout layout_search, layout_prize, layout_list,
			layout_recharge, layout_expand, layout_redbag, layout_address,
			ll_my_score,layout_top;
	private KeyValueRow user_tab_search, user_tab_prize, user_tab_list,
			user_tab_recharge, user_tab_expand, user_tab_redbag,
			user_tab_qqgroup;
	private RoundImageView head_img;
	private ImageView user_share, user_function;
	private TextView user_username, user_money, user_login, score_num,
			score_sign_on ,tv_perfect;
	private LoadingDialog mLoadingDlg;
	/**
	 * Built once in onCreateView and reused by loadCate's avatar load: placeholder head icon while
	 * loading, exact scaling, RGB_565 bitmaps, memory and disk caching and a 300 ms fade-in.
	 */
	private DisplayImageOptions options;
	/**
	 * title, imgurl, contents and shareURL stay null until loadShareData gets a 200 reply;
	 * showShare reads them right after they are set.
	 */
	private String infoUrl = "", title, imgurl, contents, shareURL;
	/**
	 * Reminder dialog for signing in; loadCate shows it, and its right button opens the sign
	 * activity.
	 */
	private ImageDialog imageDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_head)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300, true, false, false))
				.build();
		// Inflated with no parent, so the layout is not attached here; the fragment machinery
		// attaches the returned root.
		View rootView = inflater.inflate(R.layout.fragment_user, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has returned the inflated root, so initViews can look up the
		// layout's child views.
		initViews();
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the header follows the login state after returning from login,
		// recharge or other screens.
		if (null == MyApp.uid) {
			// Logged-out header is 178 dp tall (converted to pixels by ScreenUtil.dip2px); the
			// logged-in branch below uses 215 dp to make room for name and balance.
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					ScreenUtil.dip2px(mContext, 178));
			layout_top.setLayoutParams(lp);
			head_img.setImageResource(R.drawable.icon_head);
			user_username.setVisibility(View.GONE);
			user_money.setVisibility(View.GONE);
			score_num.setVisibility(View.INVISIBLE);
			score_sign_on.setVisibility(View.INVISIBLE);
			user_login.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_user_login_btn));	
			tv_perfect.setVisibility(View.INVISIBLE);		
			user_login.setText("马上登录");
		} else {
			// The request is only started here; text, avatar and sign-in styling are filled later
			// in loadCate's callback, while this branch sets only visibility and the recharge
			// button.
			loadCate();
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
					ScreenUtil.dip2px(mContext, 215));
			layout_top.setLayoutParams(lp);
			user_username.setVisibility(View.VISIBLE);
			user_money.setVisibility(View.VISIBLE);
			user_login.setText("充值");
			user_login.setBackground(mContext.getResources().getDrawable(
					R.drawable.bg_recharge_btn));
			score_num.setVisibility(View.VISIBLE);
			score_sign_on.setVisibility(View.VISIBLE);
		
		}
	}

	/* 控件初始化 */
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		imageDialog = new ImageDialog(mContext);
		// Configures the dialog with two buttons; the left one only closes it.
		imageDialog.setTwoBtnOut();
		imageDialog.setLeftOnOkClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
			}
		});
		imageDialog.setRightOnOkClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
				Intent intent = AppIntent.getSignActivity(mContext);
				startActivity(intent);
			}
		});
		head_img = (RoundImageView) findViewById(R.id.user_head_icon);
		user_share = (ImageView) findViewById(R.id.user_share);
		user_function = (ImageView) findViewById(R.id.user_function);
		user_username = (TextView) findViewById(R.id.user_username);
		user_money = (TextView) findViewById(R.id.user_money);
		user_login = (TextView) findViewById(R.id.user_login);
		score_num = (TextView) findViewById(R.id.TextView_row_score_num);
		score_sign_on = (TextView) findViewById(R.id.TextView_row_sign_on);
		ll_my_score = (LinearLayout) findViewById(R.id.ll_my_score);
		layout_address = (LinearLayout) findViewById(R.id.user_tab_address);
		tv_perfect = (TextView) findViewById(R.id.tv_perfect);
		layout_top = (LinearLayout)findViewById(R.id.layout_top);

		// Each menu row gets a label, an icon and this fragment as click listener; onClick tells
		// rows apart by view id.
		user_tab_redbag = (KeyValueRow) findViewById(R.id.user_tab_redbag);
		user_tab_redbag.setKey("我的红包");
		user_tab_redbag.setImg(R.drawable.icon_red_packet);
		user_tab_redbag.setOnClickListener(this);
		// layout_address is looked up a second time here and then given the click listener.
		layout_address = (LinearLayout) findViewById(R.id.user_tab_address);
		layout_address.setOnClickListener(this);
		user_tab_search = (KeyValueRow) findViewById(R.id.user_tab_search);
		user_tab_search.setKey("夺宝记录");
		user_tab_search.setImg(R.drawable.icon02_my);
		user_tab_search.setOnClickListener(this);

		user_tab_prize = (KeyValueRow) findViewById(R.id.user_tab_prize);
		user_tab_prize.setKey("中奖记录");
		user_tab_prize.setImg(R.drawable.icon03_my);
		user_tab_prize.setOnClickListener(this);

		user_tab_list = (KeyValueRow) findViewById(R.id.user_tab_list);
		user_tab_list.setKey("我的晒单");
		user_tab_list.setImg(R.drawable.icon04_my);
		user_tab_list.setOnClickListener(this);

		user_tab_recharge = (KeyValueRow) findViewById(R.id.user_tab_recharge);
		user_tab_recharge.setKey("充值记录");
		user_tab_recharge.setImg(R.drawable.icon06_my);
		user_tab_recharge.setOnClickListener(this);

		user_tab_expand = (KeyValueRow) findViewById(R.id.user_tab_expand);
		user_tab_expand.setKey("我的推广");
		user_tab_expand.setImg(R.drawable.icon05_my);
		user_tab_expand.setOnClickListener(this);

		user_tab_qqgroup = (KeyValueRow) findViewById(R.id.user_tab_qqgroup);
		user_tab_qqgroup.setKey("一键加QQ群");
		user_tab_qqgroup.setImg(R.drawable.icon09_my);
		user_tab_qqgroup.setOnClickListener(this);

		head_img.setOnClickListener(this);
		user_share.setOnClickListener(this);
		user_function.setOnClickListener(this);
		user_login.setOnClickListener(this);
		ll_my_score.setOnClickListener(this);
	}

	/* 初始化数据 */
	protected void initDatas() {
		// Same profile request as onResume's logged-in branch.
		loadCate();
	}

	/* 加载用户信息 */
	private void loadCate() {
		// Without a uid there is no profile to fetch, so the loading dialog is never shown.
		if (null == MyApp.uid)
			return;
		// The dialog is also handed to the callback below.
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadInfo(
				new DefaultAsyncCallback(mContext, mLoadingDlg) {

					@SuppressLint("NewApi")
					@Override
					public void onSuccess(String t) {
						System.out.println("登录：" + t);
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							int code = json.getInt("code");
							// 200 fills the header; 302 goes through loginAgain; any other code
							// leaves the header as it is.
							if (code == 200) {
								String data = json.getString("data");
								Type typeOfT = new TypeToken<UserBean>() {
								}.getType();
								UserBean temp = new Gson().fromJson(data,
										typeOfT);
								user_username.setText(temp.getUsername());
								user_money.setText("余额：" + temp.getMoney()
										+ "夺宝币");
								score_num.setText("(" + temp.getScore() + ")"); 
								score_sign_on.setText("签到 "
										+ temp.getSign_in_time_all() + " 天"); 
								// The count is a string parsed as an int: "3" gives the blue
								// sign-in background, "0" gives the recharge-button background.
								if (Integer.parseInt(temp.getSign_in_time_all()) > 0) {
									score_sign_on.setBackground(mContext
											.getResources()
											.getDrawable(
													R.drawable.bg_qiandao_blue_btn));
								} else {
									score_sign_on.setBackground(mContext
											.getResources()
											.getDrawable(
													R.drawable.bg_recharge_btn));
								}	
								ImageLoader.getInstance().displayImage(
										temp.getImg(), head_img, options);
								// Only a mobile that is present but empty opens the phone-binding
								// screen; a null mobile does not.
								if (null != temp.getMobile()
										&& temp.getMobile().equals("")) {
									Intent intent = AppIntent
											.getThirdBindPhoneActivity(mContext);
									startActivity(intent);
								}

								// Profile-completion hint shows only for is_perfect "0"; any other
								// value, null included, hides it.
								if ("0".equals(temp.getIs_perfect())) {
									tv_perfect.setVisibility(View.VISIBLE);
								} else {
									tv_perfect.setVisibility(View.INVISIBLE);
								}
								boolean isTiXing = SharedPreferencesUtil
										.readBoolean(mContext,
												"EVERYDAY_TIXING",
												false);
								boolean Tixingqiandao2 = SharedPreferencesUtil
										.readBoolean(mContext,
												"EVERYDAY_TIXING2",
												false);
								// The reminder needs both preference flags true and is_qiandao
								// other than "1". Example: EVERYDAY_TIXING true, EVERYDAY_TIXING2
								// true, is_qiandao "0" shows the dialog and writes
								// EVERYDAY_TIXING2 false, so later resumes skip it until that flag
								// is written true again.
								if (isTiXing
										&& !"1".equals(temp.getIs_qiandao())
										&& Tixingqiandao2) {
									imageDialog.show();
									SharedPreferencesUtil.writeBoolean(
											mContext,
											"EVERYDAY_TIXING2",
											false);
								}
							} else if (code == 302) {
								// 重新登录
								loginAgain();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(int error, String msg) {
						// After a failed request the header falls back to the same logged-out
						// layout as onResume's null-uid branch, even though MyApp.uid is still
						// set.
						super.onFail(error, msg);
						LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
								ScreenUtil.dip2px(mContext, 178));
						layout_top.setLayoutParams(lp);
						head_img.setImageResource(R.drawable.icon_head);
						user_username.setVisibility(View.GONE);
						user_money.setVisibility(View.GONE);
						score_num.setVisibility(View.INVISIBLE);
						score_sign_on.setVisibility(View.INVISIBLE);
						user_login.setBackground(mContext.getResources().getDrawable(
								R.drawable.bg_user_login_btn));	
						tv_perfect.setVisibility(View.INVISIBLE);		
						user_login.setText("马上登录");
					}
				});
	}

	/* 点击事件回调 */
	public void onClick(View v) {
		// Stays null for cases that do not navigate (toast, share, QQ group), so the final check
		// starts nothing for them.
		Intent intent = null;
		switch (v.getId()) {
		// The avatar shows a toast when logged out rather than sending the user to login like the
		// other items.
		case R.id.user_head_icon:
			if (null == MyApp.uid) {
				Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
			} else {
				intent = AppIntent.getPersonalInfoActivity(mContext);
			}
			break;
		case R.id.user_share:
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				// Share opens no activity; the loading dialog is shown here and handed to the
				// share callback.
				mLoadingDlg.show();
				loadShareData();
			}
			break;
		case R.id.user_login:
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getRechargeActivity(mContext);
			}
			break;
		case R.id.user_function:// 个人设置
			// Settings is the one item with no login check.
			intent = AppIntent.getSetItemActivity(mContext);
			break;

		case R.id.ll_my_score:// 我的签到
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getSignActivity(mContext);
			}
			break;

		case R.id.user_tab_redbag:// 红包
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getMyRedPacketActivity(mContext);
				// Opens the red-packet screen with extra Alert_Dialog set to "0".
				intent.putExtra("Alert_Dialog", "0");
			}
			break;
		case R.id.user_tab_address:// 收货地址
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getAddressManagerActivity(mContext);
			}
			break;
		case R.id.user_tab_search:// 夺宝记录
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getIndianaRecordActivity(mContext);
			}
			break;
		case R.id.user_tab_prize:// 中奖记录
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getWinningRecordActivity(mContext);
			}
			break;
		case R.id.user_tab_list:// 我的晒单
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getMyBaskListActivity(mContext);
			}
			break;
		case R.id.user_tab_recharge:// 充值记录
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getRechargeRecordActivity(mContext);
			}
			break;

		case R.id.user_tab_expand:// 我的推广
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				intent = AppIntent.getGeneralizeActivity(mContext);
			}
			break;
		case R.id.user_tab_qqgroup:// 一键加QQ群
			if (null == MyApp.uid) {
				intent = AppIntent.getLoginActivity(mContext);
			} else {
				// The boolean result is ignored, so a failed launch gives no feedback.
				joinQQGroup("YOUR_QQ_GROUP_KEY");
			}
			break;
		default:
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * 发起手Q客户端申请加群流程
	 * 
	 * @param key
	 *            群的 key
	 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
	 */
	public boolean joinQQGroup(String key) {
		// An implicit intent whose data URI ends with the given key; whichever installed app
		// handles the scheme receives it.
		Intent intent = new Intent();
		intent.setData(Uri
						.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
										+ key));
		// startActivity throws (ActivityNotFoundException) when no app handles the URI; the catch
		// turns that into false.
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/* 加载通知地址并打开 */
	private void loadInfor() {
		// On a 200 reply the data field is a URL, kept in infoUrl and opened in the inner web
		// activity titled "通知"; otherwise the server's msg is toasted.
		AsyncHttpClientUtil.getInstance(mContext).loadInfo(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {
						try {
							JSONObject response = new JSONObject(t);
							int resultCode = response.getInt("code");
							if (resultCode == 200) {
								infoUrl = response.getString("data");
								Intent intent = AppIntent
										.getInnerWebActivity(mContext);
								intent.putExtra("KEY_TITLE",
										"通知");
								intent.putExtra("KEY_URL",
										infoUrl);
								startActivity(intent);
							} else {
								Toast.makeText(mContext,
										response.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
						}
					}
				});
	}

	/* 请求分享的数据 */
	private void loadShareData() {
		AsyncHttpClientUtil.getInstance(mContext).loadGeneralizeShare(
				new DefaultAsyncCallbackShare(mContext, mLoadingDlg) {

					@Override
					public void onSuccess(String t) {
						// Base callback handling runs before the reply is parsed.
						super.onSuccess(t);
						System.out.println("------------推广分享：" + t);
						try {
							JSONObject json = new JSONObject(t);
							int code = json.getInt("code");
							// Only a 200 reply fills the share fields and opens the share panel;
							// other codes end here.
							if (code == 200) {
								String data = json.getString("data");
								Type typeOfT = new TypeToken<GeneralizeShareBean>() {
								}.getType();
								GeneralizeShareBean temp = new Gson()
										.fromJson(data, typeOfT);
								contents = temp.getContent();
								shareURL = temp.getUrl();
								title = temp.getTitle();
								imgurl = temp.getImgurl();
								// Called only after all four fields are set from the same reply,
								// so the panel never mixes data from two replies.
								showShare();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/* 弹出分享框 */
	private void showShare() {
		// ShareSDK is initialised before each OnekeyShare is built.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		// Authorization does not go through client-side single sign-on.
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		// shareURL serves as title link, content link and site link; contents is both the text and
		// the comment; title is also the site name.
		oks.setTitleUrl(shareURL);
		oks.setText(contents);
		oks.setUrl(shareURL);
		oks.setComment(contents);
		oks.setSite(title);
		oks.setSiteUrl(shareURL);
		oks.setImageUrl(imgurl);
		oks.show(mContext);
	}
}
