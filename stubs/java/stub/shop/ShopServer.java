/*
 * Stand-in for the app's shop server (www.shop.example), written for the tests and the local
 * start. It is not the real server: it keeps its data in memory, loaded from a JSON file, and
 * computes every answer from that data and the request.
 *
 * The app reaches it as an HTTP proxy (start() sets http.proxyHost/http.proxyPort), so a request
 * line such as "POST http://www.shop.example/?/app/home/myhome HTTP/1.1" arrives with path "/"
 * and query "/app/home/myhome". The part after "/app/" names module/action; anything after a
 * '&' in the query is merged into the form parameters.
 *
 * Data: the file named by the system property shop.data, else stubs/shop-data.json (relative to
 * the working directory). "Today" is the system property shop.today (yyyy-MM-dd), read at each
 * request, else the current date. Weeks run Monday to Sunday.
 */
package stub.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

	private static final int PAGE_SIZE = 10;
	private static final String[] WEEK_DAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter DAY_ID = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
	private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

	/** The in-memory data; tests read it to check what changed. */
	public final JsonObject data;

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private final Map<String, Action> actions = new HashMap<String, Action>();

	/** One call of the table: computes the "data" part of a successful answer or throws Fail. */
	private interface Action {
		Answer run(Map<String, String> p);
	}

	/** A successful answer: message and data. */
	private static final class Answer {
		final String msg;
		final JsonElement data;

		Answer(String msg, JsonElement data) {
			this.msg = msg;
			this.data = data;
		}
	}

	/** An answer with a code other than 200. */
	private static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Fail(int code, String msg) {
			super(msg, null, false, false);
			this.code = code;
		}
	}

	private ShopServer(HttpServer server, JsonObject data) {
		this.server = server;
		this.data = data;
		registerActions();
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
	}

	/**
	 * Binds 127.0.0.1 on a free port, loads the data, starts and sets http.proxyHost and
	 * http.proxyPort so the app's requests to www.shop.example come here.
	 */
	public static ShopServer start() throws IOException {
		JsonObject data = load();
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		ShopServer shop = new ShopServer(http, data);
		http.start();
		int port = shop.port();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.out.println("shop stand-in on 127.0.0.1:" + port);
		return shop;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Stops the server and clears http.proxyHost and http.proxyPort. */
	public void stop() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static JsonObject load() throws IOException {
		String file = System.getProperty("shop.data", "stubs/shop-data.json");
		String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		JsonElement root = JsonParser.parseString(text);
		if (!root.isJsonObject()) {
			throw new IOException("shop data is not a JSON object: " + file);
		}
		return root.getAsJsonObject();
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String query = exchange.getRequestURI().getRawQuery();
			if (query == null) {
				query = "";
			}
			String route = null;
			String extra = "";
			int at = query.indexOf("/app/");
			if (at >= 0) {
				String rest = query.substring(at + "/app/".length());
				int amp = rest.indexOf('&');
				if (amp >= 0) {
					extra = rest.substring(amp + 1);
					rest = rest.substring(0, amp);
				}
				route = decode(rest);
				while (route.endsWith("/")) {
					route = route.substring(0, route.length() - 1);
				}
			}
			byte[] body = readAll(exchange.getRequestBody());
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(new String(body, StandardCharsets.UTF_8), params);
			parseForm(extra, params);

			Action action = route == null ? null : actions.get(route);
			if (action == null) {
				System.out.println("shop <- " + (route == null ? exchange.getRequestURI().toString() : route) + " " + params + " -> HTTP 404");
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			JsonObject answer = new JsonObject();
			synchronized (data) {
				try {
					Answer ok = action.run(params);
					answer.addProperty("code", 200);
					answer.addProperty("msg", ok.msg);
					answer.add("data", ok.data);
				} catch (Fail fail) {
					answer.addProperty("code", fail.code);
					answer.addProperty("msg", fail.getMessage());
					answer.addProperty("data", "");
				}
			}
			System.out.println("shop <- " + route + " " + params + " -> " + answer.get("code").getAsInt() + " " + answer.get("msg").getAsString());
			byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) > 0) {
			buf.write(chunk, 0, n);
		}
		return buf.toByteArray();
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
			String value = eq >= 0 ? decode(pair.substring(eq + 1)) : "";
			if (!key.isEmpty()) {
				into.put(key, value);
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static LocalDate today() {
		String t = System.getProperty("shop.today");
		if (t != null && !t.trim().isEmpty()) {
			return LocalDate.parse(t.trim(), ISO_DAY);
		}
		return LocalDate.now();
	}

	private static LocalDate monday(LocalDate day) {
		return day.minusDays(day.getDayOfWeek().getValue() - 1);
	}

	private static String weekDay(LocalDate day) {
		return WEEK_DAYS[day.getDayOfWeek().getValue() - 1];
	}

	private static String param(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	/** A field as a string, "" when missing or null. */
	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return "";
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int intOf(JsonObject o, String key) {
		String s = str(o, key).trim();
		if (s.isEmpty()) {
			return 0;
		}
		try {
			return new BigDecimal(s).intValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JsonObject obj(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	private static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o.get(key);
		if (e != null && e.isJsonArray()) {
			return e.getAsJsonArray();
		}
		JsonArray a = new JsonArray();
		o.add(key, a);
		return a;
	}

	private JsonArray users() {
		return arr(data, "users");
	}

	private JsonObject findUser(String uid) {
		if (uid == null || uid.isEmpty()) {
			return null;
		}
		for (JsonElement e : users()) {
			if (e.isJsonObject() && uid.equals(str(e.getAsJsonObject(), "uid"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The user named by yhid whose current token is code, else a 302 answer. */
	private JsonObject auth(Map<String, String> p) {
		JsonObject user = findUser(p.get("yhid"));
		String code = p.get("code");
		if (user == null || code == null || !user.has("code") || str(user, "code").isEmpty() || !str(user, "code").equals(code)) {
			throw new Fail(302, "请重新登录");
		}
		return user;
	}

	private static boolean signed(JsonObject user, LocalDate day) {
		String d = day.format(ISO_DAY);
		for (JsonElement e : arr(user, "signs")) {
			if (e.isJsonPrimitive() && d.equals(e.getAsString())) {
				return true;
			}
		}
		return false;
	}

	private static int signCount(JsonObject user) {
		return arr(user, "signs").size();
	}

	private static String flag(boolean b) {
		return b ? "1" : "0";
	}

	private int signedOn(LocalDate day) {
		int n = 0;
		for (JsonElement e : users()) {
			if (e.isJsonObject() && signed(e.getAsJsonObject(), day)) {
				n++;
			}
		}
		return n;
	}

	private static int page(Map<String, String> p) {
		try {
			int n = Integer.parseInt(param(p, "p").trim());
			return n < 1 ? 1 : n;
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** Page p (from 1, 10 a page) of a list, each element reduced to the named fields as strings. */
	private static JsonArray pageOf(JsonArray all, int p, String[] fields, String[] optional) {
		JsonArray out = new JsonArray();
		long from = (long) (p - 1) * PAGE_SIZE;
		for (long i = from; i < all.size() && i < from + PAGE_SIZE; i++) {
			JsonElement e = all.get((int) i);
			if (!e.isJsonObject()) {
				continue;
			}
			JsonObject src = e.getAsJsonObject();
			JsonObject row = new JsonObject();
			for (String f : fields) {
				row.addProperty(f, str(src, f));
			}
			for (String f : optional) {
				if (src.has(f) && !src.get(f).isJsonNull()) {
					row.addProperty(f, str(src, f));
				}
			}
			out.add(row);
		}
		return out;
	}

	private static JsonObject fields(String... keyValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			o.addProperty(keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	private String newToken() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			sb.append(Character.forDigit(random.nextInt(16), 16));
		}
		return sb.toString();
	}

	/** A dotted version as numbers, or null when empty or unparsable. */
	private static int[] version(String v) {
		if (v == null || v.trim().isEmpty()) {
			return null;
		}
		String[] parts = v.trim().split("\\.", -1);
		int[] out = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			if (!parts[i].matches("\\d{1,9}")) {
				return null;
			}
			out[i] = Integer.parseInt(parts[i]);
		}
		return out;
	}

	private static int compareVersions(int[] a, int[] b) {
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			int x = i < a.length ? a[i] : 0;
			int y = i < b.length ? b[i] : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- the calls

	private void registerActions() {
		actions.put("user/userLogin", new Action() {
			public Answer run(Map<String, String> p) {
				return userLogin(p);
			}
		});
		actions.put("home/myhome", new Action() {
			public Answer run(Map<String, String> p) {
				return myhome(p);
			}
		});
		actions.put("mobile/is_qiandao", new Action() {
			public Answer run(Map<String, String> p) {
				return isQiandao(p);
			}
		});
		actions.put("home/version", new Action() {
			public Answer run(Map<String, String> p) {
				return version(p);
			}
		});
		actions.put("home/share", new Action() {
			public Answer run(Map<String, String> p) {
				return share(p);
			}
		});
		actions.put("home/jrqd", new Action() {
			public Answer run(Map<String, String> p) {
				return jrqd(p);
			}
		});
		actions.put("home/jr_qiandao", new Action() {
			public Answer run(Map<String, String> p) {
				return jrQiandao(p);
			}
		});
		actions.put("home/shangzhouzj", new Action() {
			public Answer run(Map<String, String> p) {
				return shangzhouzj(p);
			}
		});
		actions.put("home/award_notes", new Action() {
			public Answer run(Map<String, String> p) {
				return new Answer("成功", fields("zj_url", str(data, "award_url")));
			}
		});
		actions.put("home/nickname", new Action() {
			public Answer run(Map<String, String> p) {
				return nickname(p);
			}
		});
		actions.put("home/phone", new Action() {
			public Answer run(Map<String, String> p) {
				return phone(p);
			}
		});
		actions.put("home/editPhone", new Action() {
			public Answer run(Map<String, String> p) {
				return editPhone(p);
			}
		});
		actions.put("home/myBuyList", new Action() {
			public Answer run(Map<String, String> p) {
				JsonObject user = auth(p);
				return new Answer("成功", pageOf(arr(user, "records"), page(p), new String[] { "id", "shopid", "type", "thumb", "qishu", "shopname", "zongrenshu", "canyurenshu", "gonumber", "yunjiage", "xiangou", "username", "number", "q_user_code", "jiexiao_time", "img" }, new String[0]));
			}
		});
		actions.put("mobile/buynumber", new Action() {
			public Answer run(Map<String, String> p) {
				return buynumber(p);
			}
		});
		actions.put("home/orderlist", new Action() {
			public Answer run(Map<String, String> p) {
				JsonObject user = auth(p);
				return new Answer("成功", pageOf(arr(user, "wins"), page(p), new String[] { "id", "shopid", "shopname", "shopqishu", "zongrenshu", "huode", "gonumber", "time", "uphoto", "yunjiage", "xiangou" }, new String[] { "isget" }));
			}
		});
		actions.put("home/myShaidan", new Action() {
			public Answer run(Map<String, String> p) {
				JsonObject user = auth(p);
				return new Answer("成功", pageOf(arr(user, "bask"), page(p), new String[] { "status", "thumb", "sd_title", "sd_time", "title", "sd_content" }, new String[0]));
			}
		});
	}

	private Answer userLogin(Map<String, String> p) {
		String mobile = param(p, "mobile");
		String password = param(p, "password");
		if (!mobile.isEmpty()) {
			for (JsonElement e : users()) {
				JsonObject u = e.getAsJsonObject();
				if (mobile.equals(str(u, "mobile")) && password.equals(str(u, "password"))) {
					String token = newToken();
					u.addProperty("code", token);
					return new Answer("登录成功", fields("uid", str(u, "uid"), "code", token));
				}
			}
		}
		throw new Fail(400, "手机号或密码错误");
	}

	private Answer myhome(Map<String, String> p) {
		JsonObject u = auth(p);
		JsonObject d = fields("username", str(u, "username"), "money", str(u, "money"), "score", str(u, "score"),
				"sign_in_time_all", String.valueOf(signCount(u)), "img", str(u, "img"), "mobile", str(u, "mobile"),
				"is_perfect", str(u, "is_perfect"), "is_qiandao", flag(signed(u, today())));
		return new Answer("成功", d);
	}

	private Answer isQiandao(Map<String, String> p) {
		JsonObject u = findUser(p.get("yhid"));
		return new Answer("成功", fields("is_qiandao", flag(u != null && signed(u, today()))));
	}

	private Answer version(Map<String, String> p) {
		JsonObject v = obj(data, "version");
		int[] mine = version(p.get("version"));
		int[] latest = version(str(v, "latest"));
		int[] min = version(str(v, "min"));
		String renew;
		if (mine != null && (latest == null || compareVersions(mine, latest) >= 0)) {
			renew = "1";
		} else if (mine == null || (min != null && compareVersions(mine, min) < 0)) {
			renew = "3";
		} else {
			renew = "2";
		}
		return new Answer("成功", fields("renew", renew, "newurl", str(v, "url")));
	}

	private Answer share(Map<String, String> p) {
		JsonObject s = obj(data, "share");
		String url = str(s, "url");
		url = url + (url.indexOf('?') >= 0 ? "&" : "?") + "yhid=" + param(p, "yhid");
		return new Answer("成功", fields("title", str(s, "title"), "content", str(s, "content"), "imgurl", str(s, "imgurl"), "url", url));
	}

	private Answer jrqd(Map<String, String> p) {
		JsonObject u = auth(p);
		LocalDate today = today();
		LocalDate monday = monday(today);
		JsonArray days = new JsonArray();
		int weekSigns = 0;
		for (int i = 0; i < 7; i++) {
			LocalDate day = monday.plusDays(i);
			boolean s = signed(u, day);
			if (s) {
				weekSigns++;
			}
			days.add(fields("date_time", day.format(MONTH_DAY), "day_id", day.format(DAY_ID), "is_qiandao", flag(s), "week_day", weekDay(day)));
		}
		String perNum = String.valueOf(signedOn(today));
		JsonObject d = new JsonObject();
		d.add("day", days);
		d.add("today_qd", fields("week_id", monday.format(DAY_ID), "day_id", today.format(DAY_ID), "date_time", today.format(MONTH_DAY),
				"week_day", weekDay(today), "jiangci_money", str(data, "pool"), "per_num", perNum));
		d.add("person", fields("buqian_num", String.valueOf(intOf(u, "buqian")), "bz_qds", String.valueOf(weekSigns),
				"jl_bz_sjr", String.valueOf(7 - today.getDayOfWeek().getValue()), "jr_is_qd", flag(signed(u, today)),
				"qd_zs", String.valueOf(signCount(u)), "userrecharge_num", String.valueOf(intOf(u, "recharge_num"))));
		JsonObject prize = obj(data, "prize");
		d.add("zm_qd_jp", fields("pr_id", str(prize, "pr_id"), "pr_name", str(prize, "pr_name"), "pr_number", str(prize, "pr_number"), "pr_img", str(prize, "pr_img")));
		d.add("qd_config", fields("url", str(data, "rules_url"), "jr_zjrs", perNum));
		return new Answer("成功", d);
	}

	private Answer jrQiandao(Map<String, String> p) {
		JsonObject u = auth(p);
		if (!"1".equals(p.get("status"))) {
			throw new Fail(400, "请先分享");
		}
		LocalDate today = today();
		LocalDate monday = monday(today);
		if (!monday.format(DAY_ID).equals(param(p, "week_id"))) {
			throw new Fail(400, "日期无效");
		}
		LocalDate day;
		try {
			day = LocalDate.parse(param(p, "day_id"), DAY_ID);
		} catch (DateTimeParseException e) {
			throw new Fail(400, "日期无效");
		}
		if (day.isBefore(monday) || day.isAfter(today)) {
			throw new Fail(400, "日期无效");
		}
		if (signed(u, day)) {
			throw new Fail(400, "该日已签到");
		}
		String msg = "签到成功";
		if (day.isBefore(today)) {
			int cards = intOf(u, "buqian");
			if (cards <= 0) {
				throw new Fail(400, "补签机会不足");
			}
			u.addProperty("buqian", cards - 1);
			msg = "补签成功";
		}
		JsonArray signs = arr(u, "signs");
		signs.add(day.format(ISO_DAY));
		List<String> sorted = new ArrayList<String>();
		for (JsonElement e : signs) {
			sorted.add(e.getAsString());
		}
		Collections.sort(sorted);
		JsonArray fresh = new JsonArray();
		for (String s : sorted) {
			fresh.add(s);
		}
		u.add("signs", fresh);
		return new Answer(msg, fields("day_id", day.format(DAY_ID)));
	}

	private static BigInteger uidNumber(JsonObject u) {
		try {
			return new BigInteger(str(u, "uid").trim());
		} catch (NumberFormatException e) {
			return BigInteger.valueOf(Long.MAX_VALUE);
		}
	}

	private Answer shangzhouzj(Map<String, String> p) {
		JsonObject me = auth(p);
		LocalDate today = today();
		LocalDate lastMonday = monday(today).minusDays(7);
		List<JsonObject> takers = new ArrayList<JsonObject>();
		for (JsonElement e : users()) {
			JsonObject u = e.getAsJsonObject();
			boolean all = true;
			for (int i = 0; i < 7 && all; i++) {
				all = signed(u, lastMonday.plusDays(i));
			}
			if (all) {
				takers.add(u);
			}
		}
		Collections.sort(takers, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return uidNumber(a).compareTo(uidNumber(b));
			}
		});
		JsonObject prize = obj(data, "prize");
		int firsts = Math.max(0, intOf(prize, "pr_number"));
		JsonArray one = new JsonArray();
		JsonArray two = new JsonArray();
		String myPlace = "0";
		String myUid = str(me, "uid");
		for (int i = 0; i < takers.size(); i++) {
			JsonObject u = takers.get(i);
			JsonObject row = fields("uid", str(u, "uid"), "username", str(u, "username"), "img", str(u, "img"));
			boolean first = i < firsts;
			(first ? one : two).add(row);
			if (myUid.equals(str(u, "uid"))) {
				myPlace = first ? "1" : "2";
			}
		}
		String twoMoney = "0";
		if (two.size() > 0) {
			BigInteger pool;
			try {
				pool = new BigDecimal(str(data, "pool").trim()).toBigInteger();
			} catch (NumberFormatException e) {
				pool = BigInteger.ZERO;
			}
			twoMoney = pool.divide(BigInteger.valueOf(two.size())).toString();
		}
		JsonObject d = new JsonObject();
		d.add("one_prize", one);
		d.add("two_prize", two);
		d.addProperty("one_count", String.valueOf(one.size()));
		d.addProperty("two_count", String.valueOf(two.size()));
		d.addProperty("two_money", twoMoney);
		d.add("week", fields("pernum", String.valueOf(takers.size()), "week_id", lastMonday.format(DAY_ID)));
		d.add("prize_info", fields("pr_name", str(prize, "pr_name"), "pr_img", str(prize, "pr_img")));
		d.addProperty("now_time", today.format(ISO_DAY) + " " + LocalTime.now().format(CLOCK));
		d.addProperty("is_zhongjia", myPlace);
		return new Answer("成功", d);
	}

	private Answer nickname(Map<String, String> p) {
		JsonObject u = auth(p);
		String name = param(p, "username");
		if (name.isEmpty()) {
			throw new Fail(400, "昵称不能为空");
		}
		u.addProperty("username", name);
		return new Answer("修改成功", fields("username", name));
	}

	private boolean mobileTakenByOther(JsonObject me, String mobile) {
		for (JsonElement e : users()) {
			JsonObject u = e.getAsJsonObject();
			if (u != me && mobile.equals(str(u, "mobile"))) {
				return true;
			}
		}
		return false;
	}

	private Answer phone(Map<String, String> p) {
		JsonObject u = auth(p);
		String mobile = param(p, "mobile").trim();
		if (mobile.isEmpty()) {
			throw new Fail(400, "请输入手机号码");
		}
		if (mobileTakenByOther(u, mobile)) {
			throw new Fail(400, "该手机号码已被使用");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		u.add("sms", fields("mobile", mobile, "code", code));
		System.out.println("SMS to " + mobile + ": " + code);
		return new Answer("验证码已发送", fields("mobile", mobile));
	}

	private Answer editPhone(Map<String, String> p) {
		JsonObject u = auth(p);
		String mobile = param(p, "mobile").trim();
		String yzm = param(p, "yzm").trim();
		JsonElement smsEl = u.get("sms");
		JsonObject sms = smsEl != null && smsEl.isJsonObject() ? smsEl.getAsJsonObject() : null;
		if (sms == null || mobile.isEmpty() || yzm.isEmpty() || !mobile.equals(str(sms, "mobile")) || !yzm.equals(str(sms, "code"))) {
			throw new Fail(400, "验证码错误");
		}
		if (mobileTakenByOther(u, mobile)) {
			throw new Fail(400, "该手机号码已被使用");
		}
		u.addProperty("mobile", mobile);
		u.remove("sms");
		return new Answer("修改成功", fields("mobile", mobile));
	}

	private Answer buynumber(Map<String, String> p) {
		String id = param(p, "id");
		if (!id.isEmpty()) {
			for (JsonElement e : users()) {
				for (JsonElement r : arr(e.getAsJsonObject(), "records")) {
					JsonObject rec = r.getAsJsonObject();
					if (id.equals(str(rec, "id"))) {
						JsonArray out = new JsonArray();
						for (JsonElement n : arr(rec, "numbers")) {
							out.add(new JsonPrimitive(n.isJsonPrimitive() ? n.getAsString() : n.toString()));
						}
						return new Answer("成功", out);
					}
				}
			}
		}
		throw new Fail(400, "记录不存在");
	}
}
