// Stand-in for the game's servers (event/tournament server, gift codes, fortune wheel, pay-level
// switch, event log): a small HTTP server on 127.0.0.1 that answers the requests the game's client
// code builds, from what it was sent and what it holds (sign-ups, scores, draws, claims, the gift
// codes it was seeded with). Nothing in the game starts it; the launcher and the tests do.
//
// Paths (the string resources that point here are listed in tools/SERVER_STRINGS.md):
//   POST /opevents/<request>      form field info = DES+Base64 request JSON (DESUtil), answer JSON
//   GET  /opevents/runningActivity?version=..&regionId=..
//   GET  /common/payLevel/custom?gameId=..&version=..   answer "a,b,c"
//   GET  /opevents/log/event?type=..&msg=..              event log (tools.Debug.logToServer)
//   GET  /pic/<name>.png                                 event pictures
package com.raldador.server;

import com.raldador.lib.opevents1.DESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class GameServerStandIn {
	public static final int PORT = 18080;
	public static final String BASE = "http://127.0.0.1:" + PORT + "/";

	private static final long DAY = 24L * 3600 * 1000;

	// ---------------------------------------------------------------- what the server holds
	/** Its own data: the seeded gift codes, code -> prizes "id,num|id,num". Each uid may use a code once. */
	final Map<String, String> giftCodes = new LinkedHashMap<String, String>();
	/** Its own data: pay-level switch per game id, "a,b,c". */
	final Map<String, String> payLevels = new HashMap<String, String>();
	String defaultPayLevel = "0,1,0";

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<String, HashSet<String>> usedCodes = new HashMap<String, HashSet<String>>();
	final List<JSONObject> treasureWinners = new ArrayList<JSONObject>();
	final List<String> eventLog = new ArrayList<String>();
	final List<JSONObject> journal = new ArrayList<JSONObject>();
	int welfareBuyTotal = 0;
	int newbieGiftsLeft = 100;

	// Event set-up: Olympic stars (1-based), prizes, welfare sale, treasure board.
	final int olympicActivityId = 1;
	final int[] olympicStars = { 3, 5 };
	final int[][] olympicRewards = { { -2, 1000, 0 }, { -1, 50000, 0 }, { 0, 1, 1 } }; // itemId, itemNum, type
	final int welfareActivityId = 1;
	final int[][] welfareItems = { { -1, 30000, 2, 100, 7 }, { 106, 1, 1, 78000, 7 }, { 202, 1, 2, 499, 7 } }; // itemId, itemNum, payType, price, discount
	final int[][] welfareTiers = { { 10, -1, 1000 }, { 100, -2, 10 }, { 500, -1, 2500 }, { 1000, -2, 15 },
			{ 2000, -1, 5000 }, { 5000, -2, 25 }, { 10000, -1, 8000 }, { 20000, -1, 12000 } }; // buyNum, itemId, itemNum
	final int treasureActivityId = 1;
	final int[][] treasurePrizes = { { 205, 1, 3, 1 }, { -1, 2000, 1, 20 }, { -2, 10, 1, 15 }, { 1, 2, 1, 12 },
			{ 302, 5, 2, 10 }, { -3, 10, 1, 12 }, { -1, 5000, 1, 10 }, { 4, 2, 1, 8 }, { -2, 50, 2, 5 },
			{ 304, 10, 2, 4 }, { 102, 1, 3, 3 } }; // itemId, num, prizeType, weight; slot 0 is the big prize
	final int[][] wheelPrizes = { { -1, 1000 }, { -2, 20 }, { -3, 10 }, { 1, 1 } };

	long start = System.currentTimeMillis();
	long clockOffset = 0;
	final Random random;
	private HttpServer server;

	static class Player {
		String uid, nick = "";
		int starId = 0, gold, silver, copper, distance, level, carId, score, vip7, vip30;
		boolean newbieClaimed, olympicContact, wheelContact;
		String tel = "", qq = "", address = "", realName = "";
	}

	public GameServerStandIn() {
		this(new Random());
	}

	public GameServerStandIn(Random random) {
		this.random = random;
		giftCodes.put("RACE2015GO", "-2,100|-1,5000");
		giftCodes.put("NEWDRIVER7", "0,3|-3,20");
		giftCodes.put("SPEEDCARD88", "301,10");
	}

	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	/** Moves the server's clock, e.g. past the end of the Olympic event. */
	public synchronized void advanceTime(long ms) {
		clockOffset += ms;
	}

	public synchronized List<String> getEventLog() {
		return new ArrayList<String>(eventLog);
	}

	long now() {
		return System.currentTimeMillis() + clockOffset;
	}

	public static void main(String[] args) throws Exception {
		new GameServerStandIn().start();
		System.out.println("game server stand-in on " + BASE);
	}

	// ---------------------------------------------------------------- transport
	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
			Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
			byte[] body;
			String type = "application/json; charset=utf-8";
			synchronized (this) {
				if (path.startsWith("/pic/")) {
					body = png(path);
					type = "image/png";
				} else if (path.startsWith("/common/payLevel/custom")) {
					String level = payLevels.get(query.get("gameId"));
					body = (level != null ? level : defaultPayLevel).getBytes("utf-8");
					type = "text/plain; charset=utf-8";
				} else if (path.startsWith("/opevents/log/")) {
					Map<String, String> all = new LinkedHashMap<String, String>(query);
					all.putAll(form);
					eventLog.add(all.toString());
					body = new JSONObject().put("code", 0).put("count", eventLog.size()).toString().getBytes("utf-8");
				} else if (path.equals("/opevents/runningActivity")) {
					body = runningActivity().toString().getBytes("utf-8");
				} else if (path.startsWith("/opevents/")) {
					JSONObject req = DESUtil.infoDecrypt(form.get("info"));
					body = answer(path.substring("/opevents/".length()), req).toString().getBytes("utf-8");
				} else {
					ex.sendResponseHeaders(404, -1);
					return;
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(400, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static String readBody(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0)
			bos.write(buf, 0, n);
		return bos.toString("utf-8");
	}

	private static Map<String, String> parseForm(String s) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (s == null || s.isEmpty())
			return map;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				map.put(URLDecoder.decode(pair.substring(0, eq), "utf-8"), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
		}
		return map;
	}

	// ---------------------------------------------------------------- requests
	JSONObject answer(String name, JSONObject req) throws Exception {
		String uid = req.optString("uid", "");
		Player p = player(uid);
		switch (name) {
		case "checkStatus":
			return welfare();
		case "generalInfo": // a welfare purchase was made
			if (req.optInt("activityId") == welfareActivityId && welfareOpen())
				welfareBuyTotal++;
			return welfare();
		case "uploadPhoneNumber":
			return treasureBoard();
		case "uploadScore":
			return treasureDraw(p, req);
		case "activityCheckStatus":
			return newbieStatus(p);
		case "activityRewards":
			return newbieClaim(p, req);
		case "olympicInfo":
			return olympicInfo(p);
		case "olympicSignUp":
			return olympicSignUp(p, req);
		case "olympicStarGoldRank":
			return ok().put("starGoldRankDoList", starGoldRank());
		case "olympicContributeRank":
			return ok().put("contributeRankDoList", contributeRank(req.getInt("starId"), req.optInt("count", 50)));
		case "olympicSetPlayerScore":
			return olympicScore(p, req);
		case "olympicRewards":
			p.olympicContact = true;
			contact(p, req);
			return ok();
		case "uploadJournal":
			journal.add(new JSONObject().put("uid", uid).put("score", req.optInt("activityId")).put("time", now()));
			return ok().put("count", journal.size());
		case "rankList":
			return rankList(req.optInt("page"), req.optInt("num", 20));
		case "winners":
			return page(treasureWinners, req.optInt("page"), 20);
		case "giftcode":
			return giftCode(uid, req.optString("code", ""));
		case "fortunewheel/status":
			return ok().put("status", olympicType() == 4 ? 4 : 1).put("contactRequired", false);
		case "fortunewheel/spin": {
			int[] prize = wheelPrizes[random.nextInt(wheelPrizes.length)];
			return ok().put("prize", prize[0] + "," + prize[1]);
		}
		case "fortunewheel/contact":
			p.wheelContact = true;
			p.tel = req.optString("tel");
			return ok();
		default:
			return new JSONObject().put("code", 404);
		}
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("code", 0);
	}

	private Player player(String uid) {
		Player p = players.get(uid);
		if (p == null) {
			p = new Player();
			p.uid = uid;
			players.put(uid, p);
		}
		return p;
	}

	private void contact(Player p, JSONObject req) {
		p.tel = req.optString("tel");
		p.qq = req.optString("qq");
		p.address = req.optString("address");
		p.realName = req.optString("realName");
	}

	// welfare sale: 30 days from the server start
	private boolean welfareOpen() {
		return now() < start + 30 * DAY;
	}

	private JSONObject welfare() throws Exception {
		if (!welfareOpen())
			return ok().put("status", 0);
		JSONArray items = new JSONArray();
		for (int[] it : welfareItems)
			items.put(new JSONObject().put("itemId", it[0]).put("itemNum", it[1]).put("payType", it[2])
					.put("yuanjia", it[3]).put("zhekou", it[4]));
		JSONArray tiers = new JSONArray();
		for (int[] t : welfareTiers)
			tiers.put(new JSONObject().put("buyNum", t[0]).put("itemId", t[1]).put("itemNum", t[2]));
		return ok().put("status", 1).put("activityId", welfareActivityId).put("buyNumTotal", welfareBuyTotal)
				.put("surplusTime", start + 30 * DAY - now()).put("items", items).put("rewards", tiers);
	}

	// treasure hunt
	private JSONObject treasureBoard() throws Exception {
		JSONArray prizes = new JSONArray();
		for (int i = 0; i < treasurePrizes.length; i++)
			prizes.put(new JSONObject().put("id", i).put("itemId", treasurePrizes[i][0]).put("num", treasurePrizes[i][1])
					.put("prizeType", treasurePrizes[i][2]));
		JSONArray winners = new JSONArray();
		for (int i = 0; i < treasureWinners.size() && i < 10; i++)
			winners.put(treasureWinners.get(i));
		return ok().put("activityId", treasureActivityId).put("rule", "单抽25钻石，五连抽100钻石，奖品随机。")
				.put("prizes", prizes).put("winners", winners);
	}

	private JSONObject treasureDraw(Player p, JSONObject req) throws Exception {
		if (req.optInt("activityId") != treasureActivityId)
			return new JSONObject().put("code", 1);
		p.nick = req.optString("playerName", p.nick);
		int count = req.optInt("drawType") == 2 ? 5 : 1;
		int total = 0;
		for (int[] t : treasurePrizes)
			total += t[3];
		JSONArray slots = new JSONArray();
		String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(now()));
		for (int n = 0; n < count; n++) {
			int r = random.nextInt(total);
			int slot = 0;
			while (r >= treasurePrizes[slot][3]) {
				r -= treasurePrizes[slot][3];
				slot++;
			}
			slots.put(slot);
			treasureWinners.add(0, new JSONObject().put("id", slot).put("itemId", treasurePrizes[slot][0])
					.put("num", treasurePrizes[slot][1]).put("prizeType", treasurePrizes[slot][2]).put("dtStr", time)
					.put("playerName", p.nick));
		}
		return ok().put("slots", slots);
	}

	// newbie activity (activity centre): open 30 days, a limited number of gifts
	private JSONObject newbieStatus(Player p) throws Exception {
		boolean open = now() < start + 30 * DAY && newbieGiftsLeft > 0;
		return ok().put("isOver", open ? 1 : 0).put("isUploaded", p.newbieClaimed ? 1 : 0)
				.put("giftSurplusNum", newbieGiftsLeft).put("receiveGiftNum", 100 - newbieGiftsLeft)
				.put("finishGet", p.newbieClaimed);
	}

	private JSONObject newbieClaim(Player p, JSONObject req) throws Exception {
		if (p.newbieClaimed || newbieGiftsLeft <= 0)
			return new JSONObject().put("code", 1);
		contact(p, req);
		p.newbieClaimed = true;
		newbieGiftsLeft--;
		return ok();
	}

	private JSONObject runningActivity() throws Exception {
		JSONArray list = new JSONArray();
		if (now() < start + 30 * DAY && newbieGiftsLeft > 0) {
			list.put(new JSONObject().put("id", 1).put("info", "新手赢大礼：解锁最后一辆车即可领取实物奖励")
					.put("info_time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(start + 30 * DAY)))
					.put("pos_time", 0).put("unlock_runner", 0).put("unlock_pet", 0).put("unlock_mount", 0)
					.put("waitDays", (int) ((start + 30 * DAY - now()) / DAY)).put("upload_phone_number", true)
					.put("info_bg_url", BASE + "pic/activity_bg.png")
					.put("url_button_tab_normal", BASE + "pic/activity_tab.png")
					.put("url_picture_main", BASE + "pic/activity_main.png")
					.put("url_button_operation_normal", BASE + "pic/activity_get.png")
					.put("url_button_operation_get", BASE + "pic/activity_got.png"));
		}
		return ok().put("activities", list);
	}

	// Olympic event: running 7 days from the server start, then 3 days of rewards, then over
	int olympicType() {
		long t = now() - start;
		return t < 7 * DAY ? 1 : (t < 10 * DAY ? 3 : 4);
	}

	private List<Player> signed(int star) {
		List<Player> list = new ArrayList<Player>();
		for (Player p : players.values())
			if (p.starId > 0 && (star == 0 || p.starId == star))
				list.add(p);
		Collections.sort(list, new Comparator<Player>() {
			@Override
			public int compare(Player a, Player b) {
				return b.score - a.score;
			}
		});
		return list;
	}

	private JSONArray starGoldRank() throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (int star : olympicStars) {
			int g = 0, s = 0, c = 0, d = 0;
			for (Player p : signed(star)) {
				g += p.gold;
				s += p.silver;
				c += p.copper;
				d += p.distance;
			}
			rows.add(new JSONObject().put("starId", star).put("goldNum", g).put("silverNum", s).put("copperNum", c)
					.put("totalDistance", d));
		}
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				long ka = a.optLong("goldNum") * 1000000L + a.optLong("silverNum") * 1000L + a.optLong("copperNum");
				long kb = b.optLong("goldNum") * 1000000L + b.optLong("silverNum") * 1000L + b.optLong("copperNum");
				return Long.compare(kb, ka);
			}
		});
		return new JSONArray(rows);
	}

	private JSONArray contributeRank(int star, int count) throws Exception {
		JSONArray rows = new JSONArray();
		List<Player> list = signed(star);
		for (int i = 0; i < list.size() && i < count; i++) {
			Player p = list.get(i);
			rows.put(new JSONObject().put("rank", i + 1).put("uid", p.uid).put("playerName", p.nick)
					.put("starId", p.starId).put("starLevel", p.level).put("totalScore", p.score).put("carId", p.carId)
					.put("goldNum", p.gold).put("silverNum", p.silver).put("copperNum", p.copper)
					.put("totalDistance", p.distance).put("signNum", list.size()));
		}
		return rows;
	}

	private JSONObject olympicInfo(Player p) throws Exception {
		int type = olympicType();
		JSONArray stars = new JSONArray();
		for (int star : olympicStars)
			stars.put(new JSONObject().put("starId", star).put("signNum", signed(star).size()));
		JSONArray rewards = new JSONArray();
		for (int[] r : olympicRewards)
			rewards.put(new JSONObject().put("itemId", r[0]).put("itemNum", r[1]).put("type", r[2]));
		JSONArray mine = new JSONArray();
		if (p.starId > 0)
			mine.put(new JSONObject().put("goldNum", p.gold).put("silverNum", p.silver).put("copperNum", p.copper)
					.put("gameType", 3).put("distance", p.distance).put("level", p.level));
		JSONObject json = ok().put("activityId", olympicActivityId).put("activityType", type)
				.put("starId", p.starId).put("totalScore", p.score)
				.put("rule", "报名支持明星，奖牌和里程计入其成绩。")
				.put("limitTime", Math.max(0, start + 7 * DAY - now())).put("activityPicture", BASE + "pic/olympic.png")
				.put("starList", stars).put("rewardsList", rewards).put("starGoldRankDoList", starGoldRank())
				.put("myScore", mine);
		if (type == 3) {
			List<Player> list = signed(p.starId);
			json.put("rankNum", p.starId > 0 ? list.indexOf(p) + 1 : 0).put("nickName", p.nick)
					.put("totalGoldNum", p.gold).put("totalSilverNum", p.silver).put("totalcCopperNum", p.copper)
					.put("rewardPicture", BASE + "pic/olympic_reward.png");
		}
		return json;
	}

	private JSONObject olympicSignUp(Player p, JSONObject req) throws Exception {
		int star = req.getInt("starId");
		boolean known = false;
		for (int s : olympicStars)
			known |= s == star;
		if (!known || olympicType() != 1)
			return new JSONObject().put("code", 1);
		p.starId = star;
		p.nick = req.optString("nickname", p.nick);
		return ok().put("starId", star);
	}

	private JSONObject olympicScore(Player p, JSONObject req) throws Exception {
		if (p.starId <= 0 || olympicType() != 1)
			return new JSONObject().put("code", 1);
		p.nick = req.optString("nickName", p.nick);
		p.gold = req.optInt("goldNum");
		p.silver = req.optInt("silverNum");
		p.copper = req.optInt("copperNum");
		p.distance = req.optInt("distance");
		p.level = req.optInt("level");
		p.carId = req.optInt("carId");
		p.vip7 = req.optInt("isVIPSeven");
		p.vip30 = req.optInt("isVIPThirty");
		p.score = Integer.parseInt(req.optString("score", "0"));
		return ok().put("totalScore", p.score);
	}

	private JSONObject rankList(int page, int num) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		List<Player> list = signed(0);
		for (int i = 0; i < list.size(); i++)
			rows.add(new JSONObject().put("rank", i + 1).put("uid", list.get(i).uid)
					.put("playerName", list.get(i).nick).put("score", list.get(i).score));
		return page(rows, page, num);
	}

	private static JSONObject page(List<JSONObject> rows, int page, int num) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = page * num; i < rows.size() && i < (page + 1) * num; i++)
			out.put(rows.get(i));
		return ok().put("rows", out);
	}

	// gift codes
	private JSONObject giftCode(String uid, String code) throws Exception {
		String prizes = giftCodes.get(code.trim().toUpperCase());
		if (prizes == null)
			return new JSONObject().put("state", 2).put("info", "礼包码无效!");
		HashSet<String> used = usedCodes.get(uid);
		if (used == null) {
			used = new HashSet<String>();
			usedCodes.put(uid, used);
		}
		if (!used.add(code.trim().toUpperCase()))
			return new JSONObject().put("state", 3).put("info", "该礼包码已领取过!");
		return new JSONObject().put("state", 1).put("info", prizes);
	}

	// pictures: a plain PNG in one colour taken from the name
	private static byte[] png(String name) throws Exception {
		int w = 64, h = 64, rgb = name.hashCode() & 0xFFFFFF;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished())
			z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		writeInt(ihdr, w);
		writeInt(ihdr, h);
		ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		writeInt(out, data.length);
		byte[] t = type.getBytes("US-ASCII");
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
