/*
 * Wraps one shared loopj AsyncHttpClient in a lazily built singleton and exposes one method per
 * server endpoint. Each method copies its arguments into a RequestParams form, often adding
 * MyApp.uid under "yhid" and MyApp.code under "code". It then starts an asynchronous GET or POST
 * tagged with the stored Context and returns at once; the reply goes only to the caller's
 * callback. The client, its persistent cookie store and an optional system proxy are set up once,
 * so callers must reach the object through getInstance. Because every request uses the same
 * Context tag, cancelRequests aborts all of them together.
 */
package cn.fenbevan.bjqdb.app.net;

import android.content.Context;

import cn.fenbevan.bjqdb.app.MyApp;
import cn.fenbevan.bjqdb.app.dialog.LoadingDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.io.InputStream;

public class AsyncHttpClientUtil {

	/**
	 * Context captured when the shared client is first built; every request passes it as its tag,
	 * so cancelRequests can find them all again.
	 */
	private Context mContext;
	/**
	 * Declared but never assigned or read by any method here.
	 */
	private LoadingDialog mLoadingDialog;
	/**
	 * The single HTTP client shared by every request; it is static, so the cookie store and proxy
	 * settings apply to all calls for the life of the process.
	 */
	private static AsyncHttpClient client;
	/**
	 * Lazily created singleton returned by getInstance.
	 */
	private static AsyncHttpClientUtil instance;

	/**
	 * Returns the shared wrapper, building it on the first call. While the instance exists, the
	 * context argument of later calls is ignored and the first context stays as the request tag.
	 */
	public static AsyncHttpClientUtil getInstance(Context context) {
		// Rebuilds when either static is null; instance is only assigned after the constructor has
		// set client, so in practice both are null together on first use.
		if (instance == null || client == null) {
			instance = new AsyncHttpClientUtil(context);
		}
		return instance;
	}

	/**
	 * Private so that instances are only made through getInstance.
	 */
	private AsyncHttpClientUtil(Context context) {
		// Guard so that a client which already exists keeps its cookie store and context instead
		// of being replaced.
		if (client == null) {
			client = new AsyncHttpClient();
			// A persistent cookie store keeps any session cookies the server sets across app
			// restarts, so later calls reuse them without logging in again.
			PersistentCookieStore myCookieStore = new PersistentCookieStore(context);
			client.setCookieStore(myCookieStore);
			// Proxy is used only when the JVM property http.proxyHost is set; in that case
			// http.proxyPort must also hold a decimal integer, because Integer.parseInt throws
			// NumberFormatException on null or non-numeric text and the constructor would fail.
			if (System.getProperty("http.proxyHost") != null) {
				client.setProxy(System.getProperty("http.proxyHost"), Integer.parseInt(System.getProperty("http.proxyPort")));
			}
			// Set only inside the guard, together with the client, so the tag and the client are
			// created as a pair.
			mContext = context;

		}
	}

	/**
	 * 取消当前上下文的所有请求
	 * 
	 */
	public void cancelRequests() {
		// The true flag lets the library interrupt requests already running, not just drop queued
		// ones; every request below is tagged with mContext, so this cancels all of them.
		client.cancelRequests(mContext, true);
	}

	/**
	 * 获取首页广告
	 * 
	 * @param callback
	 */
	public void loadAds(DefaultAsyncCallbackShare callback) {
		// One of only three methods here that use GET; all others use POST.
		client.get(mContext, "http://www.shop.example/?/app/mobile/slides", callback);
	}

	/**
	 * 获取首页分类
	 * 
	 * @param callback
	 */
	public void loadCates(DefaultAsyncCallback callback) {
		// GET with no parameters; the result arrives in callback.
		client.get(mContext, "http://www.shop.example/?/app/mobile/xmdb_column", callback);
	}

	/**
	 * 拉取最新消息
	 * 
	 * @param callback
	 */
	public void loadMsg(DefaultAsyncCallback callback) {
		// GET with no parameters, like loadAds and loadCates.
		client.get(mContext, "http://www.shop.example/?/app/mobile/notice", callback);
	}

	/**
	 * 新品上架
	 * 
	 * @param callback
	 */
	public void LoadNewShopRecommend(DefaultAsyncCallbackShare callback) {
		// POST with null params, so no form fields are sent.
		client.post(mContext, "http://www.shop.example/?/app/mobile/newproduct", null, callback);
	}

	/**
	 * 获取商品列表
	 * 
	 * @param Order
	 * @param p
	 * @param callback
	 */
	public void loadShopList(String Order, String p, DefaultAsyncCallback callback) {
		// Same endpoint as loadSearchList and the non-"3" branch of loadClassifyList; this variant
		// sends the sort value as "order" and the page as "p".
		RequestParams params = new RequestParams();
		params.put("order", Order);
		params.put("p", p);
		// Logs the parameter set to standard output before the request starts.
		System.out.println("-------商品列表par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/glist", params, callback);
	}

	/**
	 * 获取常见问题
	 * 
	 * @param callback
	 */
	public void loadQuestion(DefaultAsyncCallback callback) {
		client.post(mContext, "http://www.shop.example/?/app/mobile/article", null, callback);
	}

