// Part of the backend replacement (see BackendServer): the messages held for each user
// (pushMessage/getPushMessages.json, newest first, page by page) and the users' feedback
// (feedback/publish.json). The other areas hold a message for a user through hold(): a reply to the
// user's post (Forums) and an alarm of the user's device (the IM replacement).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static backend.BackendServer.integer;
import static backend.BackendServer.reply;
import static backend.BackendServer.string;

public class Messages {
    private final BackendServer server;
    /** The messages of each user, newest first. */
    private final Map<Integer, List<JsonObject>> held = new LinkedHashMap<>();
    /** The feedback sent, oldest first. */
    public final List<JsonObject> feedback = new ArrayList<>();
    private int nextId = 1;

    Messages(BackendServer server) {
        this.server = server;
        server.on("pushMessage/getPushMessages.json", this::list);
        server.on("feedback/publish.json", this::publishFeedback);
    }

    /** Holds a message for the user, to be listed first. */
    public synchronized void hold(Integer userId, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId++);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("createTime", System.currentTimeMillis());
        held.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, message);
    }

    private synchronized JsonObject list(JsonObject request) {
        Integer userId = integer(data(request), "id");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        return reply(200, "查询成功", BackendServer.page(request, held.getOrDefault(userId, new ArrayList<>())));
    }

    private synchronized JsonObject publishFeedback(JsonObject request) {
        JsonObject sent = data(request);
        String content = string(sent, "content");
        if (server.user(integer(sent, "userId")) == null) {
            return reply(1002, "用户不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return reply(500, "反馈内容为空", null);
        }
        feedback.add(sent);
        return reply(200, "反馈成功", null);
    }
}
