// Small working replacement for the app's HTTP JSON backend, which can't be had here: an in-memory
// server on 127.0.0.1 that answers the paths the app posts to, computing each reply from what was sent.
// Requests are {"data":…} (or paged {"currentPage","perPageCount","data"}); replies are
// {"statuscode","message","data"}, 200 = ok. Started by the start command and the tests; the app
// reaches it through the system property "mogu.server.http" that ServerConfig reads.
// This file holds the server, the accounts and the helpers the areas share; each area of the app
// keeps its paths and state in a file of its own beside it, registered in the constructor.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class BackendServer {
    public static final String PROPERTY = "mogu.server.http";

    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new LinkedHashMap<>();
    /** Registered users by user name (or by "oauthType:oauthUser" for third-party accounts). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** What each area adds to a user's profile (user/personalInfo.json): (user id, profile). */
    final List<BiConsumer<Integer, JsonObject>> profileParts = new ArrayList<>();
    /** Files the app uploaded or a run published (pictures, map snapshots, packages), served at /files/NAME. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private String filesUrl;
    public final Ads ads;
    public final Devices devices;
    public final Rides rides;
    public final Clubs clubs;
    public final Forums forums;
    public final Teams teams;
    public final People people;
    public final Messages messages;
    private int nextUserId = 1;

    public BackendServer() {
        on("user/login.json", this::login);
        on("user/register.json", this::register);
        on("user/personalInfo.json", this::personalInfo);
        on("user/update.json", this::update);
        // the areas, one file each
        ads = new Ads(this);
        new RoadBooks(this);
        devices = new Devices(this);
        rides = new Rides(this);
        new Points(this);
        clubs = new Clubs(this);
        forums = new Forums(this);
        teams = new Teams(this);
        people = new People(this);
        messages = new Messages(this);
    }

    /** Answers PATH with the given function of the request; called by each area's file. */
    void on(String path, Function<JsonObject, JsonObject> endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and points the app at it. */
    public synchronized String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/service/", this::handle);
        server.createContext("/files/", this::serveFile);
        server.start();
        filesUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/service/";
        System.setProperty(PROPERTY, url);
        return url;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/service/".length());
        requests.add(path);
        Function<JsonObject, JsonObject> endpoint = endpoints.get(path);
        int status = 200;
        JsonObject reply;
        if (endpoint == null) {
            status = 404;
            reply = reply(404, "no such path: " + path, null);
        } else {
            try {
                JsonElement body = JsonParser.parseString(read(exchange.getRequestBody()));
                synchronized (this) {
                    reply = endpoint.apply(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
                }
            } catch (RuntimeException e) {
                reply = reply(500, "bad request: " + e.getMessage(), null);
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        byte[] bytes = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    /**
     * Keeps a picture the app sent as Base64 text (URL-encoded or not) and returns the address that
     * serves it; an address (a picture already kept) is kept as it is.
     */
    String keepPicture(String picture) {
        if (picture.startsWith("http")) {
            return picture;
        }
        String base64 = picture.contains("%") ? decode(picture) : picture;
        return keepFile((files.size() + 1) + ".jpg", Base64.getMimeDecoder().decode(base64));
    }

    /** Keeps a file under NAME and returns the address that serves it. */
    String keepFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return filesUrl + name;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static JsonObject reply(int statuscode, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statuscode", statuscode);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject data(JsonObject request) {
        JsonElement data = request.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsInt();
    }

    static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    /** The page that the request's currentPage (from 1) and perPageCount ask for; all when it names none. */
    static JsonArray page(JsonObject request, List<JsonObject> items) {
        Integer current = integer(request, "currentPage");
        Integer count = integer(request, "perPageCount");
        int from = current == null || count == null ? 0 : Math.max(current - 1, 0) * count;
        int to = current == null || count == null ? items.size() : Math.min(from + count, items.size());
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The registered user with this id, or null. */
    JsonObject user(Integer id) {
        for (JsonObject user : users.values()) {
            if (id != null && id.equals(integer(user, "id"))) {
                return user;
            }
        }
        return null;
    }

    static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- accounts ----

    private JsonObject login(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject user = users.get(string(sent, "username"));
        if (user == null) {
            return reply(1002, "用户名不存在", null);
        }
        if (!string(user, "password").equals(string(sent, "password"))) {
            return reply(1003, "密码错误", null);
        }
        return reply(200, "登录成功", publicView(user));
    }

    /** Registers the user as user/register.json does and returns the reply's user (tests set up accounts with it). */
    public synchronized JsonObject addUser(JsonObject user) {
        JsonObject request = new JsonObject();
        request.add("data", user);
        return register(request).getAsJsonObject("data");
    }

    private JsonObject register(JsonObject request) {
        JsonObject sent = data(request);
        String oauthUser = string(sent, "oauthUser");
        String key;
        if (oauthUser != null && !oauthUser.isEmpty()) {
            key = string(sent, "oauthType") + ":" + oauthUser;
            JsonObject known = users.get(key);
            if (known != null) { // a third-party account signs in again
                return reply(200, "登录成功", publicView(known));
            }
        } else {
            key = string(sent, "username");
            String password = string(sent, "password");
            if (key == null || key.isEmpty() || password == null || password.isEmpty()) {
                return reply(500, "用户名和密码不能为空", null);
            }
            if (users.containsKey(key)) {
                return reply(1057, "用户名已存在", null);
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        for (String field : new String[]{"username", "password", "oauthUser", "oauthType", "img"}) {
            if (string(sent, field) != null) {
                user.addProperty(field, string(sent, field));
            }
        }
        user.addProperty("nickname", decode(string(sent, "nickname")));
        users.put(key, user);
        return reply(200, "注册成功", publicView(user));
    }

    /** A user's profile: the stored fields and what each area adds (totals, counts). */
    private JsonObject personalInfo(JsonObject request) {
        Integer id = integer(data(request), "id");
        JsonObject user = user(id);
        if (user == null) {
            return reply(1002, "用户不存在", null);
        }
        JsonObject profile = publicView(user);
        for (BiConsumer<Integer, JsonObject> part : profileParts) {
            part.accept(id, profile);
        }
        return reply(200, "查询成功", profile);
    }

    /**
     * Keeps the profile fields the app sent (texts URL-encoded, the avatar as a picture); the
     * birthday comes as a date and is kept, and read back, as epoch milliseconds.
     */
    private JsonObject update(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject user = user(integer(sent, "id"));
        if (user == null) {
            return reply(1002, "用户不存在", null);
        }
        for (String field : new String[]{"nickname", "signature", "address"}) {
            if (string(sent, field) != null) {
                user.addProperty(field, decode(string(sent, field)));
            }
        }
        for (String field : new String[]{"sex", "weight"}) {
            if (integer(sent, field) != null) {
                user.addProperty(field, integer(sent, field));
            }
        }
        if (string(sent, "img") != null) {
            user.addProperty("img", keepPicture(string(sent, "img")));
        }
        if (string(sent, "birthday") != null) {
            long millis = java.time.LocalDate.parse(string(sent, "birthday"))
                    .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            user.addProperty("birthday", String.valueOf(millis));
        }
        return reply(200, "修改成功", publicView(user));
    }

    static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }
}
