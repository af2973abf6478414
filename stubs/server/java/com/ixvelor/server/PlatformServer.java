// Stand-in for the video-surveillance platform's server: the calls of the app's ServletApi (access URLs,
// OAuth login, devices, PTZ, cloud records, alarms, versions) and the APK download, answered from platform.json.
package com.ixvelor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One server per JVM on the port of server.properties (base.url), the APK download on a free port of its own.
 * Global calls sit at the root, the province calls under each province's path (e.g. /gx/oauth/token); all
 * provinces share one data set.
 * Times in the data are written "<day offset from today> HH:mm:ss" and dated at load.
 */
public class PlatformServer {
    /** A PTZ command as received: device, direction (0 stop, 1-6) and speed. */
    public record Ptz(String deviceNum, int ptz, int speed) {}

    private static HttpServer sServer;
    private static String sBase;                                   // base.url without the trailing "/"
    private static String sFiles;                                  // the APK download server, "{files}" in the data
    private static JsonObject sData;
    private static final Map<String, String> sTokens = new HashMap<>(); // access token -> user name
    private static final List<Ptz> sPtz = new ArrayList<>();

    public static void main(String[] args) {
        start();
        System.out.println("Platform server stand-in at " + sBase + " (provinces: " + sData.get("provinces") + ")");
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (sServer != null) return;
        try {
            Properties p = new Properties();
            p.load(new ByteArrayInputStream(resource("/server.properties")));
            sBase = p.getProperty("base.url").replaceAll("/+$", "");
            ServerSocket files = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            sFiles = "http://127.0.0.1:" + files.getLocalPort();
            Thread thread = new Thread(() -> serveFiles(files), "apk-download");
            thread.setDaemon(true);
            thread.start();
            reset();
            sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(sBase).getPort()), 0);
            sServer.createContext("/", PlatformServer::handle);
            sServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reloads the data file (read flags, dates) and forgets received PTZ commands; issued tokens stay. */
    public static synchronized void reset() {
        JsonObject data = JsonParser.parseString(new String(resource("/platform.json"), UTF_8).replace("{base}", sBase)
                .replace("{files}", sFiles)).getAsJsonObject();
        LocalDate today = LocalDate.now();
        for (JsonObject a : list(data, "alarms")) date(a, "alarmTime", today);
        for (JsonObject d : list(data, "devices")) {
            for (JsonObject r : list(d, "records")) {
                date(r, "playStartTime", today);
                date(r, "playEndTime", today);
            }
        }
        sData = data;
        sPtz.clear();
    }

    public static synchronized List<Ptz> ptzCommands() {
        return new ArrayList<>(sPtz);
    }

    /** The stored read flag of an alarm, -1 for an unknown id. */
    public static synchronized int alarmRead(int deviceAlarmId) {
        for (JsonObject a : list(sData, "alarms")) {
            if (a.get("deviceAlarmId").getAsInt() == deviceAlarmId) return a.get("isRead").getAsInt();
        }
        return -1;
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        switch (method + " " + path) {
            case "GET /app/checkVersion" -> send(ex, 200, checkVersion(q));
            case "GET /app/accessUrl" -> send(ex, 200, accessUrl(q));
            default -> {
                for (JsonObject p : list(sData, "provinces")) {
                    String prefix = p.get("path").getAsString() + "/";
                    if (path.startsWith(prefix)) {
                        province(ex, method + " " + path.substring(prefix.length()), q);
                        return;
                    }
                }
                send(ex, 404, fail("接口不存在"));
            }
        }
    }

