// Small working replacement for the app's HTTP JSON backend, which can't be had here: an in-memory
// server on 127.0.0.1 that answers the paths the app posts to, computing each reply from what was sent.
// Requests are {"data":…} (or paged {"currentPage","perPageCount","data"}); replies are
// {"statuscode","message","data"}, 200 = ok. Started by the start command and the tests; the app
// reaches it through the system property "mogu.server.http" that ServerConfig reads.
package backend;

import com.google.gson.Gson;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public class BackendServer {
    public static final String PROPERTY = "mogu.server.http";

    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new LinkedHashMap<>();
    /** Registered users by user name (or by "oauthType:oauthUser" for third-party accounts). */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The paths asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private int nextUserId = 1;

    public BackendServer() {
        endpoints.put("user/login.json", this::login);
        endpoints.put("user/register.json", this::register);
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) and points the app at it. */
    public synchronized String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/service/", this::handle);
        server.start();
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

    private static String decode(String s) {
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

    private static JsonObject publicView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        return view;
    }
}
