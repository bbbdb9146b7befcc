/*
 * Content server stand-in: a small replacement for the app's backend (the *.example hosts in the code,
 * mapped to 127.0.0.1 by stubs/hosts). It serves every endpoint the app calls, computing each answer
 * from data.json (shipped beside this class) and from the request. Not part of the app.
 * Alone: java -cp <classes> com.allebex.stubserver.StubServer [port]   (default 80)
 * In-process (tests): StubServer.start(80) ... StubServer.stop()
 */
package com.allebex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Loads data.json into the shared data map once in start, which every handler reads; if the port
 * is taken, start leaves another process serving it. Each request merges query and form parameters
 * into one map, with body values winning, and route then picks an answer by path alone. Image
 * names get a generated PNG. Fixed PHP paths get JSON built from data. Any other path goes to
 * media, which splits a video id into show id (id / 1000) and episode number (id % 1000, 1001
 * giving show 1, episode 1). It answers with a page, an HLS playlist, TS segments or an MP4, and
 * the binary replies honour a Range header.
 */
public final class StubServer {
	static final String IMG = "http://img.example/";
	static final String VIDEO = "http://video.example/";
	private static final Pattern SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.");
	private static HttpServer server;
	static Map<String, Object> data;

	private StubServer() {
	}

	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		data = map(new Json(new String(read(StubServer.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8)).value());
		try {
			server = HttpServer.create(new InetSocketAddress(port), 50);
		} catch (BindException e) {
			// another JVM (a parallel test run, or the stand-in started alone) already serves this port
			System.out.println("stub-server: port " + port + " in use, using the server listening there");
			return;
		}
		server.createContext("/", StubServer::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.out.println("stub-server: listening on port " + port);
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		start(port);
	}

	// ---- dispatch (every path is unique to one host, so the path alone decides) ----

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			String query = ex.getRequestURI().getRawQuery();
			byte[] body = read(ex.getRequestBody());
			Map<String, String> q = params(query);
			q.putAll(params(new String(body, StandardCharsets.ISO_8859_1)));
			System.out.println("stub-server: " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host")
					+ path + (query == null ? "" : "?" + query) + (body.length > 0 ? " body " + q : ""));
			route(ex, path, q);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.endsWith(".png") || name.endsWith(".jpg")) {
			range(ex, "image/png", png(name));
			return;
		}
		switch (path) {
		case "/update/dmadnew.php":
			json(ex, data.get("settings"));
			return;
		case "/update/updatedmnew.php":
			json(ex, data.get("update"));
			return;
		case "/update/ad.php":
			html(ex, "广告 " + q.get("type"), "<p>广告位：" + q.get("type") + "</p>");
			return;
		case "/update/app-recommend/donghua.html":
			html(ex, "精品推荐", "<p>推荐应用</p><ul><li>示例应用一</li><li>示例应用二</li></ul>");
			return;
		case "/mobileapp/shouye.php":
			json(ex, home());
			return;
		case "/mobileapp/cate.php":
			json(ex, categories());
			return;
		case "/mobileapp/list.php":
			json(ex, page(list(q.get("content"), q.get("orderby")), q.get("page")));
			return;
		case "/mobileapp/search.php":
			if ("hotkeyword".equals(q.get("action"))) {
				json(ex, data.get("hotwords"));
			} else if (String.valueOf(data.get("busyword")).equals(q.get("skeyword"))) {
				send(ex, 200, "text/plain", "waiting".getBytes(StandardCharsets.UTF_8));
			} else if (search(q.get("skeyword")).isEmpty()) {
				send(ex, 200, "text/plain", "none".getBytes(StandardCharsets.UTF_8));
			} else {
				json(ex, page(search(q.get("skeyword")), q.get("page")));
			}
			return;
		case "/mobileapp/search_tip.php":
			json(ex, tips(q.get("skeyword")));
			return;
		case "/mobileapp/week.php":
			json(ex, week());
			return;
		case "/mobileapp/getnewji.php":
			json(ex, newEpisodes(q.get("ids")));
			return;
		case "/mobileapp/content.php":
			Map<String, Object> show = show(num(q.get("id")));
			if (show == null) {
				send(ex, 404, "text/plain", new byte[0]);
			} else {
				json(ex, detail(show));
			}
			return;
		case "/mobileapp/favorites.php":
		case "/mobileapp/playcount.php":
		case "/mobileapp/posterr.php":
		case "/pmt/feed_entry.php":
		case "/mobileapp/gbook.php":
			System.out.println("stub-server: report " + path + " " + q);
			send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
			return;
		case "/resolve.php":
			json(ex, resolve(q.get("src"), num(q.get("vid"))));
			return;
		default:
			media(ex, path);
		}
	}

	// ---- media: web pages, HLS playlists and segments, plain files ----

	private static void media(HttpExchange ex, String path) throws IOException {
		Map<String, Object> cfg = map(data.get("media"));
		int segments = num(cfg.get("segments"));
		String[] parts = path.split("[/.]");
		int vid = num(parts.length > 2 ? parts[2] : "");
		Map<String, Object> show = show(vid / 1000);
		boolean episode = show != null && vid % 1000 >= 1 && vid % 1000 <= num(show.get("episodes"));
		if (path.startsWith("/page/")) {
			html(ex, episode ? show.get("title") + " 第" + vid % 1000 + "集" : "动画资讯",
					episode ? "<video src=\"" + VIDEO + "media/" + vid + ".mp4\" controls></video>" : "<p>本周新番导视</p>");
		} else if (episode && path.equals("/hls/" + vid + ".m3u8")) {
			StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n");
			for (int i = 0; i < segments; i++) {
				sb.append("#EXTINF:10.0,\n").append(VIDEO).append("hls/").append(vid).append('/').append(i).append(".ts\n");
			}
			sb.append("#EXT-X-ENDLIST\n");
			range(ex, "application/vnd.apple.mpegurl", sb.toString().getBytes(StandardCharsets.UTF_8));
		} else if (episode && path.matches("/hls/\\d+/\\d+\\.ts") && num(parts[3]) < segments) {
			range(ex, "video/mp2t", ts(num(cfg.get("segmentPackets"))));
		} else if (episode && path.equals("/media/" + vid + ".mp4")) {
			range(ex, "video/mp4", mp4(num(cfg.get("fileBytes"))));
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}

	/** MPEG-TS: a PAT, a PMT for one H.264 stream, then null packets. */
	static byte[] ts(int packets) {
		byte[] out = new byte[188 * packets];
		Arrays.fill(out, (byte) 0xFF);
		byte[][] tables = {{0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00},
				{0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
						0x1B, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00}};
		for (int p = 0; p < packets; p++) {
			int o = p * 188;
			int pid = p == 0 ? 0 : p == 1 ? 0x1000 : 0x1FFF;
			out[o] = 0x47;
			out[o + 1] = (byte) ((p < 2 ? 0x40 : 0) | pid >> 8);
			out[o + 2] = (byte) pid;
			out[o + 3] = 0x10;
			if (p < 2) {
				byte[] t = tables[p];
				out[o + 4] = 0;
				System.arraycopy(t, 0, out, o + 5, t.length);
				int crc = 0xFFFFFFFF;
				for (byte b : t) {
					crc ^= (b & 0xFF) << 24;
					for (int k = 0; k < 8; k++) {
						crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
					}
				}
				for (int k = 0; k < 4; k++) {
					out[o + 5 + t.length + k] = (byte) (crc >>> 24 - 8 * k);
				}
			}
		}
		return out;
	}

	/** An ISO media file of the given size: ftyp box, then one mdat box of zeros. */
	static byte[] mp4(int size) {
		byte[] out = new byte[size];
		byte[] ftyp = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
		System.arraycopy(ftyp, 0, out, 0, ftyp.length);
		int mdat = size - ftyp.length;
		byte[] head = {(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'};
		System.arraycopy(head, 0, out, ftyp.length, head.length);
		return out;
	}

	/** A solid placeholder: a colour taken from the file name, a lighter disc in the middle; size from "_WxH." in the name. */
	static byte[] png(String name) throws IOException {
		Matcher m = SIZE.matcher(name);
		int w = m.find() ? Integer.parseInt(m.group(1)) : 300;
		int h = m.find(0) ? Integer.parseInt(m.group(2)) : 200;
		String key = m.find(0) ? name.substring(0, m.start()) : name;
		int id = key.replaceAll("\\D", "").isEmpty() ? key.hashCode() : Integer.parseInt(key.replaceAll("\\D", "")) + key.length();
		float hue = Math.floorMod(id * 47, 360) / 60f;
		float x = 1 - Math.abs(hue % 2 - 1);
		float[][] rgb = {{1, x, 0}, {x, 1, 0}, {0, 1, x}, {0, x, 1}, {x, 0, 1}, {1, 0, x}};
		float[] c = rgb[(int) hue];
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			int r = Math.min(w, h) / 4;
			for (int y = 0; y < h; y++) {
				z.write(0);
				for (int i = 0; i < w; i++) {
					boolean disc = (i - w / 2) * (i - w / 2) + (y - h / 2) * (y - h / 2) <= r * r;
					for (float v : c) {
						z.write(disc ? 230 - (int) (v * 60) : 70 + (int) (v * 150));
					}
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		for (long v : new long[] {body.length, -1, crc.getValue()}) {
			if (v == -1) {
				out.write(t, 0, 4);
				out.write(body, 0, body.length);
			} else {
				out.write(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v}, 0, 4);
			}
		}
	}

	// ---- answers computed from data.json ----

	static List<Object> shows() {
		return list(data.get("shows"));
	}

	static Map<String, Object> show(int id) {
		for (Object s : shows()) {
			if (num(map(s).get("id")) == id) {
				return map(s);
			}
		}
		return null;
	}

	static String latest(Map<String, Object> s) {
		return "第" + num(s.get("episodes")) + "集";
	}

	static String cover(Map<String, Object> s) {
		return IMG + "cover/" + s.get("id") + "_300x" + s.get("h") + ".png";
	}

	static String tags(Map<String, Object> s) {
		StringBuilder sb = new StringBuilder();
		for (Object code : list(s.get("cats"))) {
			for (Object c : list(data.get("categories"))) {
				if (code.equals(map(c).get("code"))) {
					sb.append(sb.length() > 0 ? " " : "").append(map(c).get("title"));
				}
			}
		}
		return sb.toString();
	}

	static String pubdate(Map<String, Object> s) {
		return String.valueOf(System.currentTimeMillis() / 1000 - num(s.get("updated")) * 86400L);
	}

	/** The media object the home feed, lists and search results share. */
	static Map<String, Object> media(Map<String, Object> s) {
		return obj("ID", s.get("id"), "title", s.get("title"), "shorttitle", s.get("short"), "writer", s.get("writer"),
				"litpic", cover(s), "litpic2", IMG + "wide/" + s.get("id") + "_640x280.png", "pubdate", pubdate(s),
				"click", s.get("click"), "zt", s.get("zt"), "newjititle", latest(s), "tags", tags(s));
	}

	static Map<String, Object> home() {
		List<Object> banners = new ArrayList<>();
		for (Object o : list(data.get("banners"))) {
			Map<String, Object> b = map(o);
			int n = banners.size() + 1;
			banners.add(obj("id", n, "title", b.get("title"), "picurl", IMG + "banner/" + n + "_640x280.png",
					"ctype", b.get("ctype"), "content", b.get("content"), "paixu", n));
		}
		List<Object> commend = new ArrayList<>();
		for (Object o : list(null, "senddate")) {
			Map<String, Object> s = map(o);
			Map<String, Object> m = media(s);
			m.put("k3appurl", s.containsKey("k3appurl") ? s.get("k3appurl") : "");
			m.put("litpic_width", 300);
			m.put("litpic_height", s.get("h"));
			commend.add(m);
		}
		return obj("huandeng", banners, "commend", commend);
	}

	static List<Object> categories() {
		List<Object> out = new ArrayList<>();
		for (Object o : list(data.get("categories"))) {
			Map<String, Object> c = map(o);
			out.add(obj("title", c.get("title"), "pic", "cate/" + c.get("code") + "_300x200.png",
					"key", "list.php?content=" + c.get("code") + "&orderby=senddate"));
		}
		return out;
	}

	/** Shows of one category code (none or "0": all), newest first, or most clicked first for orderby=click. */
	static List<Object> list(String content, String orderby) {
		List<Object> out = new ArrayList<>();
		for (Object s : shows()) {
			if (content == null || content.isEmpty() || "0".equals(content) || list(map(s).get("cats")).contains(content)) {
				out.add(s);
			}
		}
		out.sort(Comparator.comparingInt(s -> "click".equals(orderby) ? -num(map(s).get("click")) : num(map(s).get("updated"))));
		return out;
	}

	static List<Object> search(String word) {
		List<Object> out = new ArrayList<>();
		for (Object o : shows()) {
			Map<String, Object> s = map(o);
			String text = s.get("title") + " " + s.get("short") + " " + s.get("writer") + " " + tags(s);
			if (word != null && !word.trim().isEmpty() && text.toLowerCase().contains(word.trim().toLowerCase())) {
				out.add(s);
			}
		}
		return out;
	}

	/** Pages of pageSize media objects; pages 0 and 1 are both the first page; past the end an empty array. */
	static List<Object> page(List<Object> shows, String page) {
		int size = num(data.get("pageSize"));
		int from = (Math.max(num(page), 1) - 1) * size;
		List<Object> out = new ArrayList<>();
		for (int i = from; i < Math.min(from + size, shows.size()); i++) {
			out.add(media(map(shows.get(i))));
		}
		return out;
	}

	static List<Object> tips(String word) {
		List<Object> out = new ArrayList<>();
		for (Object o : search(word)) {
			Map<String, Object> s = map(o);
			if (out.size() < 10) {
				out.add(obj("id", s.get("id"), "tit", s.get("title"), "link", "content.php?id=" + s.get("id"),
						"cur", latest(s), "purl", cover(s)));
			}
		}
		return out;
	}

	/** Seven arrays, Sunday first. */
	static List<Object> week() {
		List<Object> days = new ArrayList<>();
		for (int d = 0; d < 7; d++) {
			List<Object> day = new ArrayList<>();
			for (Object o : shows()) {
				Map<String, Object> s = map(o);
				if (s.containsKey("weekday") && num(s.get("weekday")) == d) {
					String code = String.valueOf(list(s.get("cats")).get(0));
					day.add(obj("ID", s.get("id"), "typeid", num(code.split("_")[0]), "title", s.get("title"),
							"arc_title", latest(s), "litpic", cover(s)));
				}
			}
			days.add(day);
		}
		return days;
	}

	static List<Object> newEpisodes(String ids) {
		List<Object> out = new ArrayList<>();
		for (String id : String.valueOf(ids).split(",")) {
			Map<String, Object> s = show(num(id));
			if (s != null) {
				out.add(obj("id", s.get("id"), "newjititle", latest(s)));
			}
		}
		return out;
	}

	/** Play key of one episode: "source$resolverUrl" pairs joined by "#" (see util.AppUtils.parseVideoLinks). */
	static String playkey(Map<String, Object> s, int vid) {
		StringBuilder sb = new StringBuilder();
		for (Object src : list(s.get("sources"))) {
			sb.append(sb.length() > 0 ? "#" : "").append(src).append('$').append(VIDEO).append("resolve.php?src=")
					.append(src).append("&vid=").append(vid);
		}
		return sb.toString();
	}

	static Map<String, Object> detail(Map<String, Object> s) {
		Map<String, Object> d = media(s);
		d.put("content", String.join(",", Arrays.asList(list(s.get("cats")).toArray(new String[0]))));
		d.put("zt_read", s.get("zt_read"));
		d.put("js", s.get("intro"));
		List<Object> similar = new ArrayList<>();
		for (Object o : list(null, "click")) {
			Map<String, Object> r = map(o);
			boolean shared = false;
			for (Object c : list(r.get("cats"))) {
				shared |= list(s.get("cats")).contains(c);
			}
			if (shared && r != s && similar.size() < 6) {
				similar.add(obj("ID", r.get("id"), "title", r.get("title"), "litpic", cover(r), "source", latest(r),
						"zt", r.get("zt"), "zt_read", r.get("zt_read"), "tags", tags(r)));
			}
		}
		d.put("likedm", similar);
		List<Object> episodes = new ArrayList<>();
		for (int n = 1; n <= num(s.get("episodes")); n++) {
			int vid = num(s.get("id")) * 1000 + n;
			episodes.add(obj("ID", vid, "title", "第" + n + "集", "playkey", playkey(s, vid), "playurl", VIDEO + "page/" + vid + ".html"));
		}
		d.put("playList", episodes);
		return d;
	}

	/** The resolver: source "qq" answers one plain file, every other source an HLS playlist. */
	static Map<String, Object> resolve(String src, int vid) {
		Map<String, Object> s = show(vid / 1000);
		if (s == null || !list(s.get("sources")).contains(src) || vid % 1000 < 1 || vid % 1000 > num(s.get("episodes"))) {
			return obj("status", 1, "data", obj("type", "", "url", ""));
		}
		boolean file = "qq".equals(src);
		return obj("status", 0, "data", obj("type", file ? "mp4" : "m3u8",
				"url", VIDEO + (file ? "media/" + vid + ".mp4" : "hls/" + vid + ".m3u8")));
	}

	// ---- HTTP plumbing ----

	private static void json(HttpExchange ex, Object value) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
	}

	private static void html(HttpExchange ex, String title, String body) throws IOException {
		send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
				+ "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}

	/** Sends bytes honouring "Range: bytes=a-" (the only form the app sends). */
	private static void range(HttpExchange ex, String type, byte[] bytes) throws IOException {
		String r = ex.getRequestHeaders().getFirst("Range");
		if (r == null) {
			send(ex, 200, type, bytes);
			return;
		}
		int from = num(r.substring(6, r.indexOf('-')));
		if (from >= bytes.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
			send(ex, 416, type, new byte[0]);
			return;
		}
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
		send(ex, 206, type, Arrays.copyOfRange(bytes, from, bytes.length));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/** Query or form parameters, percent-encoded UTF-8. */
	static Map<String, String> params(String query) {
		Map<String, String> out = new LinkedHashMap<>();
		if (query == null || query.isEmpty()) {
			return out;
		}
		for (String kv : query.split("&")) {
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq);
			out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return out;
	}

	private static byte[] read(InputStream in) throws IOException {
		try (InputStream i = in) {
			return i.readAllBytes();
		}
	}

	static int num(Object o) {
		if (o instanceof Number) {
			return ((Number) o).intValue();
		}
		try {
			return Integer.parseInt(String.valueOf(o).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return (Map<String, Object>) o;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return (List<Object>) o;
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}
}
