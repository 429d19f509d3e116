/*
 * Local stand-in for the app's servers (weather, almanac, splash config, ads, update, server time,
 * user center, feedback, statistics, pay, voice clips), for tests and the README's start command. It listens on
 * 127.0.0.1 only, answers every endpoint the app calls with the app's {"code","msg","data"}
 * envelope, checks the app's request sign, and computes its answers from the request. Pay orders
 * are created but never paid: prepay always answers unpaid. The in-tree ad SDK's own hosts are
 * answered by AdSdk; the operator icons, satellite frames, weather video and web pages that the
 * answers point at are made by Media.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {

    public static final int CODE_BAD_REQUEST = 400;
    /** The user center's own code for a wrong SMS code (JBUserCenterMGHelper maps it to its message). */
    public static final int CODE_WRONG_SMS = 10002;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_UNPAID = 402;
    public static final int CODE_BAD_SIGN = 403;
    public static final int CODE_NOT_FOUND = 404;

    public static final String DEFAULT_CITY_FILE = "src/main/res/raw/database_init_china_city.json";

    private static final long TOKEN_SECONDS = 2 * 3600;
    private static final long REFRESH_SECONDS = 30 * 24 * 3600;
    private static final long SMS_SECONDS = 5 * 60;
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String hostKey;
    private final Map<String, Weather.City> cities = new LinkedHashMap<>();
    /** One representative area per prefecture city, for the AQI rank. */
    private final List<Weather.City> rankCities = new ArrayList<>();
    /** City id -> the representative area of its prefecture city. */
    private final Map<String, Weather.City> rankCityOf = new HashMap<>();

    private final Map<String, String[]> smsCodes = new HashMap<>(); // code_id -> phone, code, expiry (s)
    private final Map<String, String> lastSmsCode = new HashMap<>(); // phone -> code
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>(); // id -> profile
    private final Map<String, String> userKeys = new HashMap<>(); // phone / wechat / onekey key -> id
    private final Map<String, String[]> tokens = new HashMap<>(); // access token -> user id, issued (s)
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Map<Object, String> commentOwners = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Integer> events = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final Map<String, Map<String, Object>> pushSettings = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new HashMap<>();
    private final Map<String, String> orderOwners = new HashMap<>();
    private final AdSdk adSdk = new AdSdk();
    private int latestVersionCode;
    private String latestVersionName;
    private String latestApkId;
    private int pendingLogId;
    private int nextId = 1;

    /**
     * @param port     port on 127.0.0.1, 0 for a free one
     * @param cityFile the app's city seed file (JSON provinces, cities, areas); null for the default
     * @param hostKey  the key the app signs with (HostSecretManager); null or empty for none
     */
    public StandInServer(int port, String cityFile, String hostKey) throws IOException {
        this.hostKey = hostKey == null ? "" : hostKey;
        loadCities(Paths.get(cityFile == null ? DEFAULT_CITY_FILE : cityFile));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The value for the app's "standin.server" setting. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last SMS code issued to a phone number, or null. */
    public synchronized String getSmsCode(String phone) {
        return lastSmsCode.get(phone);
    }

    /** How many times a statistics event was reported. */
    public synchronized int getEventCount(String event) {
        return events.getOrDefault(event, 0);
    }

    /** How many requests have come for a path. */
    public synchronized int getRequestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    /** Registers a media of the in-tree ad SDK: its id, its hex app secret and its ad slot ids. */
    public synchronized void addAdMedia(int mediaId, String secretHex, String... slotIds) {
        adSdk.addMedia(mediaId, secretHex, List.of(slotIds));
    }

    /** How many bid requests the ad SDK has made. */
    public synchronized int getAdBidCount() {
        return adSdk.getBidRequests();
    }

    /** Sets the newest app version the update check offers to an app sending an older version-code. */
    public synchronized void setLatestVersion(int versionCode, String versionName, byte[] apk) {
        Part part = new Part();
        part.contentType = "application/vnd.android.package-archive";
        part.data = apk;
        latestApkId = String.valueOf(files.size() + 1);
        files.put(latestApkId, part);
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    /** Makes the next log check ask the app to upload its log. */
    public synchronized void requestLogUpload() {
        pendingLogId = nextId++;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(port, args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null).start();
        System.out.println("Stand-in server listening on " + server.getUrl() + " with " + server.cities.size() + " cities");
    }

    // ---- city data ----

    private void loadCities(Path file) throws IOException {
        if (!Files.exists(file)) {
            System.err.println("[stand-in] no city file at " + file.toAbsolutePath() + ": every city id is unknown");
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            for (JsonElement p : JsonParser.parseReader(reader).getAsJsonArray()) {
                String province = text(p.getAsJsonObject(), "n");
                for (JsonElement c : children(p.getAsJsonObject())) {
                    String cityName = text(c.getAsJsonObject(), "n");
                    Weather.City first = null;
                    List<String> ids = new ArrayList<>();
                    for (JsonElement a : children(c.getAsJsonObject())) {
                        JsonObject area = a.getAsJsonObject();
                        String id = text(area, "id");
                        if (id == null || text(area, "lon") == null || text(area, "lat") == null) {
                            continue;
                        }
                        Weather.City city = new Weather.City(id, text(area, "n"), cityName, province,
                                Double.parseDouble(text(area, "lon")), Double.parseDouble(text(area, "lat")));
                        cities.put(id, city);
                        ids.add(id);
                        if (first == null || city.name.equals(cityName)) {
                            first = city;
                        }
                    }
                    if (first != null) {
                        rankCities.add(first);
                        for (String id : ids) {
                            rankCityOf.put(id, first);
                        }
                    }
                }
            }
        }
    }

    private static JsonArray children(JsonObject node) {
        return node.has("children") && node.get("children").isJsonArray() ? node.getAsJsonArray("children") : new JsonArray();
    }

    private static String text(JsonObject node, String key) {
        return node.has(key) && !node.get(key).isJsonNull() ? node.get(key).getAsString() : null;
    }

    // ---- HTTP ----

    /** A multipart part. */
    private static final class Part {
        String name, contentType;
        byte[] data;
    }

    /** A parsed request. */
    private static final class Request {
        String path, contentType, authorization, host;
        byte[] body;
        final List<String[]> form = new ArrayList<>();
        final List<String[]> query = new ArrayList<>();
        final List<Part> parts = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();

        String param(String name) {
            return params.getOrDefault(name, "");
        }

        Part part(String name) {
            return parts.stream().filter(p -> name.equals(p.name)).findFirst().orElse(null);
        }
    }

    /** An error answer: a non-zero envelope code and its message. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            requests.merge(request.path, 1, Integer::sum);
            if (request.path.startsWith("/files/") && files.containsKey(request.path.substring(7))) {
                Part file = files.get(request.path.substring(7));
                exchange.getResponseHeaders().set("Content-Type", file.contentType == null ? "application/octet-stream" : file.contentType);
                send(exchange, 200, file.data);
                return;
            }
            if (request.path.startsWith("/voice/")) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, voice(request.path));
                return;
            }
            Object[] media = Media.file(request.path);
            if (media != null) {
                exchange.getResponseHeaders().set("Content-Type", (String) media[0]);
                send(exchange, 200, (byte[]) media[1]);
                return;
            }
            if (AdSdk.handles(request.path)) {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, adSdk.answer(request.path, request.params, request.headers, request.body));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = route(request);
                envelope.put("code", 0);
                envelope.put("msg", "");
                envelope.put("data", data);
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("msg", failure.getMessage());
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.path = exchange.getRequestURI().getPath();
        r.body = exchange.getRequestBody().readAllBytes();
        exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        r.contentType = r.headers.getOrDefault("content-type", "");
        r.authorization = r.headers.get("authorization");
        r.host = r.headers.getOrDefault("host", "127.0.0.1");
        String body = new String(r.body, StandardCharsets.UTF_8);
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            pairs(body, r.form);
        } else if (r.contentType.startsWith("multipart/")) {
            parseMultipart(r);
        }
        pairs(exchange.getRequestURI().getRawQuery(), r.query);
        r.form.forEach(p -> r.params.put(p[0], p[1]));
        r.parts.stream().filter(p -> p.contentType == null).forEach(p -> r.params.put(p.name, new String(p.data, StandardCharsets.UTF_8)));
        r.query.forEach(p -> r.params.putIfAbsent(p[0], p[1]));
        return r;
    }

    private static void pairs(String encoded, List<String[]> out) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.add(new String[]{URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8)});
        }
    }

    /** Splits a multipart body; bytes are kept through ISO-8859-1, which maps each byte to one char. */
    private static void parseMultipart(Request r) {
        int at = r.contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (!chunk.startsWith("\r\n") || headerEnd < 0) {
                continue;
            }
            Part part = new Part();
            for (String line : chunk.substring(2, headerEnd).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            String data = chunk.substring(headerEnd + 4);
            part.data = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data).getBytes(StandardCharsets.ISO_8859_1);
            if (part.name != null) {
                part.name = new String(part.name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.parts.add(part);
            }
        }
    }

    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    // ---- the app's sign (SecurityManager) ----

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * MD5 of the sorted "name=value" pairs joined by "&", then "&key=" and the host key. The pairs
     * are the url-encoded non-empty form fields, the multipart text parts (JSON parts as the MD5
     * of their text), "hash" for a JSON body, the first non-empty value of each query parameter,
     * and the nonce and timestamp headers.
     */
    String expectedSign(Request r) {
        TreeMap<String, String> params = new TreeMap<>();
        for (String[] p : r.form) {
            if (!p[1].isEmpty()) {
                params.put(encode(p[0]), encode(p[1]));
            }
        }
        for (Part p : r.parts) {
            if (p.contentType == null) {
                params.put(p.name, encode(new String(p.data, StandardCharsets.UTF_8)));
            } else if (p.contentType.startsWith("application/json")) {
                params.put(p.name, encode(md5(new String(p.data, StandardCharsets.UTF_8))));
            }
        }
        if (r.contentType.startsWith("application/json")) {
            params.put("hash", encode(md5(new String(r.body, StandardCharsets.UTF_8))));
        }
        Map<String, Boolean> seen = new HashMap<>();
        for (String[] p : r.query) {
            if (!p[0].isEmpty() && seen.put(p[0], true) == null && !p[1].isEmpty()) {
                params.put(encode(p[0]), encode(p[1]));
            }
        }
        params.put("nonce", r.headers.getOrDefault("nonce", ""));
        params.put("timestamp", r.headers.getOrDefault("timestamp", ""));
        StringBuilder text = new StringBuilder();
        params.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        return md5(text.append("&key=").append(hostKey).toString());
    }

    // ---- routing ----

    private Object route(Request r) {
        String sign = r.headers.get("sign");
        if (sign == null || r.headers.get("nonce") == null || r.headers.get("timestamp") == null || !sign.equalsIgnoreCase(expectedSign(r))) {
            throw new Failure(CODE_BAD_SIGN, "wrong sign");
        }
        switch (r.path) {
            case "/api/weather/info": return weatherInfo(r);
            case "/api/weather/list": return weatherList(r);
            case "/api/weather/aqi/rank": return aqiRank(r);
            case "/api/operations/all": return operations(r);
            case "/api/notification/weather/setting": return pushSetting(r);
            case "/api/vip/order/create": return createOrder(r);
            case "/api/vip/order/prepay": order(r); throw new Failure(CODE_UNPAID, "unpaid: the stand-in takes no payment");
            case "/api/vip/order/info": return order(r);
            case "/api/switches/all": return splashConfig(r);
            case "/api/ads-location-policies": return obj("ads", List.of(obj("key", "exit_dialog", "policies", List.of(obj("primary", "csj")))));
            case "/api/lunar/info": return lunar(r);
            case "/api/apk/check-upgrade": return checkUpgrade(r);
            case "/api/tools/time": return obj("server_time", System.currentTimeMillis() / 1000);
            case "/api/v2/token/refresh": return refreshToken(r);
            case "/api/v2/sms/code": return sendSms(r);
            case "/api/v2/login/sms": return login("phone:" + checkSms(r.param("sms_code_id"), r.param("sms_code")), "sms");
            case "/api/v2/login/wechat": return login("wechat:" + required(r, "code"), "wechat");
            case "/api/v2/login/onekey": return login("onekey:" + required(r, "token"), "onekey");
            case "/api/user": return users.get(userOf(r));
            case "/api/avatar": return avatar(r);
            case "/api/nickname": users.get(userOf(r)).put("nickname", required(r, "nickname")); return status(null);
            case "/api/bind/phone": return bindPhone(r);
            case "/api/bind/wechat": return bindWechat(r);
            case "/api/unbind/wechat": return unbindWechat(r);
            case "/api/auth/project/revoke": return revoke(r);
            case "/api/logout": userOf(r); tokens.remove(bearer(r)); return status(null);
            case "/api/comment/list": return comments(r, null);
            case "/api/comment/mine": return comments(r, r.headers.getOrDefault("cid", ""));
            case "/api/comment/create": return createComment(r);
            case "/api/comment/images": String imageId = store(r, "image"); return obj("id", imageId, "cloud_path", fileUrl(r, imageId));
            case "/api/device/register": return registerDevice(r);
            case "/api/event/report": events.merge(required(r, "event"), 1, Integer::sum); return status(null);
            case "/api/logs/check": return pendingLogId == 0 ? obj("upload_required", 0) : obj("upload_required", 1, "info", obj("id", pendingLogId));
            case "/api/logs/upload": return uploadLog(r);
            default: throw new Failure(CODE_NOT_FOUND, "no endpoint " + r.path);
        }
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> status(String wechatNickname) {
        return obj("status", 1, "wechat_nickname", wechatNickname);
    }

    private static String required(Request r, String name) {
        String value = r.param(name);
        if (value.isEmpty()) {
            throw new Failure(CODE_BAD_REQUEST, "missing " + name);
        }
        return value;
    }

    private static ZonedDateTime now() {
        return ZonedDateTime.now(ZoneId.systemDefault());
    }

    // ---- weather ----

    private Weather.City city(String id) {
        Weather.City city = cities.get(id);
        if (city == null) {
            throw new Failure(CODE_NOT_FOUND, "unknown city " + id);
        }
        return city;
    }

    private Object weatherInfo(Request r) {
        Weather.City city = city(required(r, "city_id"));
        Map<String, Object> info = Weather.info(city, now(), rank(city));
        String host = "http://" + r.host;
        List<Object> satellite = new ArrayList<>();
        long frameTime = now().toEpochSecond() / 1800 * 1800 - (Media.FRAME_COLORS.length - 1) * 1800L;
        for (int i = 0; i < Media.FRAME_COLORS.length; i++, frameTime += 1800) {
            satellite.add(obj("radar_time", frameTime, "url", host + "/satellite/" + i + ".png"));
        }
        info.put("extra", obj("city_speech", host + "/voice/city/" + city.id + ".mp3",
                "video", obj("title", city.cityName + "天气预报", "url_h5", host + "/pages/weather_video.html",
                        "url_src", host + "/video/weather_" + city.id + ".mp4", "desc", city.province + city.cityName + "今明两天天气",
                        "endnote", "本地天气服务"),
                "satellite", satellite));
        return info;
    }

    private Object weatherList(Request r) {
        List<Object> weathers = new ArrayList<>();
        for (String location : r.param("locations").split("#")) {
            Weather.City city = cities.get(location.split(",")[0]);
            if (city != null) {
                weathers.add(Weather.menu(city, now()));
            }
        }
        return obj("server_time", now().toEpochSecond(), "weathers", weathers);
    }

    /** Prefecture cities ordered from cleanest to most polluted today. */
    private List<Weather.City> rankedCities() {
        LocalDate today = now().toLocalDate();
        List<Weather.City> ranked = new ArrayList<>(rankCities);
        ranked.sort(Comparator.comparingInt(c -> Weather.aqi(c, today)));
        return ranked;
    }

    private Map<String, Object> rank(Weather.City city) {
        List<Weather.City> ranked = rankedCities();
        int position = ranked.indexOf(rankCityOf.get(city.id)) + 1;
        return obj("city_rank", position, "city_count", ranked.size(), "beat_city_per", (ranked.size() - position) * 100 / Math.max(1, ranked.size()));
    }

    private Object aqiRank(Request r) {
        List<Weather.City> ranked = rankedCities();
        LocalDate today = now().toLocalDate();
        List<Object> list = new ArrayList<>();
        for (Weather.City c : ranked) {
            list.add(obj("ad_code", c.id, "city_abbr_name", c.cityName.replaceAll("(市|地区)$", ""),
                    "province_abbr_name", c.province.replaceAll("(省|市|壮族自治区|回族自治区|维吾尔自治区|自治区|特别行政区)$", ""),
                    "aqi", Weather.aqi(c, today)));
        }
        if ("2".equals(r.param("order_type"))) {
            Collections.reverse(list);
        }
        String cityId = r.param("city_id");
        return obj("rank", cityId.isEmpty() ? null : rank(city(cityId)), "list", list);
    }

    private Object lunar(Request r) {
        List<Object> infos = new ArrayList<>();
        for (String key : required(r, "dates").split("#")) {
            LocalDate date;
            try {
                date = LocalDate.parse(key, DateTimeFormatter.BASIC_ISO_DATE);
            } catch (RuntimeException e) {
                throw new Failure(CODE_BAD_REQUEST, "bad date " + key);
            }
            Lunar lunar = Lunar.of(date);
            infos.add(obj("day", date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), "lunar", lunar.text(),
                    "jieri", lunar.festivals(), "jieqi", lunar.solarTerm(), "yi", lunar.yi(), "ji", lunar.ji()));
        }
        return obj("infos", infos);
    }

    // ---- start-up data ----

    /** One operator item; its icon is a solid-colour PNG named after its module and id. */
    private static Map<String, Object> operation(String host, String module, String id, String category, String type, String name, String page) {
        return obj("id", module + "_" + id, "name", name, "type", type, "url", page == null ? "" : host + "/pages/" + page + ".html",
                "deep_link", "", "code", "operator_" + module + "_" + id, "desc", name, "icon_url", host + "/images/" + module + "_" + id + ".png",
                "category", category);
    }

    /**
     * The operator items of each module, with a version made from them; a module whose version the app already sends
     * (ver_{module}) is left out, so the app keeps what it stored. The VIP slot ("index") stays empty: pay never completes.
     */
    private Object operations(Request r) {
        String host = "http://" + r.host;
        Map<String, List<Object>> modules = new LinkedHashMap<>();
        modules.put("index", List.of());
        modules.put("index_top", List.of(operation(host, "index_top", "1", "banner", "web", "{{city}}出行指南", "travel"),
                operation(host, "index_top", "2", "hudong", "feedback", "意见反馈", null)));
        modules.put("cesuan", List.of(operation(host, "cesuan", "1", "cesuan", "web", "今日运势", "fortune"),
                operation(host, "cesuan", "2", "cesuan", "web", "黄道吉日", "lucky_day"),
                operation(host, "cesuan", "3", "cesuan", "web", "星座配对", "constellation"),
                operation(host, "cesuan", "4", "cesuan", "feedback", "意见反馈", null)));
        modules.put("fifteen", List.of(operation(host, "fifteen", "1", "hudong", "web", "15天出行指南", "fifteen_days")));
        modules.put("forty", List.of(operation(host, "forty", "1", "hudong", "web", "40天趋势", "forty_days")));
        modules.put("aqi", List.of(operation(host, "aqi", "1", "hudong", "feedback", "空气反馈", null)));
        Map<String, Object> data = new LinkedHashMap<>();
        modules.forEach((module, items) -> {
            String version = md5(gson.toJson(items)).substring(0, 8);
            if (!version.equals(r.param("ver_" + module))) {
                data.put(module, obj("version", version, "operations", items));
            }
        });
        return data;
    }

    /**
     * The voice broadcast's clips, made here: the pack zip holds every file name the app's voice code looks up (links,
     * greetings by hour, each condition id, temperatures, air-quality levels), each clip a few bytes of its own name;
     * /voice/city/{id}.mp3 is a city's name clip.
     */
    private static byte[] voice(String path) throws IOException {
        if (!path.equals("/voice/pack.zip")) {
            return path.getBytes(StandardCharsets.UTF_8);
        }
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            names.add("kongqi_" + i);
            if (i <= 6) {
                names.add("chuanlian_" + i);
                names.add("kaichang_mayi_" + i);
            }
        }
        for (int i = 0; i <= 50; i++) {
            names.add("tianqi_" + i);
            names.add("lingshang_" + i);
            names.add("lingxia_" + i);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name + ".mp3"));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }

    private static Object splashConfig(Request r) {
        Map<String, Object> ads = new LinkedHashMap<>();
        for (String key : ("switch_screen switch_screen_2 switch_daily switch_index_block switch_bottom_info switch_left_info "
                + "switch_index_textchain switch_aqi_pollution switch_aqi_bottom_ad switch_forty_middle_ad switch_forty_bottom_ad "
                + "switch_new_chaping_ad switch_fifteen_middle_ad switch_fifteen_bottom_ad switch_live_index_top "
                + "switch_fifteen_left switch_forty_left switch_aqi_left switch_aqi_15d_top switch_add_city_bottom countdown_baping "
                + "cold_start_baping show_vip_dialog show_vip_dialog_chaping").split(" ")) {
            ads.put(key, 0);
        }
        // The exit dialog is the app's way out and shows only with its ad slot on; the ad SDK stand-ins fill none.
        ads.put("switch_exit_app_ad", 1);
        ads.put("vip_dialog_hidden_seconds", 3 * 24 * 3600);
        ads.put("page_ad_carousel_distance", 10);
        ads.put("delay_seconds_baping", 1000);
        ads.put("new_user_hidden_duration", 0);
        Map<String, Object> operations = obj("switch_cesuan", 1, "switch_tools", 1, "switch_hudong", 1, "switch_index_top_banner", 1,
                "switch_fifteen_hudong", 1, "switch_forty_hudong", 1, "switch_aqi_hudong", 1, "switch_vip", 0);
        Map<String, Object> extra = obj("hidden_upgrade_days", 0, "background_resume_seconds", 30, "background_resume_seconds_2", 30,
                "interaction_background_resume_seconds", 3600, "locate_perms_interval", 24 * 3600, "switch_video_satellite", 1);
        List<Object> tabs = new ArrayList<>();
        String[] names = {"tab_home", "首页", "tab_forty", "40日天气", "tab_aqi", "空气", "tab_calendar", "日历", "tab_news", "资讯"};
        for (int i = 0; i < names.length; i += 2) {
            tabs.add(obj("type", names[i], "name", names[i + 1]));
        }
        extra.put("bottom_tab", tabs);
        extra.put("speech_resource_version", "1");
        extra.put("speech_resource_url", "http://" + r.host + "/voice/pack.zip");
        extra.put("info_flow_cat", List.of(obj("id", 1022, "name", "推荐"), obj("id", 1080, "name", "本地"), obj("id", 1013, "name", "科技")));
        return obj("ads", ads, "operations", operations, "extra", extra);
    }

    private Object pushSetting(Request r) {
        String regId = required(r, "reg_id");
        String cityId = city(required(r, "ad_code")).id;
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Map<String, Object> setting = pushSettings.computeIfAbsent(regId, k -> obj("reg_id", regId, "created_at", time));
        setting.putAll(obj("updated_at", time, "city_id", cityId, "location", r.param("location"), "enable", r.param("enable"),
                "enable_am", r.param("enable_am"), "enable_pm", r.param("enable_pm"),
                "push_time_am", r.params.get("push_time_am"), "push_time_pm", r.params.get("push_time_pm")));
        return setting;
    }

    // ---- accounts and tokens ----

    private Object sendSms(Request r) {
        String phone = required(r, "phone_number");
        required(r, "captcha_id");
        required(r, "captcha_verify_code");
        String code = String.format("%06d", random.nextInt(1000000));
        String codeId = UUID.randomUUID().toString();
        smsCodes.put(codeId, new String[]{phone, code, String.valueOf(System.currentTimeMillis() / 1000 + SMS_SECONDS)});
        lastSmsCode.put(phone, code);
        System.out.println("[stand-in] SMS code " + code + " sent to " + phone);
        return obj("code_id", codeId);
    }

    /** Checks an SMS code, which is then used up, and returns its phone number. */
    private String checkSms(String codeId, String code) {
        String[] sms = smsCodes.get(codeId);
        if (sms == null || !sms[1].equals(code) || Long.parseLong(sms[2]) < System.currentTimeMillis() / 1000) {
            throw new Failure(CODE_WRONG_SMS, "wrong or expired sms code");
        }
        smsCodes.remove(codeId);
        return sms[0];
    }

    private Object login(String key, String loginType) {
        String id = userKeys.get(key);
        if (id == null) {
            id = String.valueOf(100000 + nextId++);
            String phone = key.startsWith("phone:") ? key.substring(6) : "";
            String nickname = "用户" + (phone.length() >= 4 ? phone.substring(phone.length() - 4) : id);
            users.put(id, obj("id", id, "nickname", nickname, "alias", id, "phone", phone, "gender", 0,
                    "wechat_bound", key.startsWith("wechat:") ? 1 : 0, "wechat_nickname", key.startsWith("wechat:") ? "微信用户" : "",
                    "avatar", "", "fallback_avatar", "", "fallback_nickname", nickname, "password_set", 0, "login_type", loginType));
            userKeys.put(key, id);
        }
        users.get(id).put("login_type", loginType);
        return issueToken(id);
    }

    private Object issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new String[]{userId, String.valueOf(System.currentTimeMillis() / 1000)});
        return obj("access_token", token, "expires_in", TOKEN_SECONDS, "refresh_expires_in", REFRESH_SECONDS, "token_type", "Bearer");
    }

    private static String bearer(Request r) {
        String value = r.authorization == null ? "" : r.authorization.trim();
        return value.contains(" ") ? value.substring(value.lastIndexOf(' ') + 1) : value;
    }

    /** The user of an issued token that is still within the given lifetime, or a failure. */
    private String tokenUser(String token, long lifetime) {
        String[] issued = tokens.get(token);
        if (issued == null || Long.parseLong(issued[1]) + lifetime < System.currentTimeMillis() / 1000 || !users.containsKey(issued[0])) {
            throw new Failure(CODE_UNAUTHORIZED, "invalid or expired token");
        }
        return issued[0];
    }

    /** The user of a valid access token in the Authorization header. */
    private String userOf(Request r) {
        return tokenUser(bearer(r), TOKEN_SECONDS);
    }

    /** Exchanges an issued token (the app sends its access token), within its refresh time, for a new one. */
    private Object refreshToken(Request r) {
        String user = tokenUser(bearer(r), REFRESH_SECONDS);
        tokens.remove(bearer(r));
        return issueToken(user);
    }

    private Object avatar(Request r) {
        String user = userOf(r);
        String url = fileUrl(r, store(r, "avatar"));
        users.get(user).put("avatar", url);
        return obj("url", url);
    }

    private Object bindPhone(Request r) {
        String user = userOf(r);
        String phone = checkSms(r.param("sms_code_id"), r.param("sms_code"));
        users.get(user).put("phone", phone);
        userKeys.put("phone:" + phone, user);
        return status(null);
    }

    private Object bindWechat(Request r) {
        String user = userOf(r);
        String nickname = "微信用户" + required(r, "code").substring(0, Math.min(4, r.param("code").length()));
        users.get(user).put("wechat_bound", 1);
        users.get(user).put("wechat_nickname", nickname);
        userKeys.put("wechat:" + r.param("code"), user);
        return status(nickname);
    }

    private Object unbindWechat(Request r) {
        Map<String, Object> profile = users.get(userOf(r));
        profile.put("wechat_bound", 0);
        profile.put("wechat_nickname", "");
        return status(null);
    }

    private Object revoke(Request r) {
        String user = userOf(r);
        if (!checkSms(r.param("sms_code_id"), r.param("sms_code")).equals(users.get(user).get("phone"))) {
            throw new Failure(CODE_BAD_REQUEST, "sms code was not sent to this account's phone");
        }
        users.remove(user);
        userKeys.values().removeIf(user::equals);
        tokens.values().removeIf(t -> t[0].equals(user));
        return status(null);
    }

    // ---- pay: orders are created, never paid ----

    /** The payer: the token's user (who must match accountId when given), else the device_no. */
    private String payer(Request r) {
        if (r.authorization != null || !r.param("accountId").isEmpty()) {
            String user = userOf(r);
            if (!r.param("accountId").isEmpty() && !r.param("accountId").equals(user)) {
                throw new Failure(CODE_UNAUTHORIZED, "token does not belong to accountId");
            }
            return "user:" + user;
        }
        return "device:" + required(r, "device_no");
    }

    private Object createOrder(Request r) {
        String payer = payer(r);
        String orderNo = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%08d", nextId++);
        Map<String, Object> order = obj("order_no", orderNo, "plan_id", required(r, "plan_id"), "status", 1, "payment_status", 1,
                "paid_fee", 0, "create_time", System.currentTimeMillis());
        orders.put(orderNo, order);
        orderOwners.put(orderNo, payer);
        return order;
    }

    private Object order(Request r) {
        String payer = payer(r);
        String orderNo = required(r, "order_no");
        if (!payer.equals(orderOwners.get(orderNo))) {
            throw new Failure(CODE_NOT_FOUND, "unknown order " + orderNo);
        }
        return orders.get(orderNo);
    }

    // ---- update ----

    /** An update is offered only when the app's version-code header is below the version set by setLatestVersion. */
    private Object checkUpgrade(Request r) {
        String code = r.headers.getOrDefault("version-code", "");
        if (latestApkId == null || !code.matches("\\d{1,9}") || Integer.parseInt(code) >= latestVersionCode) {
            return obj("open", 1, "update_flag", 0, "force_update", 0, "version_name", r.headers.getOrDefault("version-name", ""),
                    "version_code", code, "url", "", "size", 0, "md5", "", "content", "");
        }
        byte[] apk = files.get(latestApkId).data;
        return obj("open", 1, "update_flag", 1, "force_update", 0, "version_name", latestVersionName,
                "version_code", String.valueOf(latestVersionCode), "url", fileUrl(r, latestApkId), "size", apk.length,
                "md5", md5(apk), "content", "Version " + latestVersionName);
    }

    // ---- feedback ----

    private String store(Request r, String partName) {
        Part part = r.part(partName);
        if (part == null || part.data.length == 0) {
            throw new Failure(CODE_BAD_REQUEST, "missing " + partName);
        }
        String id = String.valueOf(files.size() + 1);
        files.put(id, part);
        return id;
    }

    private static String fileUrl(Request r, String id) {
        return "http://" + r.host + "/files/" + id;
    }

    private Object createComment(Request r) {
        String content = required(r, "content");
        List<Object> images = new ArrayList<>();
        for (String id : r.param("images").split(",")) {
            if (files.containsKey(id)) {
                images.add(obj("url", fileUrl(r, id), "thumbnail", fileUrl(r, id)));
            }
        }
        String cid = r.headers.getOrDefault("cid", "");
        Map<String, Object> comment = obj("id", String.valueOf(nextId++), "content", content, "created_at", System.currentTimeMillis() / 1000,
                "images", images, "nickname", "用户" + (cid.length() >= 4 ? cid.substring(cid.length() - 4) : cid),
                "follow_locations", r.params.get("follow_locations"));
        comments.add(0, comment);
        commentOwners.put(comment.get("id"), cid);
        return obj("comment", comment);
    }

    private Object comments(Request r, String owner) {
        int page = Math.max(1, r.param("page").isEmpty() ? 1 : Integer.parseInt(r.param("page")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            if (owner == null || owner.equals(commentOwners.get(c.get("id")))) {
                list.add(c);
            }
        }
        return obj("comments", list.subList(Math.min(list.size(), (page - 1) * PAGE_SIZE), Math.min(list.size(), page * PAGE_SIZE)));
    }

    // ---- statistics ----

    private Object registerDevice(Request r) {
        String key = r.param("imei") + "|" + r.param("oaid") + "|" + r.param("cid");
        if ("||".equals(key)) {
            throw new Failure(CODE_BAD_REQUEST, "missing imei, oaid and cid");
        }
        boolean isNew = !devices.containsKey(key);
        String deviceId = devices.computeIfAbsent(key, k -> md5(k).substring(0, 16));
        return obj("device_id", deviceId, "is_new", isNew ? 1 : 0);
    }

    private Object uploadLog(Request r) {
        Part log = r.part("log");
        boolean expected = pendingLogId != 0 && String.valueOf(pendingLogId).equals(r.param("log_id")) && log != null && log.data.length > 0;
        if (expected) {
            pendingLogId = 0;
        }
        return obj("status", expected ? 1 : 0);
    }
}
