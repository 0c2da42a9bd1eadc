/*
 * Takes each request through handle, which reads the parameters (a GET query kept raw, a POST form
 * body url-decoded), then answer, which names the route from path, method and retrieve_type, logs
 * it as a Call, finds the caller by session_id and builds the reply from the in-memory lists.
 * Replies are ordered maps made by obj, ok and error, then turned into JSON text; a
 * RuntimeException on the way, such as bad JSON in commits or images, becomes error 400. answer
 * and the test views lock on the server itself. start must come before port, base or stop;
 * /images/ serves back what ImageLoadTask kept in target/uploads.
 */
package com.veltadex.pregnant.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's API server, which is not available here. Serves the routes of
 * env/ApiRouteMap and data/net/ApiUrlMap (paths /bbt/... and /apis/...) on 127.0.0.1, keeping
 * accounts, sessions, synced records, posts, replies, notices and feedback in memory; boards and
 * topics start from seed.json beside this class. Every answer is HTTP 200 with the JSON the app's
 * parsers (json/parser) read: {"ok":true,...} or {"ok":false,"error","error_code"}.
 * Point the app at it with the system property api.base = base().
 */
public final class ApiServer implements HttpHandler {

	public record Account(String id, String address, String nickname, String password, String dateCreated) {}

	public record Post(String id, String boardId, Account author, String title, String content, Object images,
			String dateCreated) {}

	public record Reply(String id, String postId, Account author, int floor, String content, Object images,
			String dateCreated) {}

	/** One request received: the app's route name and its parameters. */
	public record Call(String route, Map<String, String> params) {}

	private record Commit(int version, List<?> items) {}

	private static final class Notice {
		final Account to;
		final Reply reply;
		final String quote;
		boolean read;

		Notice(Account to, Reply reply, String quote) {
			this.to = to;
			this.reply = reply;
			this.quote = quote;
		}
	}

	/** Page size used when a request sends limit 0 or none. */
	private static final int PAGE = 20;
	private static final String IMAGES = "/images/";
	private static final Path UPLOADS = Path.of("target", "uploads");
	private static final Map<String, String> ROUTES = Map.ofEntries(
			Map.entry("/bbt/register.json", "accountregist"), Map.entry("/bbt/login.json", "accountlogin"),
			Map.entry("/bbt/password.json", "password"), Map.entry("/bbt/record.json", "syncrecord"),
			Map.entry("/bbt/forum/board.json", "board"),
			Map.entry("/apis/topic.json", "hometopic"), Map.entry("/apis/topic_article.json", "topicarticle"),
			Map.entry("/bbt/notice.json", "notice"), Map.entry("/bbt/notice/count.json", "noticecount"),
			Map.entry("/bbt/feedback.json", "feedback"));

	private HttpServer http;
	private final List<Account> accounts = new ArrayList<>();
	private final Map<String, Account> sessions = new HashMap<>();
	private final Map<String, List<Commit>> commits = new HashMap<>();
	private final List<Map<String, Object>> boards = new ArrayList<>();
	private final List<Map<String, Object>> topics = new ArrayList<>();
	private final Map<String, Object> headline;
	private final List<Post> posts = new ArrayList<>();
	private final List<Reply> replies = new ArrayList<>();
	private final List<Notice> notices = new ArrayList<>();
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private final List<Call> calls = new ArrayList<>();