	/**
	 * 加载商品详情
	 * 
	 * @param id
	 * @param callback
	 */
	public void loadShopDetails(String id, String prizeId, String qishu, String sid, String biaoshi, DefaultAsyncCallback callback) {
		// Only "id" is always sent; each optional argument is added only when it is not null, so
		// callers pass null to leave a field out.
		RequestParams params = new RequestParams();
		params.put("id", id);
		if (prizeId != null) {
			// The prizeId argument travels under the key "yhid", not under a key of its own name.
			params.put("yhid", prizeId);
		}
		if (biaoshi != null) {
			params.put("biaoshi", biaoshi);
		}
		if (sid != null) {
			params.put("sid", sid);
		}
		if (qishu != null) {
			params.put("qishu", qishu);
		}
		// When a user is logged in, MyApp.uid is sent as "logonuid"; otherwise the request goes
		// out without it.
		if (MyApp.uid != null) {
			params.put("logonuid", MyApp.uid);
		}
		System.out.println("----------商品详情par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/detail", params, callback);
	}

	/**
	 * 所有参与记录
	 * 
	 * @param shopid
	 * @param p
	 * @param callback
	 */
	public void loadAllRecord(String shopid, int p, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("shopid", shopid);
		// Page number is sent as text; for example p = 3 becomes "3".
		params.put("p", String.valueOf(p));
		System.out.println("-----------所有参与记录par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/buyrecords", params, callback);
	}

	/**
	 * 往期揭晓
	 * 
	 * @param sid
	 * @param callback
	 */
	public void loadBefore(String sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Single required key "sid"; the server reply goes to callback.
		params.put("sid", sid);
		System.out.println("-----------往期揭晓par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/agoshop", params, callback);
	}

	/**
	 * 热门搜索
	 * 
	 * @param callback
	 */
	public void loadHotSearch(DefaultAsyncCallback callback) {
		// POST with null params; nothing but the session cookies identifies the caller.
		client.post(mContext, "http://www.shop.example/?/app/mobile/search", null, callback);
	}

	/**
	 * 发现界面
	 * 
	 * @param callback
	 */
	public void loadFind(DefaultAsyncCallback callback) {
		// POST with null params, like loadHotSearch.
		client.post(mContext, "http://www.shop.example/?/app/mobile/find", null, callback);
	}

	/**
	 * 晒单分享
	 * 
	 * @param p
	 * @param callback
	 */
	public void loadBaskList(int p, String sid, DefaultAsyncCallback callback) {
		// Page and optional MyApp.uid are set first so that both endpoint branches below send
		// them.
		RequestParams params = new RequestParams();
		params.put("p", String.valueOf(p));
		if (MyApp.uid != null) {
			params.put("yhid", MyApp.uid);
		}
		// A non-null sid picks the sp_shaidan endpoint and adds "sid"; with sid null the general
		// shaidan endpoint is used. For example p = 1 and sid "7" posts p=1 and sid=7 to
		// sp_shaidan.
		if (sid != null) {
			params.put("sid", sid);
			client.post(mContext, "http://www.shop.example/?/app/shaidan/sp_shaidan", params, callback);
		} else {
			client.post(mContext, "http://www.shop.example/?/app/shaidan/shaidan", params, callback);
		}
		// Logged after the request has been started; the post only queues work, so the printed
		// params still match what was sent.
		System.out.println("-----------晒单分享par ：" + params);
	}

	/**
	 * 晒单详情
	 * 
	 * @param id
	 * @param callback
	 */
	public void loadBaskDetails(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sd_id", id);
		// MyApp.uid is added only when logged in, so anonymous viewers can still load the detail.
		if (MyApp.uid != null) {
			params.put("yhid", MyApp.uid);
		}
		System.out.println("-----------晒单详情par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/shaidan/detail", params, callback);
	}

	/**
	 * 晒单评论列表
	 * 
	 * @param sdId
	 * @param callback
	 */
	public void loadBaskComment(String sdId, int p, DefaultAsyncCallbackShare callback) {
		// Takes the Share callback variant, unlike most methods here; the page int is converted
		// with String.valueOf.
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		params.put("p", String.valueOf(p));
		System.out.println("-----------晒单评论列表par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/shaidan/comment", params, callback);
	}

	/**
	 * 晒单添加评论
	 * 
	 * @param sdId
	 * @param content
	 * @param callback
	 */
	public void loadBaskAddComment(String sdId, String content, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		// Unlike the read methods above, MyApp.uid and MyApp.code are sent unconditionally here,
		// so this is meant to be called only after login.
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("content", content);
		System.out.println("-----------晒单添加评论par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/shaidan/addcomment", params, callback);
	}

	/**
	 * 晒单点赞
	 * 
	 * @param sdId
	 * @param callback
	 */
	public void loadBaskParise(String sdId, DefaultAsyncCallback callback) {
		// Same uid/code pair as loadBaskAddComment, plus the "sd_id" of the item.
		RequestParams params = new RequestParams();
		params.put("sd_id", sdId);
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("-----------晒单点赞par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/shaidan/dian_zan", params, callback);
	}

