// Stand-in for the app's backend (the POST endpoints of http/ApiService.java): a small HTTP server on the JDK's
// com.sun.net.httpserver with Gson, run in-process on 127.0.0.1 by the tests and the start class.
package com.caltavo.questionbank.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Routing, body parsing, the token rule, replies and files live here; the endpoints are
 * registered by the area classes (AccountApi, HomeApi, ChapterApi, ...). Replies are {code, msg, data}.
 * <p>
 * Module names used by {@link #answers} and {@link #status}: "chapter" (sections and level-4 chapters practised
 * from Home, isVip 1), "vipChapter" (the same from the VIP zone, isVip 0), "endTest" (chapter test papers),
 * "daily", "mock", "pastyear", "yati".
 */
public class BackendServer {

    /** One endpoint. */
    interface Handler {
        Map<String, Object> handle(Call call) throws Exception;
    }

    /** One request: its body (JSON object or the text parts of a multipart body), files and user. */
    static class Call {
        BackendServer server;
        Store store;
        /** last path segment of an endpoint registered with a trailing "/*" */
        String arg;
        Map<String, Object> body = new HashMap<>();
        Map<String, Part> files = new HashMap<>();
        /** the token's user on /tkappsystem/ paths, else null */
        Store.User user;

        int i(String key) {
            return toInt(body.get(key));
        }

        double d(String key) {
            Object v = body.get(key);
            if (v instanceof Number) {
                return ((Number) v).doubleValue();
            }
            try {
                return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String s(String key) {
            Object v = body.get(key);
            if (v == null) {
                return "";
            }
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
                return String.valueOf(((Double) v).longValue());
            }
            return String.valueOf(v);
        }

        List<?> list(String key) {
            Object v = body.get(key);
            return v instanceof List ? (List<?>) v : new ArrayList<>();
        }

        /** A list of ids (numbers or strings). */
        List<Integer> ids(String key) {
            List<Integer> ids = new ArrayList<>();
            for (Object o : list(key)) {
                if (o instanceof Map) {
                    ids.add(toInt(((Map<?, ?>) o).get("questionId")));
                } else {
                    ids.add(toInt(o));
                }
            }
            return ids;
        }
    }

    /** A file part of a multipart body. */
    static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The data file's registered user and its exam target (level 1, 2 and 3). */
    public static final String USER_PHONE = "13800000001";
    public static final String USER_PASSWORD = "123456";
    public static final int TARGET_ID_1 = 1;
    public static final String TARGET_NAME_1 = "教师资格证";
    public static final int TARGET_ID_2 = 11;
    public static final String TARGET_NAME_2 = "小学";
    public static final int TARGET_ID_3 = 111;
    public static final String TARGET_NAME_3 = "综合素质";

    /** A session made by {@link #login}: what the app stores after signing in. */
    public static class Session {
        public final String token;
        public final int userId;

        Session(String token, int userId) {
            this.token = token;
            this.userId = userId;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        AccountApi.register(this);
        HomeApi.register(this);
        ChapterApi.register(this);
        DailyApi.register(this);
        PaperApi.register(this);
        VipApi.register(this);
        BookApi.register(this);
        CollectWrongApi.register(this);
        EnglishApi.register(this);
        MineApi.register(this);
        for (Map.Entry<String, Store.PdfSpec> e : store.data.pdfs.entrySet()) {
            putFile(e.getKey(), Files.pdf(e.getValue().title, e.getValue().pages));
        }
        putFile("notice.png", Files.png(64, 64, 0x2D8CF0));
        putFile(HomeApi.apkName(store.data.version), Files.apk(store.data.version.appNo));
    }

    /** Creates a server and starts it on 127.0.0.1 with a free port. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        server.listen();
        return server;
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** e.g. "http://127.0.0.1:41234/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- Java API for tests

    /** Signs the user in as studentLogin does (a newer login replaces the user's previous token). */
    public Session login(String phone, String password) {
        synchronized (store) {
            Store.User u = user(phone);
            if (u.password == null || !u.password.equals(password)) {
                throw new IllegalArgumentException("wrong password for " + phone);
            }
            return new Session(store.login(u), u.id);
        }
    }