	@SuppressWarnings("unchecked")
	private ApiServer() throws IOException {
		Map<String, Object> seed;
		try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
			seed = (Map<String, Object>) parse(new String(in.readAllBytes(), UTF_8));
		}
		headline = (Map<String, Object>) seed.get("headline");
		boards.addAll((List<Map<String, Object>>) seed.get("boards"));
		// Each article carries its column's name, name_format, icon and topic_id, as the article table does.
		for (Map<String, Object> topic : (List<Map<String, Object>>) seed.get("topics")) {
			List<Map<String, Object>> articles = new ArrayList<>();
			for (Map<String, Object> a : (List<Map<String, Object>>) topic.get("articles")) {
				Map<String, Object> article = obj("name", topic.get("name"), "name_format", topic.get("name_format"),
						"icon", topic.get("icon"), "topic_id", topic.get("id"));
				article.putAll(a);
				articles.add(article);
			}
			topic.put("articles", articles);
			topics.add(topic);
		}
	}

	/** Starts a server on 127.0.0.1 at port (0 picks a free port). */
	public static ApiServer start(int port) {
		try {
			ApiServer server = new ApiServer();
			server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.http.createContext("/", server);
			server.http.createContext(IMAGES, server::image);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String base() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	// ------------------------------ read-only views for tests ------------------------------

	public synchronized List<Account> accounts() {
		return List.copyOf(accounts);
	}

	public synchronized List<Post> posts() {
		return List.copyOf(posts);
	}

	public synchronized List<Reply> replies() {
		return List.copyOf(replies);
	}

	public synchronized List<Map<String, String>> feedback() {
		return List.copyOf(feedback);
	}

	public synchronized List<Call> requests() {
		return List.copyOf(calls);
	}

	/** The record items (item_name, item_value, date_record, date_sync) the account has synced, oldest first. */
	public synchronized List<Object> commits(String address) {
		List<Object> items = new ArrayList<>();
		for (Account a : accounts) {
			if (a.address().equals(address)) {
				commits.getOrDefault(a.id(), List.of()).forEach(c -> items.addAll(c.items()));
			}
		}
		return items;
	}

	// ------------------------------------ HTTP ------------------------------------

	@Override
	public void handle(HttpExchange ex) throws IOException {
		boolean post = "POST".equals(ex.getRequestMethod());
		Map<String, String> p = new LinkedHashMap<>();
		// GET: the app appends k=v& unencoded; POST: a form body, url-encoded.
		String query = post ? new String(ex.getRequestBody().readAllBytes(), UTF_8) : ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				p.put(pair.substring(0, eq), post ? URLDecoder.decode(value, UTF_8) : value);
			}
		}
		String body;
		try {
			body = new JSONObject(answer(ex.getRequestURI().getPath(), post, p)).toString();
		} catch (RuntimeException e) {
			body = new JSONObject(error("400", "请求参数错误: " + e.getMessage())).toString();
		}
		byte[] bytes = body.getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String route(String path, boolean post, Map<String, String> p) {
		if (path.equals("/bbt/forum/post.json")) {
			// postdetail is the read that sends no retrieve_type
			return post ? "postcreate" : "hot_post".equals(p.get("retrieve_type")) ? "hotpost"
					: p.containsKey("retrieve_type") ? "post" : "postdetail";
		} else if (path.equals("/bbt/forum/reply.json")) {
			return post ? "replycreate" : "replyarray";
		}
		return ROUTES.getOrDefault(path, path);
	}

	private synchronized Map<String, Object> answer(String path, boolean post, Map<String, String> p) {
		String route = route(path, post, p);
		calls.add(new Call(route, Map.copyOf(p)));
		Account me = sessions.get(p.get("session_id"));
		switch (route) {
		case "accountregist":
			if (find(p.get("address")) != null) {
				return error("288042", "邮箱地址已经使用");
			}
			for (Account a : accounts) {
				if (a.nickname().equals(p.get("nickname"))) {
					return error("288008", "用户名已经存在");
				}
			}
			Account created = new Account(String.valueOf(accounts.size() + 1), p.get("address"), p.get("nickname"),
					p.get("password"), now());
			accounts.add(created);
			return signIn(created);
		case "accountlogin": {
			Account a = find(p.get("address"));
			if (a == null) {
				return error("288001", "账号错误");
			}
			return a.password().equals(p.get("password")) ? signIn(a) : error("288009", "密码错误");
		}
		case "password":
			return find(p.get("address")) == null ? error("288001", "账号错误") : ok();
		case "feedback":
			feedback.add(Map.copyOf(p));
			return ok();
		case "syncrecord":
			return me == null ? noSession() : sync(me, p);
		case "board": {
			List<Object> result = new ArrayList<>();
			for (Map<String, Object> b : boards) {
				Map<String, Object> board = new LinkedHashMap<>(b);
				board.put("posts_count", posts.stream().filter(x -> x.boardId().equals(b.get("id"))).count());
				result.add(board);
			}
			return ok("result", result);
		}
		case "post": {
			if (board(p.get("board_id")) == null) {
				return error("404", "版块不存在");
			}
			List<Object> result = new ArrayList<>();
			for (int i = posts.size() - 1; i >= 0; i--) {
				if (posts.get(i).boardId().equals(p.get("board_id"))) {
					result.add(json(posts.get(i)));
				}
			}
			return page(p, result);
		}
		case "hotpost": {
			// the posts with the most replies first, newer first among equals
			List<Post> hot = new ArrayList<>(posts);
			Collections.reverse(hot);
			hot.sort(Comparator.comparingInt((Post x) -> -repliesOf(x.id()).size()));
			return page(p, hot.stream().map(x -> (Object) json(x)).toList());
		}
		case "postdetail": {
			Post x = post(p.get("post_id"));
			if (x == null) {
				return error("404", "帖子不存在");
			}
			Map<String, Object> detail = json(x);
			List<Reply> all = repliesOf(x.id());
			detail.put("replies", all.subList(0, Math.min(PAGE, all.size())).stream().map(this::json).toList());
			return ok("result", List.of(detail));
		}
		case "replyarray":
			return post(p.get("post_id")) == null ? error("404", "帖子不存在")
					: page(p, repliesOf(p.get("post_id")).stream().map(r -> (Object) json(r)).toList());
		case "postcreate": {
			if (me == null) {
				return noSession();
			}
			if (board(p.get("board_id")) == null) {
				return error("404", "版块不存在");
			}
			Post x = new Post(String.valueOf(posts.size() + 1), p.get("board_id"), me, p.get("title"), p.get("content"),
					images(p.get("images")), now());
			posts.add(x);
			return ok("result", json(x));
		}
		case "replycreate":
			return me == null ? noSession() : reply(me, p);
		case "notice": {
			if (me == null) {
				return noSession();
			}
			// each notice is delivered once: the app appends what it receives
			List<Object> result = new ArrayList<>();
			for (Notice n : notices) {
				if (n.to == me && !n.read) {
					n.read = true;
					Reply r = n.reply;
					result.add(obj("quote", n.quote, "relations", obj("post", obj("id", r.postId()), "reply",
							obj("floor", r.floor(), "content", r.content(), "images", r.images(), "date_created",
									r.dateCreated(), "author", obj("id", r.author().id(), "nickname", r.author().nickname())))));
				}
			}
			return ok("limit", Math.max(PAGE, result.size()), "offset", 0, "total", result.size(), "result", result);
		}
		case "noticecount": {
			if (me == null) {
				return noSession();
			}
			long unread = notices.stream().filter(n -> n.to == me && !n.read).count();
			long read = notices.stream().filter(n -> n.to == me && n.read).count();
			return ok("result", obj("unread_count", unread, "read_count", read));
		}
		case "hometopic": {
			// element 0 is the headline; each column carries exactly two articles
			List<Object> result = new ArrayList<>();
			result.add(obj("articles", List.of(headline)));
			for (Map<String, Object> t : topics) {
				List<?> articles = (List<?>) t.get("articles");
				result.add(obj("id", t.get("id"), "name", t.get("name"), "name_format", t.get("name_format"), "icon",
						t.get("icon"), "articles", articles.subList(0, 2)));
			}
			return ok("result", result);
		}
		case "topicarticle":
			for (Map<String, Object> t : topics) {
				if (t.get("id").equals(p.get("topic_id"))) {
					return page(p, (List<?>) t.get("articles"));
				}
			}
			return error("404", "专栏不存在");
		default:
			return error("404", "没有这个接口");
		}
	}

	// ------------------------------------ jobs ------------------------------------

	/**
	 * Keeps the commits sent as a new version of the account's records and answers with the oldest
	 * version newer than the client's, its own included. version is that version while
	 * more remain, else server_version, so the client's loop (re-sync while they differ) ends.
	 */
	private Map<String, Object> sync(Account me, Map<String, String> p) {
		List<Commit> log = commits.computeIfAbsent(me.id(), k -> new ArrayList<>());
		List<?> sent = (List<?>) parse(p.getOrDefault("commits", "[]"));
		if (!sent.isEmpty()) {
			log.add(new Commit(log.size() + 1, sent));
		}
		int since = num(p.get("version"), 0);
		List<Commit> newer = log.stream().filter(c -> c.version() > since).toList();
		int version = newer.size() > 1 ? newer.get(0).version() : log.size();
		List<?> items = newer.isEmpty() ? List.of() : newer.get(0).items();
		return ok("result", obj("server_version", log.size(), "version", version, "commits", List.of(items)));
	}

	/** Adds the reply and tells the author of the floor replied to (0 = the post) with a notice. */
	private Map<String, Object> reply(Account me, Map<String, String> p) {
		Post x = post(p.get("post_id"));
		if (x == null) {
			return error("404", "帖子不存在");
		}
		List<Reply> earlier = repliesOf(x.id());
		Reply r = new Reply(String.valueOf(replies.size() + 1), x.id(), me, earlier.size() + 1, p.get("content"),
				images(p.get("images")), now());
		replies.add(r);
		Account to = x.author();
		String quote = x.content();
		for (Reply e : earlier) {
			if (e.floor() == num(p.get("floor"), 0)) {
				to = e.author();
				quote = e.content();
			}
		}
		if (to != me) {
			notices.add(new Notice(to, r, quote));
		}
		return ok("result", json(r));
	}

	private Map<String, Object> signIn(Account a) {
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(session, a);
		return ok("session_id", session, "result", obj("id", a.id(), "date_created", a.dateCreated(),
				"date_nickname_updated", a.dateCreated(), "nickname", a.nickname(), "email", obj("date_created",
						a.dateCreated(), "random_code", UUID.randomUUID().toString().substring(0, 8),
						"date_last_signed_in", now(), "is_verified", false, "address", a.address())));
	}

	/** The uploaded images ({width,height,filemd5,format}) with the url each is served at. */
	@SuppressWarnings("unchecked")
	private List<Object> images(String text) {
		List<Object> result = new ArrayList<>();
		for (Object o : (List<?>) parse(text == null ? "[]" : text)) {
			Map<String, Object> image = new LinkedHashMap<>((Map<String, Object>) o);
			image.put("url", base() + IMAGES + image.get("filemd5") + "." + image.getOrDefault("format", "jpg"));
			result.add(image);
		}
		return result;
	}

	/**
	 * Answers GET /images/<name> with the file the upload stand-in (com.upload.task.ImageLoadTask)
	 * kept under that name in target/uploads, or 404.
	 */
	private void image(HttpExchange ex) throws IOException {
		Path file = UPLOADS.resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
		byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
		ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			if (bytes != null) {
				out.write(bytes);
			}
		}
	}

	// ----------------------------------- helpers -----------------------------------

	private Map<String, Object> json(Post x) {
		String content = x.content() == null ? "" : x.content();
		return obj("id", x.id(), "title", x.title(), "is_sticky", false, "replies_count", repliesOf(x.id()).size(),
				"date_created", x.dateCreated(), "images", x.images(), "summary",
				content.substring(0, Math.min(50, content.length())), "content", content, "author", author(x.author()));
	}

	private Map<String, Object> json(Reply r) {
		return obj("id", r.id(), "content", r.content(), "images", r.images(), "date_created", r.dateCreated(),
				"floor", r.floor(), "author", author(r.author()));
	}

	private static Map<String, Object> author(Account a) {
		return obj("id", a.id(), "nickname", a.nickname(), "status", "normal");
	}

	private Account find(String address) {
		return accounts.stream().filter(a -> a.address().equals(address)).findFirst().orElse(null);
	}

	private Map<String, Object> board(String id) {
		return boards.stream().filter(b -> b.get("id").equals(id)).findFirst().orElse(null);
	}

	private Post post(String id) {
		return posts.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
	}

	private List<Reply> repliesOf(String postId) {
		return replies.stream().filter(r -> r.postId().equals(postId)).toList();
	}

	/** One page of the list; limit 0 (or none) means the default page size. */
	private static Map<String, Object> page(Map<String, String> p, List<?> all) {
		int offset = Math.max(0, num(p.get("offset"), 0));
		int limit = num(p.get("limit"), 0) > 0 ? num(p.get("limit"), 0) : PAGE;
		List<?> part = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
		return ok("limit", limit, "offset", offset, "total", all.size(), "result", part);
	}

	/** The JSON text as plain maps, lists, strings, numbers and booleans. */
	private static Object parse(String text) {
		try {
			return plain(new JSONTokener(text).nextValue());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Object plain(Object value) {
		if (value instanceof JSONObject o) {
			Map<String, Object> m = new LinkedHashMap<>();
			o.keys().forEachRemaining(k -> m.put(k, plain(o.opt(k))));
			return m;
		} else if (value instanceof JSONArray a) {
			List<Object> l = new ArrayList<>();
			for (int i = 0; i < a.length(); i++) {
				l.add(plain(a.opt(i)));
			}
			return l;
		}
		return value;
	}

	private static int num(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static String now() {
		return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS)
				.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
	}

	private static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < keysAndValues.length; k += 2) {
			m.put((String) keysAndValues[k], keysAndValues[k + 1]);
		}
		return m;
	}

	private static Map<String, Object> ok(Object... keysAndValues) {
		Map<String, Object> m = obj("ok", true);
		m.putAll(obj(keysAndValues));
		return m;
	}

	private static Map<String, Object> error(String code, String text) {
		return obj("ok", false, "error", text, "error_code", code);
	}

	private static Map<String, Object> noSession() {
		return error("401", "请先登录");
	}
}
