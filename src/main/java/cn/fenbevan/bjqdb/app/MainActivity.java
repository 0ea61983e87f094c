/*
 * Runs the main screen as five bottom tabs. Each tab is backed by a fragment in mFragments that is
 * created on first use, and switching hides the old fragment and adds or shows the new one in a
 * single container. preBtnIndex (the highlighted button) and mPrevious (the visible fragment)
 * advance together in changeFragment and checkToggleMenu, and onSaveInstanceState and onCreate
 * save and restore them along with mContent. On creation it asks the server whether today's
 * sign-in is done, which may show a reminder dialog. A normal launch also checks the app version
 * and may offer an update link, while a detail launch forwards its intent to ShopDetailsActivity.
 */
package cn.fenbevan.bjqdb.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenbevan.bjqdb.app.activity.shop.ShopDetailsActivity;
import cn.fenbevan.bjqdb.app.constants.AppConfig;
import cn.fenbevan.bjqdb.app.constants.AppIntent;
import cn.fenbevan.bjqdb.app.dialog.ImageDialog;
import cn.fenbevan.bjqdb.app.fragment.HomeFragment;
import cn.fenbevan.bjqdb.app.fragment.ListFragment;
import cn.fenbevan.bjqdb.app.fragment.NewFragment;
import cn.fenbevan.bjqdb.app.fragment.UserFragment;
import cn.fenbevan.bjqdb.app.manager.ActivityManager;
import cn.fenbevan.bjqdb.app.net.AsyncHttpClientUtil;
import cn.fenbevan.bjqdb.app.net.DefaultAsyncCallback;
import cn.fenbevan.bjqdb.app.util.DateTimeUtil;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;
import cn.fenbevan.bjqdb.app.widget.xlistview.XListView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity {
	/**
	 * preBtnIndex is the index of the highlighted tab button; action holds the KEY_ACTION extra
	 * read in initDatas.
	 */
	private int preBtnIndex = 0, action;
	private View[] btns;
	private TextView tv_carNum;
	public final static String KEY_INDEX = "KEY_INDEX";
	private Fragment mContent;
	/**
	 * Slot i is filled on demand from AppConfig.MAIN_TAB_FRAGMENTS[i] and lines up with btns[i],
	 * so tab indexes run 0 to 4.
	 */
	public Fragment[] mFragments = new Fragment[5]; // 五页fragment
	/**
	 * Index of the fragment now shown; switchContent takes mFragments[mPrevious] as the one to
	 * hide.
	 */
	private int mPrevious = 0;
	public final static String KEY_ACTION = "KEY_ACTION";
	public static final int ACTION_NORMAL = 0;
	public static final int ACTION_DETAIL = 1;
	/**
	 * Becomes true only when the version response's renew value is "3".
	 */
	private Boolean isForceUpdate = false;
	private ImageDialog imageDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActivityManager.getInstance().addActivity(this);
		btns = new View[5];
		initViews();
		initDatas();
		// Runs after initViews because the success callback calls imageDialog.show(), and
		// imageDialog is created there.
		LoadingisSign();
		/**判断界面状态，是否保持原样*/
		if (savedInstanceState != null) {
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
			if (mContent != null) { // 恢复为保存时的条目
				// initViews highlighted button 0, so that button is cleared before the saved index
				// is selected.
				btns[preBtnIndex].setSelected(false);
				preBtnIndex = mPrevious = savedInstanceState.getInt(KEY_INDEX);
				btns[preBtnIndex].setSelected(true);
				mFragments[preBtnIndex] = mContent;
			}
		}
		// Covers a fresh start and a saved state with no fragment: the home fragment fills slot 0
		// and receives the launch extras.
		if (mContent == null) {
			mContent = mFragments[0] = new HomeFragment();
			mFragments[0].setArguments(getIntent().getExtras());//需要参数设置
		}
		// replace empties the container before adding mContent; later switches use hide/add/show
		// instead, so tab fragments keep their views and state.
		getSupportFragmentManager().beginTransaction().replace(R.id.contanierMain, mContent).commit();

	}

	/**
	 * The reminder shows only when EVERYDAY_TIXING is true, is_qiandao is not "1", and
	 * EVERYDAY_TIXING2 is true. Clearing EVERYDAY_TIXING2 afterwards limits it to once until
	 * MyApp.clearCar sets the flag true again on the next process start.
	 */
	private void LoadingisSign() {
		AsyncHttpClientUtil.getInstance(this).loadIsSign(new DefaultAsyncCallback(this) {
			@Override
			public void onSuccess(String content) {
				System.out.println("---------------今日是否签到：" + content);
				try {
					JSONObject json = new JSONObject(content);
					if (json.getInt("code") == 200) {
						String data = json.getString("data");
						// The data field holds a JSON string, so it is parsed a second time to
						// reach is_qiandao.
						String is_qiandao = new JSONObject(data).getString("is_qiandao");
						boolean isTiXing = SharedPreferencesUtil.readBoolean(MainActivity.this, "EVERYDAY_TIXING", false);
						boolean Tixingqiandao2 = SharedPreferencesUtil.readBoolean(MainActivity.this, "EVERYDAY_TIXING2", false);
						if (isTiXing && !"1".equals(is_qiandao) && Tixingqiandao2) {
							imageDialog.show();
							SharedPreferencesUtil.writeBoolean(MainActivity.this, "EVERYDAY_TIXING2", false);
						}
					}
				} catch (JSONException e) {
				}
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that checkToggleMenu reads the new intent's extras, not
		// the launch intent's.
		setIntent(intent);
		checkToggleMenu();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads CAR_NUM from preferences each time the activity comes back to the foreground.
		upCarnum();
	}

	/**
	 * 分别绑定点击事件及各种控件
	 */
	private void initViews() {
		// The left button only closes the dialog; the right one closes it and opens the sign-in
		// screen.
		imageDialog = new ImageDialog(this);
		imageDialog.setTwoBtnOut();
		imageDialog.setLeftOnOkClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
			}
		});
		imageDialog.setRightOnOkClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageDialog.dismiss();
				Intent intents = AppIntent.getSignActivity(MainActivity.this);
				startActivity(intents);

			}
		});
		tv_carNum = (TextView) findViewById(R.id.main_list_num);
		btns[0] = findViewById(R.id.Btn_tab_home);
		btns[1] = findViewById(R.id.Btn_tab_new);
		btns[2] = findViewById(R.id.Btn_tab_find);
		btns[3] = findViewById(R.id.Btn_tab_list);
		btns[4] = findViewById(R.id.Btn_tab_my);

		// preBtnIndex is still 0 here, so the home button starts highlighted.
		btns[preBtnIndex].setSelected(true);
		for (int i = 0; i < btns.length; i++) {
			// Copies the loop index into a final local so each anonymous listener keeps its own
			// tab number.
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					changeFragment(index);
				}
			});
		}
	}

	/**
	 * 进行接收intent中的参数等操作
	 */
	private void initDatas() {
		// ACTION_NORMAL starts a version check, and ACTION_DETAIL opens the shop detail screen on
		// top of this one.
		action = getIntent().getIntExtra(KEY_ACTION, ACTION_NORMAL);
		if (action == ACTION_NORMAL) {
			String version = "";
			try {
				// If the lookup throws, version stays "" and the check still runs with it.
				version = MyApp.getInstance().getVersionCode();
			} catch (Exception e) {
				e.printStackTrace();
			}
			checkVersion(version);
		}

		if (action == ACTION_DETAIL) {//如果需求一进页面就进详情页面。跳入详情页面
			Intent intent = getIntent();
			// Retargets the launch intent itself, so all its extras reach ShopDetailsActivity.
			intent.setClass(MainActivity.this, ShopDetailsActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * 刷新ui，根据position的改变加载相应的fragment
	 */
	public void changeFragment(int position) {
		// Tapping the tab that is already selected does nothing.
		if (position != preBtnIndex) {
			btns[preBtnIndex].setSelected(false);
			btns[position].setSelected(true);
			try {
				if (mFragments[position] == null) {
					// Reflection needs a public no-argument constructor. If it fails, the
					// exception is printed and mPrevious stays put, but preBtnIndex still moves to
					// position.
					mFragments[position] = AppConfig.MAIN_TAB_FRAGMENTS[position].newInstance();
				}
				switchContent(mFragments[mPrevious], mFragments[position]);
				mPrevious = position;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			preBtnIndex = position;
		}
	}

	/**
	 * 根据点击条目切换fragment
	 */
	private void checkToggleMenu() {
		/* 根据KEY_ACTION获得当前点击的item位置 */
		int keyTo = getIntent().getIntExtra(KEY_ACTION, -1);
		// -1 means the intent carried no KEY_ACTION. Any other value is used directly as the index
		// into btns and mFragments, so it must lie in 0 to 4.
		if (keyTo != -1) {
			btns[preBtnIndex].setSelected(false);
			btns[keyTo].setSelected(true);
			try {
				/* 如果该条目下fragment未初始化则进行初始化 */
				if (mFragments[keyTo] == null) {
					mFragments[keyTo] = AppConfig.MAIN_TAB_FRAGMENTS[keyTo].newInstance();
				}
				/* 使用switchContent()来切换Fragment */
				switchContent(mFragments[mPrevious], mFragments[keyTo]);
				mPrevious = keyTo;
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			preBtnIndex = keyTo;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		/* 按钮改变，保存标记 */
		getSupportFragmentManager().putFragment(outState, "mContent", mContent);
		outState.putInt(KEY_INDEX, mPrevious);

	}

	/**
	 * 切换条目进行切换 fragment
	 */
	public void switchContent(Fragment from, Fragment to) {
		// Switching to the fragment already shown does nothing.
		if (mContent != to) {
			mContent = to;
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			try {
				// A fragment is added to the container the first time it appears and only shown on
				// later visits.
				if (!to.isAdded()) { // 先判断是否被add过
					transaction.hide(from).add(R.id.contanierMain, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
				} else {
					transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
					// Plain hide/show does not run a fragment's onResume, so here NewFragment gets
					// closeView and ListFragment and UserFragment get onResume called directly.
					if (to instanceof NewFragment) {
						((NewFragment) to).closeView();
					}
					if (to instanceof ListFragment) {
						to.onResume();
					}
					if (to instanceof UserFragment) {
						to.onResume();
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 根据状态改变进行不同程度的逻辑判断
	 */
	public void onComplete(XListView listview, int status) {
		// Status 1 ends a pull refresh and 0 calls updateBack, and both stamp the refresh time.
		// Any other value only ends load-more, with no timestamp.
		if (status == 1) {
			listview.stopRefresh();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else if (status == 0) {
			listview.updateBack();
			listview.setRefreshTime(DateTimeUtil.getCurrentTime());
		} else {
			listview.stopLoadMore();
		}
	}

	private void checkVersion(String version) {
		// The base callback's onSuccess runs first, then doRes parses the reply.
		AsyncHttpClientUtil.getInstance(this).LoadVersion(version, new DefaultAsyncCallback(this) {
			public void onSuccess(String content) {
				super.onSuccess(content);
				doRes(content, version);
			}
		});

	}

	/**
	 * When renew is "1" nothing happens. "2" shows a dialog the user can cancel, and "3" shows one
	 * that cannot be cancelled and sets isForceUpdate. A missing newurl leaves lnk null, and a
	 * missing renew makes getString throw, which the catch prints.
	 */
	private void doRes(String content, String version) {
		try {
			JSONObject jsonData = new JSONObject(content);
			if (jsonData.getInt("code") == 200) {
				if (jsonData.has("data")) {
					JSONObject object = new JSONObject(jsonData.getString("data"));
					if (object.has("renew")) {
						isForceUpdate = object.getString("renew").equals("3");
					}

					String lnk = null;
					if (object.has("newurl")) {
						lnk = object.getString("newurl");
					}
					if (!object.getString("renew").equals("1")) {
						if (object.getString("renew").equals("2")) {
							popUpdateAppWindow(lnk); // 提示更新
						} else if (object.getString("renew").equals("3")) {
							popUpdateAppWindow2(lnk); // 提示更新
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 跳转到web更新页面进行更新
	private void popUpdateAppWindow(final String lnk) {
		// A null listener on the cancel button just dismisses the dialog.
		new AlertDialog.Builder(this).setTitle("提醒").setMessage("检查到新版本!").setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				downloadApk(lnk); // 打开下载链接
			}
		}).setNegativeButton("取消", null).show();
	}

	private void popUpdateAppWindow2(final String lnk) {
		// With no negative button and setCancelable(false), the back key cannot dismiss this
		// dialog; the only choice is the update button.
		new AlertDialog.Builder(this).setTitle("提醒").setMessage("检查到新版本!").setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int i) {
				downloadApk(lnk); // 打开下载链接
			}
		}).setCancelable(false).show();
	}

	private void downloadApk(final String lnk) {
		// Hands the link to whatever app handles ACTION_VIEW, so the download happens outside this
		// app.
		Uri uri = Uri.parse(lnk);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * Asks the system installer to open the file through a file URI with the APK MIME type.
	 */
	protected void installApk(File file) {
		Intent installIntent = new Intent();
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		MainActivity.this.startActivity(installIntent);
	}

	/**
	 * Only what == -1 shows the download-failure toast; any other message is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -1://报错
				Toast.makeText(MainActivity.this, "抱歉，下载新版本失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	private long exitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the ACTION_DOWN of the back key is consumed; every other key goes to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			/* 双击退出程序 */
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(this, R.string.app_exit, Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 记录购物车中购物的数量(购物车中未下单的产品)
	 */
	public void upCarnum() {
		// With the default of 0, the badge is hidden when the count is zero or below.
		if (SharedPreferencesUtil.readInt(getApplicationContext(), "CAR_NUM", 0) > 0) {
			tv_carNum.setVisibility(View.VISIBLE);
			// Appending "" turns the count into text; passing a bare int to setText would be taken
			// as a string resource ID.
			tv_carNum.setText(SharedPreferencesUtil.readInt(getApplicationContext(), "CAR_NUM", 0) + "");
		} else {
			tv_carNum.setVisibility(View.GONE);
		}
	}

}