    /** The last SMS code the server made for the phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Makes the user a member: VIP checks and VIP modules then answer normally. */
    public void makeMember(String phone) {
        synchronized (store) {
            user(phone).member = true;
        }
    }

    public int userId(String phone) {
        synchronized (store) {
            return user(phone).id;
        }
    }

    public String nickname(String phone) {
        synchronized (store) {
            return user(phone).nickname;
        }
    }

    public String password(String phone) {
        synchronized (store) {
            return user(phone).password;
        }
    }

    /** URL of the user's avatar ("" when none). */
    public String avatarUrl(String phone) {
        synchronized (store) {
            return user(phone).picUrl;
        }
    }

    /** The openid bound for platform type 1 (WeChat) or 2 (QQ), or null. */
    public String binding(String phone, int platformType) {
        synchronized (store) {
            return user(phone).bindings.get(platformType);
        }
    }

    /** Binds a WeChat (1) or QQ (2) openid to the user, as a bind made earlier would have. */
    public void bind(String phone, int platformType, String openid) {
        synchronized (store) {
            user(phone).bindings.put(platformType, openid);
        }
    }

    /** True while the token is a session the /tkappsystem/ endpoints accept. */
    public boolean tokenValid(String token) {
        synchronized (store) {
            return token != null && store.tokens.containsKey(token);
        }
    }

    /** Stored answers (questionId -> answer) of the user in a unit of a module (see the class comment). */
    public Map<Integer, String> answers(String phone, String module, int id) {
        synchronized (store) {
            Store.Progress p = store.progress(user(phone), module, id);
            return p == null ? new HashMap<>() : new LinkedHashMap<>(p.answers);
        }
    }

    /** Status of a unit as the lists show it: 0 not started, 1 in progress, 2 finished, 3 being redone. */
    public int status(String phone, String module, int id) {
        synchronized (store) {
            return store.status(user(phone), module, id);
        }
    }

    /** Counts of the unit's last submitted attempt: {right, wrong, unanswered}; zeros when never submitted. */
    public int[] counts(String phone, String module, int id) {
        synchronized (store) {
            Store.Progress p = store.progress(user(phone), module, id);
            return p == null ? new int[3] : new int[] {p.rightNum, p.wrongNum, p.notAnswerNum};
        }
    }

    /** Score the app sent with the unit's last submitted attempt (0 when never submitted). */
    public double score(String phone, String module, int id) {
        synchronized (store) {
            Store.Progress p = store.progress(user(phone), module, id);
            return p == null ? 0 : p.score;
        }
    }

    /** Favourite question ids, oldest first. */
    public List<Integer> favourites(String phone) {
        synchronized (store) {
            return new ArrayList<>(user(phone).favourites);
        }
    }

    /** Question ids in the wrong book, oldest first. */
    public List<Integer> wrongQuestions(String phone) {
        synchronized (store) {
            List<Integer> ids = new ArrayList<>();
            for (Store.Wrong w : user(phone).wrongs) {
                ids.add(w.questionId);
            }
            return ids;
        }
    }

    /** Answers recorded for the user's statistics (hand-ins and redone questions): {right, wrong}. */
    public int[] answered(String phone) {
        synchronized (store) {
            int[] counts = new int[2];
            for (Store.Answered a : user(phone).answered) {
                counts[a.right ? 0 : 1]++;
            }
            return counts;
        }
    }

    /** Saved reading page (0-based) of a textbook chapter/section or an interview/handbook subject, or -1. */
    public int bookPage(String phone, int id) {
        synchronized (store) {
            Store.User u = user(phone);
            Integer page = u.bookPages.get(id);
            if (page == null) {
                page = u.subjectPages.get(id);
            }
            return page == null ? -1 : page;
        }
    }

