/*
 * Sets up process-wide state when the app starts. onCreate assigns the static instance first,
 * because clearCar passes it as the Context. It then loads uid and code from preferences and
 * configures the image loader, the push service and crash reporting. Finally it empties the stored
 * cart and re-arms EVERYDAY_TIXING2, so MainActivity's sign-in reminder can show once per process
 * start.
 */
package cn.fenbevan.bjqdb.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import cn.fenbevan.bjqdb.app.util.ScreenUtil;
import cn.fenbevan.bjqdb.app.util.SharedPreferencesUtil;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;

/**
 * 应用程序根节点
 */
public class MyApp extends Application {
	/**
	 * Null until onCreate runs; getInstance returns this field.
	 */
	public static MyApp instance;

	public static String uid;
	public static String code;
	/**
	 * Starts at 0; nothing in this class writes it.
	 */
	public static int serverTime = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader();
		initData();
		BDPush();
		initDebugPlugin();
		clearCar();
	}

	/**
	 * On every process start, sets CAR_NUM to 0 so upCarnum hides the badge, and sets
	 * EVERYDAY_TIXING2 true for the reminder check.
	 */
	private void clearCar() {
		SharedPreferencesUtil.write(instance, "CAR_LIST", null);
		SharedPreferencesUtil.writeInt(instance, "CAR_NUM", 0);
		SharedPreferencesUtil.writeBoolean(instance, "EVERYDAY_TIXING2", true);
	}

	public static MyApp getInstance() {
		return instance;
	}

	private void initData() {
		uid = SharedPreferencesUtil.read(this, "UID");
		code = SharedPreferencesUtil.read(this, "CODE");
	}

	/**
	 * 获取本机程序的版本号
	 */
	public String getVersionCode() throws Exception {
		// Returns versionName, the display string, not the numeric version code. A lookup failure
		// propagates and is caught in MainActivity.initDatas.
		PackageManager manager = getPackageManager();
		PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
		return info.versionName;
	}

	private void initImageLoader() {
		int screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
		int screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
		final File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "com/bxs/bjqdb/img/cache");
		// Loading, empty-URI and failed images all show the same drawable. RGB_565 stores 2 bytes
		// per pixel instead of 4, and images fade in over 100 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_loading)
				.showImageForEmptyUri(R.drawable.image_loading).showImageOnFail(R.drawable.image_loading).imageScaleType(ImageScaleType.EXACTLY) // 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(100, true, true, true))// 淡入
				.build();

		// The disk cache keeps to 50 MiB and 200 files. If it cannot be opened, the loader's default
		// one, with the same limits, is used.
		DiskCache diskCache = null;
		try {
			// 50 * 1024 * 1024 is 52,428,800 bytes; the second argument is null, so no reserve
			// directory is given.
			diskCache = new LruDiscCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 200);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Memory cache is weak-referenced with a 10 MiB cap (10,485,760 bytes) and one size per
		// image. Two loader threads run at priority NORM_PRIORITY - 1, which is 4, and LIFO order
		// loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(screenWidth, screenHeight) // default = device screen dimensions
				.threadPoolSize(2).threadPriority(Thread.NORM_PRIORITY - 1).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).memoryCacheSize(10 * 1024 * 1024) // 内存缓存的最大值
				.diskCacheSize(50 * 1024 * 1024) // 50 MiB sd卡(本地)缓存的最大值
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(200) // 缓存的文件数量
				.diskCache(diskCache) // 自定义缓存路径
				.defaultDisplayImageOptions(defaultOptions).writeDebugLogs()
				.build();
		// Must run before any screen uses ImageLoader, because the singleton refuses to load
		// images until it is initialised.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Registers this app with the push service using the key string passed here.
	 */
	private void BDPush() {
		// 通过apikey启动百度云推送
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");


	}
	
	// 初始化 Bugly 崩溃上报
	private void initDebugPlugin() {
		Context context = getApplicationContext();
		String appId = "YOUR_BUGLY_APP_ID";
		// true is passed as the crash reporter's debug switch.
		boolean isDebug = true;
		CrashReport.initCrashReport(context, appId, isDebug);
	}
	

}