    private static void province(HttpExchange ex, String call, Map<String, String> q) throws IOException {
        if (call.equals("POST oauth/token")) {
            token(ex);
            return;
        }
        String[] auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).split(" ", 2);
        // A missing, malformed or unknown token gets a 401 with the error only in the JSON body.
        // The OAuth 2.0 Bearer Token usage rules have a resource server also send a
        // WWW-Authenticate header carrying that error, and this stub sends none.
        if (auth.length < 2 || !auth[0].equalsIgnoreCase("bearer") || !sTokens.containsKey(auth[1])) {
            send(ex, 401, oauthError("invalid_token", "未登录或令牌无效"));
            return;
        }
        JsonObject answer = switch (call) {
            case "GET device/list" -> devList(q);
            case "GET device/url" -> devUrl(q);
            case "POST device/ptz" -> ptz(q);
            case "GET record/cloud" -> records(q);
            case "GET device/tree" -> tree(q);
            case "GET alarm/list" -> alarms(q);
            case "POST alarm/read" -> alarmRead(q);
            case "GET client/version" -> clientVersion(q);
            default -> null;
        };
        if (answer == null) send(ex, 404, fail("接口不存在"));
        else send(ex, 200, answer);
    }

    // form fields username, password (Base64 of the UTF-8 password), grant_type
    private static void token(HttpExchange ex) throws IOException {
        Map<String, String> f = params(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        if (!"password".equals(f.get("grant_type"))) {
            send(ex, 400, oauthError("unsupported_grant_type", "不支持的授权类型"));
            return;
        }
        String password;
        try {
            password = new String(Base64.getMimeDecoder().decode(String.valueOf(f.get("password"))), UTF_8);
        } catch (IllegalArgumentException e) {
            password = null;
        }
        for (JsonObject u : list(sData, "users")) {
            if (u.get("username").getAsString().equals(f.get("username")) && u.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString();
                sTokens.put(token, f.get("username"));
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                // This refresh token is random and never stored, and token() accepts only
                // grant_type password. A refresh_token grant therefore gets unsupported_grant_type
                // here, whereas an OAuth 2.0 server that hands out a refresh token lets the client
                // trade it for a new access token.
                o.addProperty("refresh_token", UUID.randomUUID().toString());
                o.addProperty("token_type", "bearer");
                // expires_in promises 7200 seconds, but nothing ever removes an entry from
                // sTokens, and reset() keeps them too. A token therefore stays valid until the JVM
                // exits, unlike an OAuth 2.0 server, which rejects an access token once its
                // lifetime has passed.
                o.addProperty("expires_in", 7200);
                send(ex, 200, o);
                return;
            }
        }
        send(ex, 400, oauthError("invalid_grant", "用户名或密码错误"));
    }

    private static JsonObject devList(Map<String, String> q) {
        String name = q.getOrDefault("deviceName", "");
        JsonArray list = new JsonArray();
        for (JsonObject d : list(sData, "devices")) {
            if (d.getAsJsonObject("device").get("deviceName").getAsString().contains(name)) list.add(d.get("device"));
        }
        JsonObject o = ok();
        o.add("listInfo", list);
        return o;
    }

    private static JsonObject devUrl(Map<String, String> q) {
        JsonObject d = device(q.get("deviceNum"));
        if (d == null) return fail("设备不存在");
        if (d.getAsJsonObject("device").get("isOnline").getAsInt() != 1) return fail("设备不在线");
        JsonObject o = ok();
        o.add("rtspUrl", d.get("rtspUrl"));
        return o;
    }

    private static JsonObject ptz(Map<String, String> q) {
        if (device(q.get("deviceNum")) == null) return fail("设备不存在");
        Ptz p = new Ptz(q.get("deviceNum"), Integer.parseInt(q.get("ptz")), Integer.parseInt(q.get("speed")));
        sPtz.add(p);
        System.out.println("PTZ " + p);
        return ok();
    }

    // records overlapping startTime..endTime ("yyyy-MM-dd HH:mm:ss" compares as text)
    private static JsonObject records(Map<String, String> q) {
        JsonObject d = device(q.get("deviceNum"));
        if (d == null) return fail("设备不存在");
        JsonArray list = new JsonArray();
        for (JsonObject r : list(d, "records")) {
            if (r.get("playStartTime").getAsString().compareTo(q.get("endTime")) <= 0
                    && r.get("playEndTime").getAsString().compareTo(q.get("startTime")) >= 0) list.add(r);
        }
        JsonObject o = ok();
        o.add("listInfo", list);
        return o;
    }

    // a district's children (without their subtrees) and its own devices; districtId 0 is the root
    private static JsonObject tree(Map<String, String> q) {
        JsonObject node = node(sData.getAsJsonObject("districts"), q.get("districtId"));
        if (node == null) return fail("区域不存在");
        JsonObject result = new JsonObject();
        result.add("id", node.get("id"));
        result.add("name", node.get("name"));
        JsonArray children = new JsonArray();
        for (JsonObject c : list(node, "children")) {
            JsonObject child = new JsonObject();
            child.add("id", c.get("id"));
            child.add("name", c.get("name"));
            children.add(child);
        }
        JsonArray devices = new JsonArray();
        String num = q.getOrDefault("deviceNum", "");
        for (JsonObject d : list(sData, "devices")) {
            JsonObject dev = d.getAsJsonObject("device");
            if (d.get("district").equals(node.get("id")) && dev.get("deviceNum").getAsString().contains(num)) devices.add(dev);
        }
        result.add("children", children);
        result.add("deviceList", devices);
        JsonObject o = ok();
        o.add("result", result);
        return o;
    }

    // alarms in startTime..endTime of the devices in deviceNums (comma separated, none = all), newest first
    private static JsonObject alarms(Map<String, String> q) {
        String from = q.getOrDefault("startTime", ""), to = q.getOrDefault("endTime", "~");
        String nums = q.getOrDefault("deviceNums", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : list(sData, "alarms")) {
            String time = a.get("alarmTime").getAsString();
            if (time.compareTo(from) >= 0 && time.compareTo(to) <= 0
                    && (nums.isEmpty() || Arrays.asList(nums.split(",")).contains(a.get("deviceNum").getAsString()))) hits.add(a);
        }
        hits.sort(Comparator.comparing((JsonObject a) -> a.get("alarmTime").getAsString()).reversed());
        int page = Integer.parseInt(q.getOrDefault("pageNum", "1")), per = Integer.parseInt(q.getOrDefault("numPerPage", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(hits.size(), page * per); i++) list.add(hits.get(i));
        JsonObject info = new JsonObject();
        info.add("list", list);
        info.addProperty("hasNextPage", page * per < hits.size());
        JsonObject o = ok();
        o.add("pageInfo", info);
        return o;
    }

    private static JsonObject alarmRead(Map<String, String> q) {
        for (JsonObject a : list(sData, "alarms")) {
            if (a.get("deviceAlarmId").getAsString().equals(q.get("deviceAlarmId"))) {
                a.addProperty("isRead", 1);
                return ok();
            }
        }
        return fail("告警不存在");
    }

    private static JsonObject clientVersion(Map<String, String> q) {
        for (JsonObject c : list(sData, "clientVersions")) {
            if (c.get("keyName").getAsString().equals(q.get("keyName"))) {
                JsonObject o = ok();
                o.add("result", c);
                return o;
            }
        }
        return fail("版本信息不存在");
    }

    private static JsonObject checkVersion(Map<String, String> q) {
        JsonObject version = sData.getAsJsonObject("version");
        JsonObject msg = version.getAsJsonObject("updateMsg");
        JsonObject o = new JsonObject();
        if (!version.get("userId").getAsString().equals(q.get("userId"))) {
            o.addProperty("code", 2);
            o.addProperty("msg", "应用不存在");
        } else if (newer(msg.get("versionNumber").getAsString(), q.getOrDefault("versionId", "0"))) {
            o.addProperty("code", 0);
            o.addProperty("msg", "发现新版本");
            o.add("updateMsg", msg);
        } else {
            o.addProperty("code", 1);
            o.addProperty("msg", "已是最新版本");
        }
        return o;
    }

    private static JsonObject accessUrl(Map<String, String> q) {
        JsonObject o = new JsonObject();
        for (JsonObject p : list(sData, "provinces")) {
            if (p.get("code").getAsString().equals(q.get("accessPlatform"))) {
                o.addProperty("code", 0);
                o.addProperty("msg", "成功");
                o.addProperty("accessLoginUrl", sBase + p.get("path").getAsString());
                return o;
            }
        }
        o.addProperty("code", 1);
        o.addProperty("msg", "该省份暂未开通");
        return o;
    }

    // The APK download on a plain socket: HttpServer writes "Content-length", which Aria then misses in the
    // JVM's HttpURLConnection header map (Android's ignores case).
    private static void serveFiles(ServerSocket server) {
        while (true) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), ISO_8859_1));
                String[] request = in.readLine().split(" ");
                String range = "";
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    if (h.regionMatches(true, 0, "Range:", 0, 6)) range = h.substring(6).trim();
                }
                download(s.getOutputStream(), request[0], URI.create(request[1]).getPath(), range);
            } catch (IOException | RuntimeException e) {
                // the next request
            }
        }
    }

    private static synchronized String apk() {
        return URI.create(sData.getAsJsonObject("version").getAsJsonObject("updateMsg")
                .get("updateAddress").getAsString()).getPath();
    }

    // whole file (200) or one byte range (206 + Content-Range), as Aria resumes by Range
    private static void download(OutputStream out, String method, String path, String range) throws IOException {
        if (!path.equals(apk()) || !(method.equals("GET") || method.equals("HEAD"))) {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(ISO_8859_1));
            return;
        }
        byte[] file = resource(path);
        String status = "200 OK", headers = "";
        int from = 0, to = file.length - 1;
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, file.length - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                status = "416 Range Not Satisfiable";
                headers = "Content-Range: bytes */" + file.length + "\r\n";
                from = to + 1;
            } else {
                status = "206 Partial Content";
                headers = "Content-Range: bytes " + from + "-" + to + "/" + file.length + "\r\n";
            }
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/vnd.android.package-archive\r\n"
                + "Accept-Ranges: bytes\r\n" + headers + "Content-Length: " + (to - from + 1)
                + "\r\nConnection: close\r\n\r\n").getBytes(ISO_8859_1));
        if (method.equals("GET")) out.write(file, from, to - from + 1);
    }

    private static void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] b = body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", "成功");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private static JsonObject device(String deviceNum) {
        for (JsonObject d : list(sData, "devices")) {
            if (d.getAsJsonObject("device").get("deviceNum").getAsString().equals(deviceNum)) return d;
        }
        return null;
    }

    private static JsonObject node(JsonObject node, String id) {
        if (node.get("id").getAsString().equals(id)) return node;
        for (JsonObject c : list(node, "children")) {
            JsonObject found = node(c, id);
            if (found != null) return found;
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    // "<day offset> HH:mm:ss" -> "yyyy-MM-dd HH:mm:ss"
    private static void date(JsonObject o, String key, LocalDate today) {
        String[] v = o.get(key).getAsString().split(" ");
        o.addProperty(key, today.plusDays(Integer.parseInt(v[0])) + " " + v[1]);
    }

    // dotted version numbers, e.g. 1.10 > 1.9
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c > 0;
        }
        return false;
    }

    private static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static byte[] resource(String name) {
        try (InputStream in = PlatformServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
