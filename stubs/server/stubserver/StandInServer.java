// Stand-in for the app's server, written for the tests and the start command. The real server
// can't be had; this one serves the endpoints the app calls (HTTPS on 127.0.0.1:443, both
// api.reader-site.example and reader-site.example) and keeps real state in memory. Books and
// chapters come from stubs/server/seed.json. No canned answers: every reply is computed from the
// request and the state.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final String SITE = "https://reader-site.example";
    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static StandInServer instance;

    private final HttpsServer server;
    final Attestation attestation = new Attestation(this);
    private final JsonObject seed;

    // ---- state (all access under synchronized(this)) ----
    static final class User { int id; String email, nickname, role = "user", createdAt; long cents; boolean banned; String banReason = "", banTime = ""; }
    static final class Token { int userId; String device; boolean replaced; }
    static final class Code { String code; long expires, sentAt; int tries; }
    static final class Book { int id, views; String title, author, status, description, updated_at; List<String> tags, lists; List<Chapter> chapters; } // as in seed.json
    static final class Chapter { int id, bookId, sort; String title; double price; long priceCents; List<String> paragraphs; List<List<String>> shards; }
    static final class Order { String tradeNo, gateway, launchToken, status = "pending", createdAt; int userId; long cents, createdMs; }
    static final class Msg { int id, userId; Integer replyTo; String content = "", imageUrl, createdAt, updatedAt; boolean deleted; }
    static final class Event { long seq; int msgId; boolean deleted; }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Integer> phpSessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<String> mailLog = new ArrayList<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final Map<Integer, Chapter> chapters = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> shelves = new HashMap<>();
    final Set<String> purchases = new HashSet<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final TreeMap<Integer, Msg> chat = new TreeMap<>();
    final List<Event> events = new ArrayList<>();
    final Map<Integer, String> mutes = new HashMap<>();
    final Map<Integer, Integer> readMarks = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> heartbeats = new HashMap<>();
    final Map<String, String[]> google = new HashMap<>(); // rid -> {code_challenge, email, code, createdMs}
    Integer pinnedId;
    long eventSeq;
    int nextUserId = 1, nextMsgId = 1;
    int versionCode = 91; String versionName = "1.7.8", updateLog = "", downloadUrl = "", apkSha256 = ""; long apkSize; boolean forceUpdate;
    Map<String, Object> announcement; // what /api/announcement.php serves; null: none
    String xorDigest = "SHA-256", xorPassphrase = hex(16); // this server's own xor-v1 secret (the app's is blanked)

    private StandInServer(int port) throws Exception {
        seed = JsonParser.parseString(Files.readString(findFile("stubserver.seed", "stubs/server/seed.json").toPath())).getAsJsonObject();
        loadSeed();
        File ks = findKeystore();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stand-in-server"); t.setDaemon(true); return t; }));
        server.start();
        log("listening on https://127.0.0.1:" + port + " (api.reader-site.example, reader-site.example)");
    }

    /** Starts the stand-in once per JVM (port from -Dstubserver.port, default 443) and returns it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try { instance = new StandInServer(Integer.getInteger("stubserver.port", 443)); }
            catch (Exception e) { throw new IllegalStateException("stand-in server failed to start: " + e, e); }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) { instance.server.stop(0); instance = null; }
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    private static File findFile(String prop, String rel) {
        String p = System.getProperty(prop);
        if (p != null) return new File(p);
        for (String pre : new String[]{"", "../", "../../"}) { File f = new File(pre + rel); if (f.isFile()) return f; }
        throw new IllegalStateException("not found: " + rel + " (set -D" + prop + ")");
    }

    private static File findKeystore() throws Exception {
        String p = System.getProperty("stubserver.keystore");
        if (p == null && String.valueOf(System.getProperty("javax.net.ssl.trustStore")).endsWith("stub-server.p12")) p = System.getProperty("javax.net.ssl.trustStore");
        File f = new File(p != null ? p : "target/stub-server.p12");
        if (!f.isFile()) {
            File script = findFile("stubserver.certscript", "stubs/server/make-cert.sh");
            new ProcessBuilder("bash", script.getPath(), f.getAbsoluteFile().getParent()).inheritIO().start().waitFor();
        }
        return f;
    }

    // ======================= test hooks =======================

    /** The last email code sent to this address (null if none), as a mail sink would show it. */
    public synchronized String lastCodeFor(String email) { Code c = codes.get(norm(email)); return c == null ? null : c.code; }
    public synchronized List<String> mailLog() { return new ArrayList<>(mailLog); }
    /** Marks an order paid and credits the user's balance once. */
    public synchronized void markPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null) throw new IllegalArgumentException("no order " + tradeNo);
        if (!o.status.equals("paid")) { o.status = "paid"; users.get(o.userId).cents += o.cents; log("order " + tradeNo + " marked paid"); }
    }
    public synchronized String orderStatus(String tradeNo) { Order o = orders.get(tradeNo); return o == null ? null : statusOf(o); }
    public synchronized List<String> tradeNos() { return new ArrayList<>(orders.keySet()); }
    public synchronized int ensureUser(String email, String nickname) { return user(email, nickname).id; }
    /** Issues a login token as login_with_code would; a token for another non-empty device replaces the user's older ones. */
    public synchronized String loginToken(String email, String device) { return issueToken(user(email, null), device); }
    public String loginToken(String email) { return loginToken(email, ""); }
    public synchronized void setRole(String email, String role) { user(email, null).role = role; }
    public synchronized void setBalance(String email, double yuan) { user(email, null).cents = Math.round(yuan * 100); }
    public synchronized double balanceOf(String email) { return user(email, null).cents / 100.0; }
    public synchronized void banUser(String email, String reason) { User u = user(email, null); u.banned = true; u.banReason = reason; u.banTime = now(); }
    public synchronized void unbanUser(String email) { user(email, null).banned = false; }
    public synchronized int addChatMessageAs(String email, String text) { return postMsg(user(email, null), text, null, null).id; }
    public synchronized void muteUser(String email, String duration) { mutes.put(user(email, null).id, muteUntil(duration)); }
    public synchronized List<Integer> bookshelfOf(String email) { return new ArrayList<>(shelves.getOrDefault(user(email, null).id, new LinkedHashSet<>())); }
    public synchronized boolean hasPurchased(String email, int chapterId) { return purchases.contains(user(email, null).id + ":" + chapterId); }
    public synchronized void addPurchase(String email, int chapterId) { purchases.add(user(email, null).id + ":" + chapterId); }
    public synchronized void setXorSecret(String digest, String passphrase) { xorDigest = digest; xorPassphrase = passphrase; }
    /** Offers a version; a non-null apk is served at download_url with its sha256 and size. */
    public synchronized void setAppVersion(int code, String name, byte[] apk, boolean force, String log) {
        versionCode = code; versionName = name; forceUpdate = force; updateLog = log == null ? "" : log;
        if (apk == null) { downloadUrl = ""; apkSha256 = ""; apkSize = 0; return; }
        String path = "/downloads/reader-" + code + ".apk";
        files.put(path, apk); downloadUrl = SITE + path; apkSha256 = hexOf(sha256(apk)); apkSize = apk.length;
    }
    /** Serves this announcement at /api/announcement.php (title null: none); interval e.g. "daily", times may be null. */
    public synchronized void setAnnouncement(int id, String title, String content, String type, boolean enabled, String interval, String start, String end) {
        announcement = title == null ? null : m("id", id, "title", title, "content", content, "type", type, "enabled", enabled ? 1 : 0,
                "popup_interval", interval, "start_time", start, "end_time", end);
    }
    /** Acts as Google for a pending /api/google_auth_app.php request: links the email, returns the one-time code. */
    public synchronized String googleSignIn(String rid, String email) {
        String[] g = google.get(rid);
        if (g == null) throw new IllegalArgumentException("no pending google request " + rid);
        g[1] = norm(email); g[2] = hex(16); return g[2];
    }
    public Attestation attestation() { return attestation; }

    // ======================= plumbing =======================

    static final class Reply extends RuntimeException {
        final int status; final Object body; final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
        Reply header(String k, String v) { headers.put(k, v); return this; }
    }

    static final class Req {
        HttpExchange ex; String method, path, sid; Map<String, String> q = new LinkedHashMap<>(), f = new LinkedHashMap<>();
        Map<String, Object[]> parts = new LinkedHashMap<>(); byte[] body; boolean replacedToken;
        String h(String name) { String v = ex.getRequestHeaders().getFirst(name); return v == null ? "" : v.trim(); }
        String p(String name) { String v = f.get(name); if (v == null) v = q.get(name); if (v == null && parts.get(name) != null) v = new String((byte[]) parts.get(name)[2], StandardCharsets.UTF_8); return v == null ? "" : v.trim(); }
        int i(String name) { try { return Integer.parseInt(p(name)); } catch (NumberFormatException e) { return Integer.MIN_VALUE; } }
    }

    static Map<String, Object> m(Object... kv) { Map<String, Object> r = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.put((String) kv[i], kv[i + 1]); return r; }
    static Reply ok(Object... kv) { Map<String, Object> b = m("success", true); b.putAll(m(kv)); return new Reply(200, b); }
    static Reply fail(int status, String message, Object... kv) { Map<String, Object> b = m("success", false, "message", message); b.putAll(m(kv)); return new Reply(status, b); }

    private void handle(HttpExchange ex) {
        Req r = new Req(); r.ex = ex;
        Reply out;
        try {
            r.method = ex.getRequestMethod(); r.path = ex.getRequestURI().getRawPath();
            parseInto(r.q, ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { r.body = in.readAllBytes(); }
            String ct = r.h("Content-Type");
            if (ct.startsWith("application/x-www-form-urlencoded")) parseInto(r.f, new String(r.body, StandardCharsets.UTF_8));
            else if (ct.startsWith("multipart/form-data")) parseMultipart(r, ct);
            Matcher c = Pattern.compile("(?:^|;\\s*)PHPSESSID=([A-Za-z0-9]+)").matcher(r.h("Cookie"));
            r.sid = c.find() ? c.group(1) : null;
            synchronized (this) {
                if (r.sid == null || !phpSessions.containsKey(r.sid)) { r.sid = hex(16); phpSessions.put(r.sid, 0); ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + r.sid + "; path=/; secure; HttpOnly"); }
                out = route(r);
            }
        } catch (Reply rep) { out = rep; }
        catch (Exception e) { e.printStackTrace(); out = fail(500, "服务器内部错误"); }
        try {
            if (r.replacedToken) out.headers.putIfAbsent("X-App-Auth-Error", "session_replaced");
            out.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            byte[] data; String type;
            if (out.body instanceof byte[] b) { data = b; type = out.headers.getOrDefault("Content-Type", "application/octet-stream"); }
            else if (out.body instanceof String s) { data = s.getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8"; }
            else { data = GSON.toJson(out.body).getBytes(StandardCharsets.UTF_8); type = "application/json; charset=utf-8"; }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(out.status, r.method.equals("HEAD") ? -1 : data.length);
            try (OutputStream os = ex.getResponseBody()) { if (!r.method.equals("HEAD")) os.write(data); }
            log(r.method + " " + ex.getRequestHeaders().getFirst("Host") + r.path + " -> " + out.status);
        } catch (Exception e) { ex.close(); }
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.startsWith("/downloads/") || p.startsWith("/uploads/")) { byte[] b = files.get(p); if (b == null) return fail(404, "文件不存在"); return new Reply(200, b).header("Content-Type", p.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/" + p.substring(p.lastIndexOf('.') + 1).replace("jpg", "jpeg")); }
        return switch (p) {
            case "/api/hot_books.php" -> hotBooks(r);
            case "/api/search.php" -> search(r);
            case "/api/book_detail.php" -> bookDetail(r);
            case "/api/bookshelf.php" -> bookshelf(r);
            case "/api/get_chapter.php" -> getChapter(r);
            case "/api/get_chapter_key.php" -> attestation.chapterKey(r);
            case "/api/purchase_chapter.php" -> purchase(r);
            case "/api/send_verification_code.php" -> sendCode(r);
            case "/api/login_with_code.php" -> loginWithCode(r);
            case "/api/token_login.php" -> tokenLogin(r);
            case "/api/user_profile.php" -> { User u = needUser(r); yield ok("user", userJson(u)); }
            case "/api/update_nickname.php" -> nickname(r);
            case "/api/app_heartbeat.php" -> heartbeat(r);
            case "/api/android_session_status.php" -> sessionStatus(r);
            case "/api/handshake.php" -> attestation.handshake(r);
            case "/api/android_key_attestation.php" -> attestation.keyAttestation(r);
            case "/api/recharge_options.php" -> rechargeOptions();
            case "/api/create_recharge.php" -> createRecharge(r);
            case "/api/check_order.php" -> checkOrder(r);
            case "/api/app_version.php" -> ok("version_code", versionCode, "version_name", versionName, "download_url", downloadUrl,
                    "installer_sha256", apkSha256, "installer_size", apkSize, "update_log", updateLog, "force_update", forceUpdate);
            case "/api/chat_messages.php" -> r.method.equals("GET") ? chatGet(r) : chatPost(r);
            case "/api/chat_unread.php" -> chatUnread(r);
            case "/api/announcement.php" -> ok("announcement", announcement);
            case "/api/google_auth_app.php" -> googleStart(r);
            case "/api/google_auth_app_exchange.php" -> googleExchange(r);
            case "/profile.php" -> profilePage(r);
            default -> fail(404, "接口不存在: " + p);
        };
    }

    static void parseInto(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = dec(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : dec(kv.substring(eq + 1));
            into.putIfAbsent(k, v);
        }
    }
    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static void parseMultipart(Req r, String ct) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) throw fail(400, "multipart 格式错误");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), b = r.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head), fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            if (n.find()) r.parts.put(n.group(1), new Object[]{fn.find() ? fn.group(1) : null, t.find() ? t.group(1).trim() : "", data});
            pos = next;
        }
    }
    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ======================= seed =======================

    private void loadSeed() {
        for (Book b : GSON.fromJson(seed.get("books"), Book[].class)) {
            int sort = 1;
            for (Chapter c : b.chapters) { c.bookId = b.id; c.sort = sort++; c.priceCents = Math.round(c.price * 100); chapters.put(c.id, c); }
            books.put(b.id, b);
        }
        for (JsonElement ue : seed.getAsJsonArray("users")) {
            JsonObject o = ue.getAsJsonObject(); User u = user(str(o, "email"), str(o, "nickname"));
            u.role = str(o, "role"); u.cents = Math.round(o.get("balance").getAsDouble() * 100);
        }
    }
    static String str(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsString() : ""; }

    // ======================= users, sessions =======================

    User user(String email, String nickname) {
        String e = norm(email);
        for (User u : users.values()) if (u.email.equals(e)) return u;
        User u = new User(); u.id = nextUserId++; u.email = e; u.createdAt = now();
        u.nickname = nickname != null && !nickname.isBlank() ? nickname : e.substring(0, Math.max(1, e.indexOf('@'))) ;
        users.put(u.id, u);
        return u;
    }
    static String norm(String email) { return email == null ? "" : email.trim().toLowerCase(Locale.ROOT); }

    String issueToken(User u, String device) {
        for (Token t : tokens.values()) if (t.userId == u.id && !device.isEmpty() && !device.equals(t.device)) t.replaced = true;
        Token t = new Token(); t.userId = u.id; t.device = device; String tok = alnum(48); tokens.put(tok, t);
        return tok;
    }
    static String deviceOf(Req r) { String d = r.h("X-Android-Device-Key-Id"); return d.isEmpty() ? r.h("X-Device-FP") : d; }

    static Reply banned(User u) { return fail(403, "账号已被封禁", "banned", true, "ban_reason", u.banReason, "ban_time", u.banTime, "error_code", "banned"); }

    /** The caller, or null for a guest. A banned account is answered with the ban; a replaced token counts as a guest and gets the header. */
    User optUser(Req r) {
        String tok = r.h("X-Auth-Token");
        if (tok.isEmpty()) tok = r.f.getOrDefault("token", "");
        if (!tok.isEmpty()) {
            Token t = tokens.get(tok);
            if (t != null && t.replaced) r.replacedToken = true;
            if (t != null && !t.replaced) { User u = users.get(t.userId); if (u.banned) throw banned(u); return u; }
        }
        Integer id = phpSessions.get(r.sid);
        if (id != null && id > 0) { User u = users.get(id); if (u.banned) throw banned(u); return u; }
        return null;
    }

    User needUser(Req r) {
        String tok = r.h("X-Auth-Token");
        if (tok.isEmpty()) tok = r.f.getOrDefault("token", "");
        if (!tok.isEmpty()) { Token t = tokens.get(tok); if (t != null && t.replaced) r.replacedToken = true; return tokenUser(tok); }
        User u = optUser(r);
        if (u == null) throw fail(401, "请先登录", "error_code", "need_login", "need_login", true);
        return u;
    }

    static Map<String, Object> userJson(User u) { return m("id", u.id, "email", u.email, "nickname", u.nickname, "role", u.role, "balance", u.cents / 100.0, "created_at", u.createdAt); }

    private Reply sendCode(Req r) {
        post(r);
        String email = norm(r.p("email")), type = r.p("type");
        if (!EMAIL.matcher(email).matches()) return fail(400, "请输入有效的邮箱地址");
        if (!type.equals("login")) return fail(400, "不支持的验证码类型");
        Code old = codes.get(email);
        if (old != null && System.currentTimeMillis() - old.sentAt < 60_000) return fail(429, "发送过于频繁，请" + (60 - (System.currentTimeMillis() - old.sentAt) / 1000) + "秒后再试");
        Code c = new Code(); c.code = String.format("%06d", RND.nextInt(1_000_000)); c.sentAt = System.currentTimeMillis(); c.expires = c.sentAt + 600_000;
        codes.put(email, c);
        // The reply says the code was mailed, but nothing is sent: the line only reaches mailLog
        // and standard output, where lastCodeFor and mailLog let a test read the code.
        String line = "to=" + email + " subject=登录验证码 code=" + c.code;
        mailLog.add(line); log("MAIL " + line);
        return ok("message", "验证码已发送，请查收邮件");
    }

    private Reply loginWithCode(Req r) {
        post(r);
        String email = norm(r.p("email")), code = r.p("code");
        if (!EMAIL.matcher(email).matches() || !code.matches("\\d{6}")) return fail(400, "邮箱或验证码格式错误", "error_code", "invalid_input");
        Code c = codes.get(email);
        if (c == null || c.code == null || System.currentTimeMillis() > c.expires) return fail(400, "验证码已过期，请重新获取", "error_code", "code_expired");
        if (!c.code.equals(code)) {
            if (++c.tries >= 5) c.code = null;
            return fail(400, "验证码错误", "error_code", "invalid_code");
        }
        c.code = null;
        return loggedIn(r, user(email, null), "登录成功");
    }

    private Reply loggedIn(Req r, User u, String message) {
        if (u.banned) return banned(u);
        String tok = issueToken(u, deviceOf(r));
        phpSessions.put(r.sid, u.id);
        return ok("remember_token", tok, "message", message, "user", userJson(u));
    }

    /** The user of a remember token, or the reply that refuses it (missing, unknown, banned, replaced). */
    User tokenUser(String tok) {
        if (tok.isEmpty()) throw fail(401, "缺少 token", "error_code", "missing_token");
        Token t = tokens.get(tok);
        if (t == null) throw fail(401, "token 已过期或无效", "error_code", "invalid_token");
        User u = users.get(t.userId);
        if (u.banned) throw banned(u);
        if (t.replaced) throw fail(401, "账号已在另一台设备登录", "error_code", "session_replaced").header("X-App-Auth-Error", "session_replaced");
        return u;
    }

    private Reply tokenLogin(Req r) {
        post(r);
        User u = tokenUser(r.p("token"));
        phpSessions.put(r.sid, u.id);
        return ok("new_token", r.p("token"), "message", "登录成功", "user", userJson(u));
    }

    private Reply sessionStatus(Req r) { post(r); return ok("user_id", tokenUser(r.h("X-Auth-Token")).id); }

    private Reply nickname(Req r) {
        post(r);
        User u = needUser(r);
        String n = r.p("nickname");
        if (n.isEmpty()) return fail(400, "昵称不能为空");
        if (n.codePointCount(0, n.length()) > 20) return fail(400, "昵称不能超过20个字符");
        if (n.matches(".*[<>\"'&].*")) return fail(400, "昵称包含不允许的字符");
        u.nickname = n;
        return ok("message", "昵称已更新", "nickname", n);
    }

    private Reply heartbeat(Req r) {
        post(r);
        String fp = r.p("device_fp");
        if (!fp.matches("[0-9a-fA-F]{16,128}")) return fail(400, "设备标识无效");
        User u = optUser(r);
        heartbeats.put(fp, (u == null ? "guest" : "u" + u.id) + "@" + now());
        return ok("online", heartbeats.size());
    }

    // ======================= books =======================

    Map<String, Object> bookJson(Book b) {
        Chapter last = b.chapters.get(b.chapters.size() - 1);
        return m("id", b.id, "title", b.title, "author", b.author, "cover_url", "", "description", b.description,
                "status", b.status, "tags", b.tags, "category", String.join(",", b.lists), "views", b.views, "chapter_count", b.chapters.size(),
                "latest_chapter", last.title, "latest_published_chapter_id", last.id, "latest_published_chapter_title", last.title, "update_time", b.updated_at);
    }

    private Reply hotBooks(Req r) {
        String cat = r.p("category");
        if (!cat.equals("hot") && !cat.equals("latest")) return fail(400, "未知分类");
        List<Book> list = new ArrayList<>();
        for (Book b : books.values()) if (b.lists.contains(cat)) list.add(b);
        list.sort(cat.equals("hot") ? Comparator.comparingInt((Book b) -> -b.views) : Comparator.comparing((Book b) -> b.updated_at).reversed());
        return ok("books", list.stream().map(this::bookJson).toList(), "message", "");
    }

    private Reply search(Req r) {
        String q = r.p("q").toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return fail(400, "请输入搜索关键词");
        List<Object> hits = new ArrayList<>();
        for (Book b : books.values())
            if (b.title.toLowerCase(Locale.ROOT).contains(q) || b.author.toLowerCase(Locale.ROOT).contains(q) || b.tags.stream().anyMatch(t -> t.toLowerCase(Locale.ROOT).contains(q)))
                hits.add(bookJson(b));
        return ok("books", hits, "message", hits.isEmpty() ? "没有找到相关书籍" : "");
    }

    private Book book(int id) { Book b = books.get(id); if (b == null) throw fail(404, "书籍不存在"); return b; }

    private Reply bookDetail(Req r) {
        Book b = book(r.i("id"));
        User u = optUser(r);
        List<Object> list = new ArrayList<>();
        for (Chapter c : b.chapters) {
            boolean bought = u != null && purchases.contains(u.id + ":" + c.id);
            list.add(m("id", c.id, "book_id", b.id, "sort_order", c.sort, "title", c.title, "price", c.priceCents / 100.0,
                    "is_free", c.priceCents == 0, "is_purchased", bought, "is_unlocked", c.priceCents == 0 || bought));
        }
        return ok("book", bookJson(b), "chapters", list, "in_bookshelf", u != null && shelves.getOrDefault(u.id, new LinkedHashSet<>()).contains(b.id));
    }

    private Reply bookshelf(Req r) {
        String action = r.p("action");
        User u = needUser(r);
        LinkedHashSet<Integer> shelf = shelves.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        switch (action) {
            case "list": {
                List<Object> list = new ArrayList<>();
                List<Integer> ids = new ArrayList<>(shelf); Collections.reverse(ids);
                for (int id : ids) list.add(bookJson(books.get(id)));
                return ok("books", list, "message", "");
            }
            case "add": case "remove": {
                post(r);
                Book b = book(r.i("book_id"));
                boolean changed = action.equals("add") ? shelf.add(b.id) : shelf.remove(b.id);
                String msg = action.equals("add") ? (changed ? "已加入书架" : "已在书架中") : (changed ? "已移出书架" : "不在书架中");
                return ok("message", msg, "in_bookshelf", shelf.contains(b.id));
            }
            default: return fail(400, "未知操作");
        }
    }

    // ======================= chapters =======================

    static String html(List<String> paragraphs) { StringBuilder s = new StringBuilder(); for (String p : paragraphs) s.append("<p>").append(p).append("</p>\n"); return s.toString(); }
    static int words(List<String> paragraphs) { int n = 0; for (String p : paragraphs) n += p.codePointCount(0, p.length()); return n; }

    /** xor-v1 as NovelSecurityClient.decryptContent undoes it, with this server's own digest and passphrase. */
    String xorV1(int chapterId, String plain) {
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.US); d.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            String keyHex = hexOf(MessageDigest.getInstance(xorDigest).digest((chapterId + d.format(new Date()) + xorPassphrase).getBytes(StandardCharsets.UTF_8)));
            byte[] key = keyHex.substring(0, 16).getBytes(StandardCharsets.UTF_8), data = Base64.getEncoder().encode(plain.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < data.length; i++) data[i] ^= key[i % key.length];
            return Base64.getEncoder().encodeToString(data);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private Reply getChapter(Req r) {
        int bookId = r.i("id"), sort = r.i("chapter");
        if (bookId == Integer.MIN_VALUE || sort == Integer.MIN_VALUE) return fail(400, "章节参数无效", "error_code", "bad_request");
        Book b = book(bookId);
        if (sort < 1 || sort > b.chapters.size()) return fail(404, "章节不存在");
        Chapter c = b.chapters.get(sort - 1);
        User u = optUser(r);
        Map<String, Object> base = m("chapter_id", c.id, "title", c.title, "book_title", b.title, "price", c.priceCents / 100.0,
                "prev_chapter", sort > 1 ? sort - 1 : null, "next_chapter", sort < b.chapters.size() ? sort + 1 : null, "user_logged_in", u != null);
        boolean bought = u != null && purchases.contains(u.id + ":" + c.id);
        if (c.priceCents > 0 && !bought) {
            Reply rep = fail(200, u == null ? "本章为付费章节，请登录后购买" : "本章为付费章节，购买后即可阅读", "need_purchase", true);
            ((Map<String, Object>) rep.body).putAll(base);
            return rep;
        }
        if (c.priceCents == 0 && c.shards == null) {
            String text = html(c.paragraphs);
            Reply rep = ok("content", xorV1(c.id, text), "enc", "xor-v1", "need_purchase", false, "word_count", words(c.paragraphs));
            ((Map<String, Object>) rep.body).putAll(base);
            return rep;
        }
        // paid (bought) or sharded: AEAD content bound to the handshake session
        Attestation.Session s = attestation.signedSession(r, bookId + "|" + sort, u);
        String part = r.q.get("part");
        Map<String, Object> rep;
        if (c.shards == null) {
            rep = attestation.seal(s, c.id, html(c.paragraphs), null, 0);
            rep.put("enc", "a256gcm-v1"); rep.put("word_count", words(c.paragraphs));
        } else if (part == null) {
            int wc = 0; for (List<String> sh : c.shards) wc += words(sh);
            rep = m("content", "", "enc", "a256gcm-shard-v1", "sharded", true, "shard_count", c.shards.size(), "shard_char_limit", 2000,
                    "shard_revision", shardRevision(c), "word_count", wc);
        } else {
            int i; try { i = Integer.parseInt(part); } catch (NumberFormatException e) { return fail(400, "分片参数无效", "error_code", "bad_request"); }
            if (i < 0 || i >= c.shards.size()) return fail(404, "分片不存在");
            rep = attestation.seal(s, c.id, html(c.shards.get(i)), i, c.shards.size());
            rep.putAll(m("enc", "a256gcm-shard-v1", "sharded", true, "shard_index", i, "shard_count", c.shards.size(), "shard_char_limit", 2000,
                    "shard_revision", shardRevision(c), "shard_word_count", words(c.shards.get(i))));
        }
        rep.put("success", true); rep.put("need_purchase", false); rep.putAll(base);
        return new Reply(200, rep);
    }
    static String shardRevision(Chapter c) { return hexOf(sha256(GSON.toJson(c.shards).getBytes(StandardCharsets.UTF_8))).substring(0, 16); }

    private Reply purchase(Req r) {
        post(r);
        User u = needUser(r);
        int bookId = r.i("book_id"), chapterId = r.i("chapter_id");
        attestation.signedSession(r, bookId + "|" + chapterId, u);
        Chapter c = chapters.get(chapterId);
        if (c == null || c.bookId != bookId) return fail(404, "章节不存在");
        if (c.priceCents == 0) return fail(400, "免费章节无需购买");
        String key = u.id + ":" + c.id;
        if (purchases.contains(key)) return ok("message", "已购买", "new_balance", u.cents / 100.0, "balance", u.cents / 100.0, "price", c.priceCents / 100.0);
        if (u.cents < c.priceCents) return fail(200, "余额不足，请先充值", "need_recharge", true, "balance", u.cents / 100.0, "price", c.priceCents / 100.0);
        u.cents -= c.priceCents; purchases.add(key);
        return ok("message", "购买成功", "new_balance", u.cents / 100.0, "balance", u.cents / 100.0, "price", c.priceCents / 100.0);
    }

    // ======================= recharge =======================

    private JsonArray methods() { return seed.getAsJsonObject("recharge").getAsJsonArray("payment_methods"); }

    private Reply rechargeOptions() {
        List<Object> ms = new ArrayList<>();
        for (JsonElement e : methods()) ms.add(m("id", str(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
        List<Double> amounts = new ArrayList<>();
        seed.getAsJsonObject("recharge").getAsJsonArray("amounts").forEach(a -> amounts.add(a.getAsDouble()));
        return ok("amounts", amounts, "payment_methods", ms);
    }

    private Reply createRecharge(Req r) {
        post(r);
        User u = needUser(r);
        String amount = r.p("amount"), gw = r.p("gateway_id"), path = null;
        for (JsonElement e : methods()) if (str(e.getAsJsonObject(), "id").equals(gw)) path = str(e.getAsJsonObject(), "path");
        if (path == null) return fail(400, "支付方式无效");
        if (!amount.matches("\\d{1,6}(\\.\\d{1,2})?")) return fail(400, "充值金额无效");
        long cents = Math.round(Double.parseDouble(amount) * 100);
        if (cents < 100 || cents > 100_000_00) return fail(400, "充值金额需在 1 到 100000 元之间");
        Order o = new Order();
        o.tradeNo = "R" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + alnum(10);
        o.userId = u.id; o.cents = cents; o.gateway = gw; o.launchToken = hex(16); o.createdAt = now(); o.createdMs = System.currentTimeMillis();
        orders.put(o.tradeNo, o);
        // Nothing here takes payment at pay_url: an order leaves "pending" only through markPaid
        // or by expiring after 30 minutes in statusOf.
        String payUrl = SITE + path + "?app_order=" + o.tradeNo + "&launch_token=" + o.launchToken;
        return ok("trade_no", o.tradeNo, "pay_url", payUrl, "message", "订单已创建");
    }

    String statusOf(Order o) {
        if (o.status.equals("pending") && System.currentTimeMillis() - o.createdMs > 30 * 60_000) o.status = "expired";
        return o.status;
    }

    private Reply checkOrder(Req r) {
        User u = needUser(r);
        Order o = orders.get(r.p("trade_no"));
        if (o == null || o.userId != u.id) return fail(404, "订单不存在");
        return ok("order", m("trade_no", o.tradeNo, "status", statusOf(o), "amount", o.cents / 100.0, "gateway_id", o.gateway, "created_at", o.createdAt), "balance", u.cents / 100.0);
    }

    // ======================= web pages =======================

    static String page(String title, String body) { return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>"; }

    private Reply profilePage(Req r) {
        User u;
        try { u = optUser(r); } catch (Reply banned) { u = null; }
        if (u == null) return new Reply(200, page("登录", "<p>请先<a href=\"/login.php\">登录</a></p>"));
        return new Reply(200, page("个人中心", "<div class=\"user-name\">" + u.nickname + "</div><div class=\"user-role\">" + (u.role.equals("admin") ? "管理员" : "普通用户")
                + "</div><div class=\"balance-value\">¥" + String.format("%.2f", u.cents / 100.0) + "</div>"));
    }

    // ======================= Google =======================

    private Reply googleStart(Req r) {
        String rid = r.p("rid"), cc = r.p("cc");
        if (!rid.matches("[A-Za-z0-9_-]{8,128}") || !cc.matches("[A-Za-z0-9_-]{43}")) return new Reply(400, page("Google 登录", "<p>请求参数无效</p>"));
        google.put(rid, new String[]{cc, null, null, String.valueOf(System.currentTimeMillis())});
        return new Reply(200, page("Google 登录", "<p>测试环境没有 Google。请求 " + rid + " 已记录，等待测试代为登录。</p>"));
    }

    private Reply googleExchange(Req r) {
        post(r);
        String rid = r.p("rid"), code = r.p("code"), verifier = r.p("code_verifier");
        String[] g = google.get(rid);
        if (g == null || Long.parseLong(g[3]) + 600_000 < System.currentTimeMillis()) return fail(400, "Google 登录请求不存在或已过期", "error_code", "invalid_request");
        if (g[1] == null || g[2] == null || !g[2].equals(code)) return fail(400, "Google 授权码无效", "error_code", "invalid_code");
        String s256 = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256(verifier.getBytes(StandardCharsets.US_ASCII)));
        if (!MessageDigest.isEqual(s256.getBytes(StandardCharsets.US_ASCII), g[0].getBytes(StandardCharsets.US_ASCII))) return fail(400, "PKCE 校验失败", "error_code", "invalid_verifier");
        google.remove(rid);
        return loggedIn(r, user(g[1], null), "登录成功");
    }

    // ======================= chat =======================

    Map<String, Object> msgJson(Msg x, User viewer) {
        User a = users.get(x.userId);
        Msg rp = x.replyTo == null ? null : chat.get(x.replyTo);
        return m("id", x.id, "user_id", x.userId, "nickname", a.nickname, "content", x.content, "image_url", x.imageUrl, "image_expired", false,
                "reply_to_id", x.replyTo, "reply_to_user_id", rp == null ? null : rp.userId, "reply_nickname", rp == null ? null : users.get(rp.userId).nickname,
                "reply_content", rp == null ? null : rp.deleted ? "消息已删除" : rp.imageUrl != null ? "[图片]" : rp.content, "message_type", "user",
                "updated_at", x.updatedAt, "created_at", x.createdAt, "is_mine", viewer != null && viewer.id == x.userId,
                "is_admin", a.role.equals("admin"), "is_author", a.role.equals("author"));
    }

    Msg postMsg(User u, String content, Integer replyTo, String imageUrl) {
        Msg x = new Msg(); x.id = nextMsgId++; x.userId = u.id; x.content = content; x.replyTo = replyTo; x.imageUrl = imageUrl; x.createdAt = now();
        chat.put(x.id, x);
        return x;
    }
    void event(Msg x) { Event e = new Event(); e.seq = ++eventSeq; e.msgId = x.id; e.deleted = x.deleted; events.add(e); }

    String mutedUntil(User u) {
        if (u == null) return null;
        String until = mutes.get(u.id);
        if (until != null && !until.equals("permanent") && until.compareTo(now()) <= 0) { mutes.remove(u.id); until = null; }
        return until;
    }
    static String muteUntil(String d) {
        return switch (d) {
            case "7d" -> fmt(System.currentTimeMillis() + 7L * 86_400_000);
            case "30d" -> fmt(System.currentTimeMillis() + 30L * 86_400_000);
            case "permanent" -> "permanent";
            default -> throw fail(400, "禁言时长无效");
        };
    }

    private Reply chatGet(Req r) {
        User u = optUser(r);
        List<Msg> live = new ArrayList<>(); for (Msg x : chat.values()) if (!x.deleted) live.add(x);
        int before = r.i("before_id"), after = r.i("after_id"), replyAfter = r.i("reply_after_id");
        long syncAfter = -1; try { syncAfter = Long.parseLong(r.p("sync_after_id")); } catch (NumberFormatException ignored) { }
        List<Msg> window = new ArrayList<>(); boolean older = false, newer = false;
        if (replyAfter != Integer.MIN_VALUE) {
            List<Msg> replies = new ArrayList<>();
            // replies to this user's messages and "@nickname " mentions (the app's MentionFilter reads both)
            if (u != null) for (Msg x : live) if (x.id > replyAfter && x.userId != u.id && (x.replyTo != null ? chat.get(x.replyTo).userId == u.id : x.content.contains("@" + u.nickname + " "))) replies.add(x);
            if (r.p("reply_latest").equals("1")) { if (!replies.isEmpty()) window.add(replies.get(replies.size() - 1)); }
            else { window.addAll(replies.subList(0, Math.min(50, replies.size()))); newer = replies.size() > 50; }
        } else if (after != Integer.MIN_VALUE && after > 0) {
            List<Msg> l = live.stream().filter(x -> x.id > after).toList();
            window.addAll(l.subList(0, Math.min(50, l.size()))); newer = l.size() > 50;
            older = !live.isEmpty() && (window.isEmpty() ? live.get(0).id <= after : live.get(0).id < window.get(0).id);
        } else {
            List<Msg> l = before > 0 ? live.stream().filter(x -> x.id < before).toList() : live;
            window.addAll(l.subList(Math.max(0, l.size() - 30), l.size())); older = l.size() > 30;
        }
        Map<String, Object> out = m("success", true, "messages", window.stream().map(x -> msgJson(x, u)).toList(),
                "has_more", older, "has_more_older", older, "has_more_newer", newer, "sync_cursor", eventSeq,
                "pinned_message", pinnedId == null || chat.get(pinnedId).deleted ? null : msgJson(chat.get(pinnedId), u), "muted_until", mutedUntil(u));
        if (syncAfter >= 0) {
            if (syncAfter > eventSeq) out.put("sync_reset_required", true);
            else {
                Map<Integer, Msg> changed = new LinkedHashMap<>(); List<Integer> deleted = new ArrayList<>(); int n = 0; long cursor = syncAfter;
                for (Event e : events) {
                    if (e.seq <= syncAfter) continue;
                    if (n++ == 200) { out.put("has_more_events", true); break; }
                    cursor = e.seq;
                    Msg x = chat.get(e.msgId);
                    if (x.deleted) { changed.remove(x.id); if (!deleted.contains(x.id)) deleted.add(x.id); } else changed.put(x.id, x);
                }
                out.put("changed_messages", changed.values().stream().map(x -> msgJson(x, u)).toList());
                out.put("deleted_message_ids", deleted); out.put("sync_cursor", cursor);
            }
        }
        return new Reply(200, out);
    }

    private String checkText(String content) {
        String c = content.trim();
        if (c.isEmpty()) throw fail(400, "消息不能为空");
        if (c.length() > 100) throw fail(400, "消息不能超过100字"); // counted in UTF-16 chars, as the app counts
        return c;
    }

    private Msg ownMsg(Req r, User u) {
        Msg x = chat.get(r.i("msg_id"));
        if (x == null || x.deleted) throw fail(404, "消息不存在");
        if (x.userId != u.id && !u.role.equals("admin")) throw fail(403, "无权操作他人消息");
        return x;
    }

    private Reply chatPost(Req r) {
        post(r);
        User u = needUser(r);
        String action = r.p("action");
        boolean admin = u.role.equals("admin");
        switch (action) {
            case "": case "send": case "send_image": {
                String until = mutedUntil(u);
                if (until != null) return fail(403, until.equals("permanent") ? "你已被永久禁言" : "你已被禁言至 " + until, "muted_until", until);
                Integer replyTo = null;
                if (!r.p("reply_to_id").isEmpty()) { Msg t = chat.get(r.i("reply_to_id")); if (t == null || t.deleted) return fail(404, "回复的消息不存在"); replyTo = t.id; }
                if (!action.equals("send_image")) return ok("msg", msgJson(postMsg(u, checkText(r.p("content")), replyTo, null), u), "message", "发送成功");
                Object[] img = r.parts.get("image");
                if (img == null || ((byte[]) img[2]).length == 0) return fail(400, "请选择图片");
                Matcher type = Pattern.compile("image/(jpeg|png|gif|webp)").matcher(((String) img[1]).toLowerCase(Locale.ROOT));
                if (!type.matches()) return fail(400, "仅支持 JPG、PNG、GIF、WEBP 图片");
                String ext = type.group(1).replace("jpeg", "jpg");
                if (((byte[]) img[2]).length > 10 * 1024 * 1024) return fail(400, "图片不能超过10MB"); // the app lets up to 10 MB through
                String path = "/uploads/chat/" + hex(12) + "." + ext;
                files.put(path, (byte[]) img[2]);
                return ok("msg", msgJson(postMsg(u, "", replyTo, path.substring(1)), u), "message", "发送成功"); // relative: the app prefixes its base URL and "/"
            }
            case "edit": {
                Msg x = ownMsg(r, u);
                if (x.imageUrl != null) return fail(400, "图片消息不能编辑");
                x.content = checkText(r.p("content")); x.updatedAt = now(); event(x);
                return ok("msg", msgJson(x, u), "message", "已修改");
            }
            case "delete": {
                Msg x = ownMsg(r, u);
                x.deleted = true; event(x);
                if (x.id == (pinnedId == null ? -1 : pinnedId)) pinnedId = null;
                return ok("message", "已删除", "msg_id", x.id);
            }
            case "pin": case "unpin": case "mute": if (!admin) return fail(403, "仅管理员可操作"); break;
            default: return fail(400, "未知操作");
        }
        if (action.equals("pin")) {
            Msg x = chat.get(r.i("msg_id"));
            if (x == null || x.deleted) return fail(404, "消息不存在");
            pinnedId = x.id; event(x);
            return ok("msg", msgJson(x, u), "message", "已置顶");
        }
        if (action.equals("unpin")) {
            if (pinnedId == null) return fail(400, "当前没有置顶消息");
            Msg x = chat.get(pinnedId); pinnedId = null; event(x);
            return ok("message", "已取消置顶");
        }
        User target = users.get(r.i("user_id"));
        if (target == null) return fail(404, "用户不存在");
        if (target.id == u.id || target.role.equals("admin")) return fail(400, "不能禁言管理员");
        String until = muteUntil(r.p("duration"));
        mutes.put(target.id, until);
        return ok("message", "已禁言 " + target.nickname, "muted_until", until);
    }

    private Reply chatUnread(Req r) {
        User u = needUser(r);
        int mark = readMarks.getOrDefault(u.id, 0);
        if (r.method.equals("POST")) {
            int id = r.i("last_read_id");
            if (id < 0) return fail(400, "参数无效");
            mark = Math.max(mark, Math.min(id, chat.isEmpty() ? 0 : chat.lastKey()));
            readMarks.put(u.id, mark);
        }
        int unread = 0; for (Msg x : chat.tailMap(mark, false).values()) if (!x.deleted && x.userId != u.id) unread++;
        return ok("last_read_id", mark, "unread_count", unread);
    }

    // ======================= helpers =======================

    static void post(Req r) { if (!r.method.equals("POST")) throw fail(405, "请使用 POST"); }
    static String now() { return fmt(System.currentTimeMillis()); }
    static String fmt(long ms) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US); f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); return f.format(new Date(ms)); }
    static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); return hexOf(b); }
    static String alnum(int n) { String a = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789"; StringBuilder s = new StringBuilder(); for (int i = 0; i < n; i++) s.append(a.charAt(RND.nextInt(a.length()))); return s.toString(); }
    static String hexOf(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static byte[] sha256(byte[] b) { try { return MessageDigest.getInstance("SHA-256").digest(b); } catch (Exception e) { throw new IllegalStateException(e); } }
    static String hmacHex(String key, String msg) {
        try { Mac mac = Mac.getInstance("HmacSHA256"); mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256")); return hexOf(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8))); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
    static void log(String s) { System.out.println("[stand-in server] " + s); }
}