	/**
	 * 发送验证
	 * 
	 * @param mobile
	 * @param callback
	 */
	public void SendSMS(String mobile, DefaultAsyncCallback callback) {
		// Sends only the phone number under "mobile".
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		System.out.println("------------发送验证par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/user/sendCode", params, callback);
	}

	/**
	 * 注册
	 * 
	 * @param phone
	 * @param password
	 * @param name
	 * @param acode
	 * @param recommend
	 * @param callback
	 */
	public void reg(String phone, String password, String name, String acode, String recommend, DefaultAsyncCallback callback) {
		// name and recommend must be non-null because equals is called on them; an empty string
		// leaves that field out. For example name "" and recommend "42" sends mobile, password,
		// code and tid=42 with no nickname.
		RequestParams params = new RequestParams();
		// An empty nickname is omitted rather than sent as an empty field.
		if (!name.equals("")) {
			params.put("nickname", name);
		}
		params.put("mobile", phone);
		params.put("password", password);
		params.put("code", acode);
		// The recommend argument goes under the key "tid" only when it is not empty.
		if (!recommend.equals("")) {
			params.put("tid", recommend);
		}
		// Only the phone number is printed here, not the whole parameter set.
		System.out.println("-----------注册par ：" + phone);
		client.post(mContext, "http://www.shop.example/?/app/user/addUser", params, callback);
	}

	/**
	 * 登录
	 * 
	 * @param loginName
	 * @param password
	 * @param callback
	 */
	public void login(String loginName, String password, DefaultAsyncCallback callback) {
		// Login name is sent under "mobile"; any cookies the server sets are kept by the
		// persistent cookie store.
		RequestParams params = new RequestParams();
		params.put("mobile", loginName);
		params.put("password", password);
		// Prints only the login name, not the parameter set.
		System.out.println("---------登陆par：" + loginName);
		client.post(mContext, "http://www.shop.example/?/app/user/userLogin", params, callback);
	}

	/**
	 * 登出
	 * 
	 * @param uid
	 * @param code
	 * @param callback
	 */
	public void logout(String uid, String code, DefaultAsyncCallback callback) {
		// Takes uid and code as arguments instead of reading MyApp, so the caller decides which
		// pair to send.
		RequestParams params = new RequestParams();
		params.put("yhid", uid);
		params.put("code", code);
		client.post(mContext, "http://www.shop.example/?/app/user/cook_end", params, callback);
	}

	/**
	 * 修改，检查号码
	 * 
	 * @param phone
	 * @param callback
	 */
	public void sendSMSfind(String phone, DefaultAsyncCallback callback) {
		// Posts to findpass with just the phone number under "mobile".
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		System.out.println("-----------修改，检查号码par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/user/findpass", params, callback);
	}

	/**
	 * 修改，发验证码
	 * 
	 * @param phone
	 * @param callback
	 */
	public void sendSMScode(String phone, DefaultAsyncCallback callback) {
		// Same single "mobile" field as sendSMSfind but a different endpoint, send_code.
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		System.out.println("-----------修改，发验证码par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/user/send_code", params, callback);
	}

	/**
	 * 检测验证码
	 * 
	 * @param phone
	 * @param acode
	 * @param callback
	 */
	public void CheckCode(String phone, String acode, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// The code the user typed goes under "yzm", next to the phone under "mobile".
		params.put("yzm", acode);
		System.out.println("---------------检测验证码par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/user/_checkcode", params, callback);
	}

	/**
	 * 修改，修改密码
	 * 
	 * @param phone
	 * @param password
	 * @param callback
	 */
	public void fixPwd(String phone, String password, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// The new password is sent under "pass", unlike reg and login which use "password".
		params.put("pass", password);
		System.out.println("-----------修改，修改密码par：" + phone);
		client.post(mContext, "http://www.shop.example/?/app/user/editpass", params, callback);
	}

	/**
	 * 修改昵称
	 * 
	 * @param nickname
	 * @param callback
	 */
	public void modifyNickName(String nickname, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Requires a logged-in session; the new nickname goes under "username".
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("username", nickname);
		client.post(mContext, "http://www.shop.example/?/app/home/nickname", params, callback);

	}