    /** Texts of the feedback the user sent, oldest first. */
    public List<String> feedback(String phone) {
        synchronized (store) {
            int id = user(phone).id;
            List<String> list = new ArrayList<>();
            for (Store.Feedback f : store.feedback) {
                if (f.userId == id) {
                    list.add(f.content);
                }
            }
            return list;
        }
    }

    /** Type ids (adtId) of the feedback the user sent, oldest first. */
    public List<Integer> feedbackTypes(String phone) {
        synchronized (store) {
            int id = user(phone).id;
            List<Integer> list = new ArrayList<>();
            for (Store.Feedback f : store.feedback) {
                if (f.userId == id) {
                    list.add(f.adtId);
                }
            }
            return list;
        }
    }

    /** Publishes a new app version for the version check (the data file holds the installed version 1). */
    public void releaseVersion(int fnum, String appNo, String content, boolean forceUpdate) {
        synchronized (store) {
            Store.Version v = store.data.version;
            v.fnum = fnum;
            v.num = fnum;
            v.appNo = appNo;
            v.content = content;
            v.forceUpdate = forceUpdate;
            putFile(HomeApi.apkName(v), Files.apk(appNo));
        }
    }

    /** Turns off the chapter-practice switch (getZiKaoChapterSwitch) that Home asks for the other targets. */
    public void closeChapterSwitch() {
        synchronized (store) {
            store.data.ziKaoChapterSwitch = false;
        }
    }

    private Store.User user(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return u;
    }

    // ---------------------------------------------------------------- routing, files, replies

    /** Registers a POST endpoint; a path ending in "/*" takes any last segment (given as Call.arg). */
    void post(String path, Handler handler) {
        routes.put(path, handler);
    }

    void putFile(String name, byte[] bytes) {
        synchronized (files) {
            files.put(name, bytes);
        }
    }

    /** URL under which the server serves a file. */
    String fileUrl(String name) {
        return baseUrl() + "files/" + name;
    }

    static Map<String, Object> ok(Object data) {
        return reply(1, "操作成功", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(1, msg, data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return reply(code, msg, null);
    }

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** A JSON object from key/value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static int toInt(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (files) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), bytes);
                }
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, Object> reply;
            synchronized (store) {
                reply = dispatch(ex, path, raw);
            }
            int status = reply == null ? 404 : 200;
            if (reply == null) {
                reply = fail(404, "接口不存在");
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8",
                    GSON.toJson(fail(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(HttpExchange ex, String path, byte[] raw) throws Exception {
        Call call = new Call();
        call.server = this;
        call.store = store;
        Handler handler = "POST".equals(ex.getRequestMethod()) ? routes.get(path) : null;
        if (handler == null && "POST".equals(ex.getRequestMethod()) && path.lastIndexOf('/') > 0) {
            int slash = path.lastIndexOf('/');
            handler = routes.get(path.substring(0, slash) + "/*");
            call.arg = path.substring(slash + 1);
        }
        if (handler == null) {
            return null;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(call, contentType, raw);
        } else if (raw.length > 0) {
            Map<String, Object> body = GSON.fromJson(new String(raw, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            if (body != null) {
                call.body = body;
            }
        }
        if (path.startsWith("/tkappsystem/")) {
            String token = ex.getRequestHeaders().getFirst("token");
            Integer userId = token == null ? null : store.tokens.get(token);
            if (userId == null) {
                if (token != null && store.replacedTokens.containsKey(token)) {
                    return fail(-3, "您的账号已在其他设备登录");
                }
                return fail(-2, "登录已过期，请重新登录");
            }
            call.user = store.users.get(userId);
        }
        return handler.handle(call);
    }

    private static void parseMultipart(Call call, String contentType, byte[] raw) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(raw, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    part.name = headerParam(line, "name");
                    part.filename = headerParam(line, "filename");
                }
            }
            part.bytes = content;
            if (part.name != null) {
                if (part.filename != null) {
                    call.files.put(part.name, part);
                } else {
                    call.body.put(part.name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