	/**
	 * 修改手机号码 发送验证码
	 * 
	 * @param phonenumber
	 * @param callback
	 */
	public void ModifyPhoneNumSendCode(String phonenumber, DefaultAsyncCallback callback) {
		// Sends the uid/code pair plus the new number under "mobile".
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("mobile", phonenumber);
		System.out.println("-----------修改手机号码 发送验证码" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/phone", params, callback);
	}

	/**
	 * 
	 * 修改手机
	 * 
	 * @param phonenumber
	 * @param acode
	 * @param callback
	 */
	public void ModifyPhoneNum(String phonenumber, String acode, DefaultAsyncCallback callback) {
		// Second step after ModifyPhoneNumSendCode: the same fields plus the received code under
		// "yzm".
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("mobile", phonenumber);
		params.put("yzm", acode);
		System.out.println("-----------修改手机号码" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/editPhone", params, callback);
	}

	/**
	 * 我的晒单
	 * 
	 * @param pgnm
	 * @param callback
	 */
	public void MyBaskList(int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Page number converted to text, as in the other paged lists.
		params.put("p", String.valueOf(pgnm));
		client.post(mContext, "http://www.shop.example/?/app/home/myShaidan", params, callback);

	}

	/**
	 * 修改头像
	 * 
	 * @param is
	 * @param callback
	 */
	public void FixHeadImg(InputStream is, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The stream is added as a file part, which makes the library send the request as
		// multipart form data rather than URL-encoded fields.
		params.put("img", is);
		System.out.println("----------修改头像：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/editPhoto", params, callback);
	}

	/**
	 * 上传图片
	 * 
	 * @param is
	 * @param callback
	 */
	public void UpLoadImg(InputStream is, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Multipart upload with only the image stream; no uid/code pair is attached.
		params.put("img", is);
		System.out.println("----------上传图片：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/uploadimg", params, callback);
	}

	/**
	 * 保存地址
	 * 
	 * @param Adname
	 * @param Adnumber
	 * @param Adaddress
	 * @param province
	 * @param city
	 * @param area
	 * @param isDefalAd
	 * @param callback
	 */
	public void SaveAddress(String Adname, String Adnumber, String Adaddress, String province, String city, String area, String remark, String isDefalAd, String type, String id, String status, DefaultAsyncCallback callback) {
		// Shares the modification endpoint with LoadBeanShouHuoInfo; "type", "id" and "status" are
		// passed through unchanged, so the caller's values select what the server does.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("sheng", province);
		params.put("shi", city);
		params.put("xian", area);
		params.put("shouhuoren", Adname);
		params.put("mobile", Adnumber);
		params.put("jiedao", Adaddress);
		params.put("moren", isDefalAd);
		params.put("type", type);
		params.put("id", id);
		params.put("status", status);
		params.put("remark", remark);
		System.out.println("----------保存/修改 par:" + params);
		// All twelve arguments plus the uid/code pair are sent as given, with no null checks.
		client.post(mContext, "http://www.shop.example/?/app/home/modification", params, callback);
	}

	/**
	 * 夺宝记录
	 * 
	 * @param type
	 * @param pgnm
	 * @param callback
	 */
	public void IndianaList(String type, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The caller's type string is forwarded as "type" together with the page.
		params.put("type", type);
		params.put("p", String.valueOf(pgnm));
		System.out.println("----------夺宝记录" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/myBuyList", params, callback);
	}

	/***
	 * 搜索
	 * 
	 * @param search
	 * @param pgnm
	 * @param callback
	 */
	public void loadSearchList(String search, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("search", search);
		params.put("p", String.valueOf(pgnm));
		// Same glist endpoint as loadShopList, but filtered by "search" instead of "order".
		client.post(mContext, "http://www.shop.example/?/app/mobile/glist", params, callback);
	}

	/**
	 * 分类列表
	 * 
	 * @param cateid
	 * @param callback
	 */
	public void loadClassifyList(String cateid, int pgnm, String type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("cateid", cateid);
		params.put("p", String.valueOf(pgnm));
		System.out.println("----------分类列表par：" + params);
		// Only type "3" (compared null-safely) adds the uid/code pair and switches to the vipShop
		// endpoint; any other value, including null, posts cateid and p to glist.
		if ("3".equals(type)) {
			params.put("yhid", MyApp.uid);
			params.put("code", MyApp.code);
			client.post(mContext, "http://www.shop.example/?/app/mobile/vipShop", params, callback);
		} else {
			client.post(mContext, "http://www.shop.example/?/app/mobile/glist", params, callback);
		}

	}

	/**
	 * 加载我的个人资料
	 * 
	 * @param callback
	 */
	public void LoadInfo(DefaultAsyncCallback callback) {
		// Requires login; sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("----------个人资料par" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/myhome", params, callback);
	}

	/**
	 * 获取分类
	 * 
	 * @param callback
	 */
	public void loadClassify(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/mobile/category", null, callback);
	}

	/**
	 * 加载夺宝详情
	 * 
	 * @param shop_id
	 * @param callback
	 */
	public void LoadIndanaDetailData(String shop_id, String user_id, String ta, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("shopid", shop_id);
		// ta must be non-null. With ta "1" the given user_id is sent as "yhid"; any other value
		// sends MyApp.uid instead. For example ta "0" and user_id "9" still sends the logged-in
		// uid.
		if (ta.equals("1")) {
			params.put("yhid", user_id);
		} else {
			params.put("yhid", MyApp.uid);
		}
		System.out.println("-----------夺宝详情par" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/buyDetail", params, callback);
	}

	/**
	 * 加载夺宝号码
	 * 
	 * @param id
	 * @param callback
	 */
	public void LoadIndanaNumberData(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Single "id" key; no login data is attached.
		params.put("id", id);
		System.out.println("-------夺宝号码par" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/buynumber", params, callback);
	}

	/**
	 * 中奖纪录
	 * 
	 * @param p
	 * @param callback
	 */
	public void LoadWinRecord(int p, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("p", String.valueOf(p));
		System.out.println("-------中奖纪录par" + params);
		// Same orderlist endpoint as LoadWinRecordDetails; this call sends "p" where that one
		// sends "id".
		client.post(mContext, "http://www.shop.example/?/app/home/orderlist", params, callback);
	}

	/**
	 * 中奖纪录详情
	 * 
	 * @param id
	 * @param callback
	 */
	public void LoadWinRecordDetails(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("id", id);
		System.out.println("----++++中奖纪录详情par" + params);
		// Posts to the same URL as LoadWinRecord, distinguished only by the "id" field.
		client.post(mContext, "http://www.shop.example/?/app/home/orderlist", params, callback);
	}

	/**
	 * 升级
	 * 
	 * @param version
	 * @param callback
	 */
	public void LoadVersion(String version, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("version", version);
		// "type" is always the fixed value "1"; only the version string varies.
		params.put("type", "1");
		System.out.println("----------升级par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/version", params, callback);
	}

	/**
	 * 个人中心
	 * 
	 * @param id
	 * @param callback
	 */
	public void LoadUserCenter(String id, String type, int pgnm, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Two users are sent: MyApp.uid as "now_yhid" and the viewed user's id as "yhid".
		params.put("now_yhid", MyApp.uid);
		params.put("yhid", id);
		params.put("type", type);
		params.put("p", String.valueOf(pgnm));
		System.out.println("----------个人中心par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/getUserBuyList", params, callback);
	}

	/**
	 * 最新揭晓
	 * 
	 * @param callback
	 */
	public void LoadNew(String p, String cateID, DefaultAsyncCallbackShare callback) {
		RequestParams params = new RequestParams();
		// The category filter is added only when cateID is not null; p is always sent.
		if (cateID != null) {
			params.put("cateid", cateID);
		}
		params.put("p", p);
		System.out.println("----------最新揭晓par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/lottery", params, callback);
	}

	/**
	 * 猜你喜欢
	 * 
	 * @param callback
	 */
	public void LoadGuess(DefaultAsyncCallbackShare callback) {
		// POST with null params and the Share callback variant.
		client.post(mContext, "http://www.shop.example/?/app/mobile/userlike", null, callback);
	}

	/**
	 * 购物车清单
	 * 
	 * @param callback
	 */
	public void LoadCarList(String shopid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends the shop ids under "shopid" only; no login data is attached.
		params.put("shopid", shopid);
		System.out.println("----------购物车清单页par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/cart/cartlist", params, callback);
	}

	/**
	 * 通知
	 * 
	 * @param callback
	 */
	public void loadInfo(DefaultAsyncCallback callback) {
		// A different method from LoadInfo above: Java names are case-sensitive, and this one
		// posts the uid/code pair to tongzhi.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/home/tongzhi", params, callback);
	}

	/**
	 * 收货地址
	 * 
	 * @param id
	 * @param status
	 * @param callback
	 */
	public void LoadAddress(String id, String status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Passes "id" and "status" through as given, after the uid/code pair.
		params.put("id", id);
		params.put("status", status);
		System.out.println("----------地址列表" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/site", params, callback);
	}

	/**
	 * 删除地址
	 * 
	 * @param id
	 * @param callback
	 */
	public void DeleteAddress(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Removes by "id" together with the uid/code pair.
		params.put("id", id);
		System.out.println("----------删除地址" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/remove", params, callback);
	}

	/**
	 * 充值记录
	 * 
	 * @param p
	 * @param callback
	 */
	public void LoadRechargeRecord(int p, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Paged the same way as the other lists: the int page becomes text under "p".
		params.put("p", String.valueOf(p));
		System.out.println("----------充值记录par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/getUserRecharge", params, callback);
	}

	/**
	 * 我的红包
	 * 
	 * @param type
	 * @param callback
	 */
	public void LoadMyPacketInfo(String type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The type argument is sent under "status", not "type".
		params.put("status", type);
		System.out.println("-----我的红包" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/hongbao", params, callback);
	}

	/**
	 * 加载图文详情
	 * 
	 * @param id
	 * @param callback
	 */
	public void LoadContentDet(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The id argument is sent under "shopid".
		params.put("shopid", id);
		System.out.println("--------图文详情par:" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/content", params, callback);
	}

	/**
	 * 加载别人的个人中心
	 * 
	 * @param id
	 * @param callback
	 */
	public void LoadUserCenterInfo(String id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// The viewed user's id goes under "yhid" and MyApp.uid is not sent.
		params.put("yhid", id);
		System.out.println("---------------别人的个人中心par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/userindex", params, callback);
	}

	/**
	 * 兑换积分
	 * 
	 * @param score
	 * @param callback
	 */
	public void LoadExchangScore(String score, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The amount is passed on as text under "jifen", unchecked.
		params.put("jifen", score);
		System.out.println("------------兑换积分par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/getjifen", params, callback);
	}

	/**
	 * 兑换红包
	 * 
	 * @param exchangeNum
	 * @param callback
	 */
	public void LoadExchangeRedBeg(String exchangeNum, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The count is passed on as text under "number".
		params.put("number", exchangeNum);
		System.out.println("------------兑换红包par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/gethongbao", params, callback);
	}

	/**
	 * 我的兑换记录
	 * 
	 * @param callback
	 */
	public void LoadMyExchangRecord(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("++++++我的兑换par" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/record", params, callback);
	}

	/**
	 * 关于我们
	 * 
	 * @param callback
	 */
	public void loadAbout(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends MyApp.uid without MyApp.code.
		params.put("yhid", MyApp.uid);
		client.post(mContext, "http://www.shop.example/?/app/home/about", params, callback);
	}

	/**
	 * 获得计算详情
	 * 
	 * @param shopid
	 * @param callback
	 */
	public void LoadCount(String shopid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Single "shopid" key, no login data.
		params.put("shopid", shopid);
		System.out.println("---------计算详情par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/calResult", params, callback);
	}

	/**
	 * 获得开奖地址
	 * 
	 * @param callback
	 */
	public void loadOpenPirze(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/mobile/getURL", null, callback);
	}

	/**
	 * 加载推广分享
	 * 
	 * @param callback
	 */
	public void loadGeneralizeShare(DefaultAsyncCallbackShare callback) {
		RequestParams params = new RequestParams();
		// Sends MyApp.uid only and takes the Share callback variant.
		params.put("yhid", MyApp.uid);
		client.post(mContext, "http://www.shop.example/?/app/home/share", params, callback);
	}

	/**
	 * 上传收获地址
	 * 
	 * @param site_id
	 * @param record_id
	 * @param callback
	 */
	public void UpLoadShouHuoInfo(String site_id, String record_id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The record id goes under "id" and the chosen address under "siteid".
		params.put("id", record_id);
		params.put("siteid", site_id);
		System.out.println("++++++确定地址par" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/peisong", params, callback);
	}

	/**
	 * 完成订单
	 * 
	 * @param record_id
	 * @param callback
	 */
	public void LoadAccomplishOrder(String record_id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Marks a record by "id", with the uid/code pair.
		params.put("id", record_id);
		client.post(mContext, "http://www.shop.example/?/app/home/accomplish", params, callback);
	}

	/**
	 * 图文晒单
	 * 
	 * @param id
	 * @param imgPath
	 * @param callback
	 */
	public void SubmitShareBask(String id, String imgPath, String shopID, String title, String content, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// imgPath is sent as text under "fileurl_tmp"; no file content is uploaded here, unlike
		// FixHeadImg.
		params.put("fileurl_tmp", imgPath);
		params.put("shopid", shopID);
		params.put("title", title);
		params.put("content", content);
		params.put("id", id);
		System.out.println("++++++添加晒单par" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/singleinsert", params, callback);
	}

	/***
	 * 购物车结算
	 * 
	 * @param shopinfo
	 * @param callback
	 */
	public void LoadCarJiesuan(String shopinfo, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The cart description string is sent unchanged under "cart".
		params.put("cart", shopinfo);
		System.out.println("----------购物清单结算par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/cart/pay", params, callback);
	}

	/**
	 * 结算支付提交
	 * 
	 * @param shopinfo
	 * @param hongbaoID
	 * @param payID
	 * @param moneyID
	 * @param callback
	 */
	public void loadOrderSubmit(String shopinfo, String hongbaoID, String payID, String moneyID, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Same "cart" field as LoadCarJiesuan, plus the three choice ids under hid, pid and mid.
		params.put("cart", shopinfo);
		params.put("hid", hongbaoID);
		params.put("pid", payID);
		params.put("mid", moneyID);
		System.out.println("----------结算支付提交par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/cart/paysubmit", params, callback);
	}

	/**
	 * Reports a payment result; shopid is sent under "id" and the int status is converted to text,
	 * so 1 becomes "1".
	 */
	public void loadCallBack(String ordernumber, int status, String shopid, String hongbaoID, String payID, String moneyID, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		params.put("ordernumber", ordernumber);
		params.put("id", shopid);
		params.put("status", String.valueOf(status));
		params.put("hid", hongbaoID);
		params.put("pid", payID);
		params.put("mid", moneyID);
		System.out.println("----------订单提交回调par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/cart/qiantai", params, callback);
	}

	/**
	 * 充值支付列表
	 * 
	 * @param callback
	 */
	public void loadRechargePayList(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		System.out.println("-----------充值支付列表par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/userrecharge", params, callback);
	}

	/**
	 * 充值提示
	 * 
	 * @param callback
	 */
	public void loadRechargePayListTishi(DefaultAsyncCallbackShare callback) {
		// Sends an empty RequestParams rather than null; no fields go out either way.
		RequestParams params = new RequestParams();
		System.out.println("-----------充值支付列表par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/recharge", params, callback);
	}

	/**
	 * 充值提交
	 * 
	 * @param money
	 * @param zhifu
	 * @param callback
	 */
	public void loadRechargeSubmit(String money, String zhifu, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Amount and payment choice are passed through as text under "money" and "zhifu".
		params.put("money", money);
		params.put("zhifu", zhifu);
		System.out.println("----------充值提交par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/addmoney", params, callback);
	}

	/**
	 * 充值提交回调
	 * 
	 * @param ordernumber
	 * @param status
	 * @param callback
	 */
	public void loadRechargeCallBack(String ordernumber, int status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The order number goes under "order" here, whereas loadCallBack uses "ordernumber".
		params.put("order", ordernumber);
		params.put("status", String.valueOf(status));
		System.out.println("----------充值提交回调par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/appcalback", params, callback);
	}

	/**
	 * 积分换算
	 * 
	 * @param callback
	 */
	public void LoadScoreValue(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/home/duihuan", null, callback);
	}

	/**
	 * 佣金明细
	 * 
	 * @param callback
	 */
	public void loadMyIncome(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/home/shareList", params, callback);
	}

	/***
	 * 第三方登录
	 * 
	 * @param openid
	 * @param uid
	 * @param nickname
	 * @param profileImage
	 * @param loginType
	 * @param callback
	 */
	public void ThirdLogin(String openid, String uid, String nickname, String profileImage, int loginType, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends the five third-party login values unchanged; loginType is converted to text.
		params.put("openid", openid);
		params.put("uid", uid);
		params.put("nickname", nickname);
		params.put("profileImage", profileImage);
		params.put("loginType", String.valueOf(loginType));
		System.out.println("---------第三方登录par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/user/callback", params, callback);
	}

	/**
	 * 加载签到
	 * 
	 * @param callback
	 */
	public void LoadSignOnInfo(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/home/dj_qiandao", params, callback);
	}

	/**
	 * 加载签到提示
	 * 
	 * @param callback
	 */
	public void LoadSignOnVlaue(DefaultAsyncCallbackShare callback) {
		RequestParams params = new RequestParams();
		// "type" is always the fixed value "1"; no login data is attached.
		params.put("type", "1");
		client.post(mContext, "http://www.shop.example/?/app/home/tishi", params, callback);
	}

	/**
	 * 每日签到
	 * 
	 * @param callback
	 */
	public void LoadSignOn(String type, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The caller's type is sent next to the uid/code pair.
		params.put("type", type);
		System.out.println("每日签到par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/qiandao", params, callback);
	}

	/**
	 * 领取新手红包
	 * 
	 * @param callback
	 */
	public void loadNewBag(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/home/new_bag", params, callback);
	}

	/**
	 * 是否分享成功
	 * 
	 * @param status
	 * @param callback
	 */
	public void loadShareSuccess(String status, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		// Sends MyApp.uid without MyApp.code, plus the caller's status.
		params.put("status", status);
		System.out.println("分享是否成功par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/addTuiGuang", params, callback);
	}

	/**
	 * 招募
	 * 
	 * @param callback
	 */
	public void loadRecruit(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/mobile/zhaomu", params, callback);
	}

	/**
	 * 推广规则顶部消息
	 * 
	 * @param callback
	 */
	public void loadRecruitRuleMessage(DefaultAsyncCallback callback) {
		// Same uid/code pair, posted to td_article.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/mobile/td_article", params, callback);
	}

	/***
	 * 推广规则
	 * 
	 * @param callback
	 */
	public void loadRecruitRule(DefaultAsyncCallback callback) {
		// Same uid/code pair, posted to zhaorule.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/mobile/zhaorule", params, callback);
	}

	/**
	 * 推广员记录
	 * 
	 * @param p
	 * @param callback
	 */
	public void loadRecruitRecord(int p, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Paged like the other lists, with the page under "p".
		params.put("p", String.valueOf(p));
		client.post(mContext, "http://www.shop.example/?/app/mobile/tdrecord", params, callback);
	}

	/**
	 * 推广员排行
	 * 
	 * @param callback
	 */
	public void loadRecruitRanking(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/mobile/tdlist", params, callback);
	}

	/**
	 * 注册领取红包
	 * 
	 * @param callback
	 */
	public void loadGetHongbao(DefaultAsyncCallback callback) {
		// Sends only the uid/code pair.
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		client.post(mContext, "http://www.shop.example/?/app/home/get_hongbao", params, callback);
	}

	/**
	 * 设置
	 * 
	 * @param callback
	 */
	public void loadSetInfo(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/home/setup", null, callback);
	}

	/**
	 * 意见反馈
	 * 
	 * @param type
	 * @param mobile
	 * @param content
	 * @param callback
	 */
	public void loadFeedBack(String type, String mobile, String content, DefaultAsyncCallback callback) {
		// No login data is attached; only the three caller values are sent.
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("mobile", mobile);
		params.put("content", content);
		System.out.println("---------意见反馈par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/feedback", params, callback);
	}

	/**
	 * 服务协议
	 * 
	 * @param callback
	 */
	public void loadServiceContract(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/home/service", null, callback);
	}

	/**
	 * 加载心愿清单
	 * 
	 * @param p
	 * @param callback
	 */
	public void loadWishList(int p, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// The int page is sent as text under "p".
		params.put("p", String.valueOf(p));
		System.out.println("---------心愿清单par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/wish", params, callback);
	}

	/**
	 * 添加心愿
	 * 
	 * @param title
	 * @param content
	 * @param callback
	 */
	public void loadAddWish(String title, String content, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("yhid", MyApp.uid);
		params.put("code", MyApp.code);
		// Title and content are sent unchanged next to the uid/code pair.
		params.put("title", title);
		params.put("content", content);
		System.out.println("---------添加心愿par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/addwish", params, callback);
	}

	/**
	 * 计算详情提示
	 * 
	 * @param callback
	 */
	public void loadComputeDetailTishi(DefaultAsyncCallbackShare callback) {
		// Posts an empty RequestParams, like loadRechargePayListTishi.
		RequestParams params = new RequestParams();
		System.out.println("-----------计算详情提示par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/tishi", params, callback);
	}

	/**
	 * 商品详情分享
	 * 
	 * @param sid
	 * @param callback
	 */
	public void loadShare(String sid, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends MyApp.uid without MyApp.code, plus "sid".
		params.put("yhid", MyApp.uid);
		params.put("sid", sid);
		System.out.println("---------商品详情分享par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/detaile_share", params, callback);
	}

	/**
	 * 上传用户收货信息
	 * 
	 * @param dizhiID
	 * @param sheng
	 * @param shi
	 * @param xian
	 * @param shouhuoren
	 * @param mobile
	 * @param jiedao
	 * @param moren
	 * @param type
	 * @param status
	 * @param qq
	 * @param game_name
	 * @param game_number
	 * @param game_zone
	 * @param game_nickname
	 * @param remark
	 * @param callback
	 */
	public void LoadBeanShouHuoInfo(String dizhiID, String sheng, String shi, String xian, String shouhuoren, String mobile, String jiedao, String moren, String type, String status, String qq, String game_name, String game_number, String game_zone, String game_nickname, String remark, DefaultAsyncCallback callback) {
		// Same modification endpoint as SaveAddress, but with extra fields qq, game_name,
		// game_number, game_zone and game_nickname; all values are sent as given, with no null
		// checks.
		RequestParams params = new RequestParams();
		params.put("code", MyApp.code);
		params.put("yhid", MyApp.uid);
		params.put("id", dizhiID);
		params.put("sheng", sheng);
		params.put("shi", shi);
		params.put("xian", xian);
		params.put("shouhuoren", shouhuoren);
		params.put("mobile", mobile);
		params.put("jiedao", jiedao);
		params.put("moren", moren);
		params.put("type", type);
		params.put("status", status);
		params.put("qq", qq);
		params.put("game_name", game_name);
		params.put("game_number", game_number);
		params.put("game_zone", game_zone);
		params.put("game_nickname", game_nickname);
		params.put("remark", remark);
		System.out.println("商品收货信息par：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/modification", params, callback);
	}

	/**
	 * 今日签到
	 * 
	 * @param callback
	 */
	public void loadToDaySign(DefaultAsyncCallback callback) {
		// Sends only the code/uid pair.
		RequestParams params = new RequestParams();
		params.put("code", MyApp.code);
		params.put("yhid", MyApp.uid);
		System.out.println("-----------今日签到par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/jrqd", params, callback);
	}

	/**
	 * 今日签到去签到
	 * 
	 * @param status
	 * @param week_id
	 * @param day_id
	 * @param callback
	 */
	public void loadToDayGotoSign(String status, String week_id, String day_id, DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		params.put("code", MyApp.code);
		params.put("yhid", MyApp.uid);
		// The caller's three values are sent unchanged under status, week_id and day_id.
		params.put("status", status);
		params.put("week_id", week_id);
		params.put("day_id", day_id);
		System.out.println("-----------今日签到去签到par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/jr_qiandao", params, callback);
	}

	/**
	 * 上周获奖名单
	 * 
	 * @param callback
	 */
	public void loadLastWeekWinner(DefaultAsyncCallback callback) {
		// Sends only the code/uid pair.
		RequestParams params = new RequestParams();
		params.put("code", MyApp.code);
		params.put("yhid", MyApp.uid);
		System.out.println("-----------上周获奖名单par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/home/shangzhouzj", params, callback);
	}

	/**
	 * 今天是否签到
	 * 
	 * @param callback
	 */
	public void loadIsSign(DefaultAsyncCallback callback) {
		RequestParams params = new RequestParams();
		// Sends MyApp.uid only, without MyApp.code.
		params.put("yhid", MyApp.uid);
		System.out.println("----------- 今天是否签到 par ：" + params);
		client.post(mContext, "http://www.shop.example/?/app/mobile/is_qiandao", params, callback);
	}

	/**
	 * 奖项说明
	 * 
	 * @param callback
	 */
	public void loadPrize(DefaultAsyncCallback callback) {
		// POST with null params.
		client.post(mContext, "http://www.shop.example/?/app/home/award_notes", null, callback);
	}

}
