// Part of the backend replacement (see BackendServer): points (integral/integral.json). Each user
// has a list of point records {userId, type, name, integral, createTime}; type 1 is the daily
// check-in (20 points), type 2 a shared ride (100 points, the first share of the day), each once a
// day. The user's sum and whether they checked in today go into user/personalInfo.json. The rules
// (integral/typeAndIntegral.json) list each type with its points; a user's points
// (integral/integralInfo.json) are summed by type from the user's records.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static backend.BackendServer.integer;
import static backend.BackendServer.reply;

public class Points {
    private static final String[] NAMES = {null, "签到", "分享骑行"};
    private static final int[] POINTS = {0, 20, 100};
    private final BackendServer server;
    /** The point records of each user, oldest first. */
    final Map<Integer, List<JsonObject>> records = new LinkedHashMap<>();

    Points(BackendServer server) {
        this.server = server;
        server.on("integral/integral.json", this::earn);
        server.on("integral/typeAndIntegral.json", this::rules);
        server.on("integral/integralInfo.json", this::byType);
        server.profileParts.add(this::totals);
    }

    private synchronized JsonObject earn(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        Integer type = integer(sent, "type");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        if (type == null || type < 1 || type >= NAMES.length) {
            return reply(500, "积分类型错误", null);
        }
        if (today(userId, type)) {
            return reply(1005, "今天已获得" + NAMES[type] + "积分", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("type", type);
        record.addProperty("name", NAMES[type]);
        record.addProperty("integral", POINTS[type]);
        record.addProperty("createTime", LocalDate.now().toString());
        records.computeIfAbsent(userId, id -> new ArrayList<>()).add(record);
        return reply(200, NAMES[type] + "成功", record);
    }

    private JsonObject rules(JsonObject request) {
        List<JsonObject> types = new ArrayList<>();
        for (int type = 1; type < NAMES.length; type++) {
            types.add(sum(null, type, POINTS[type]));
        }
        return reply(200, "查询成功", BackendServer.page(request, types));
    }

    private synchronized JsonObject byType(JsonObject request) {
        Integer userId = integer(data(request), "userId");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        List<JsonObject> sums = new ArrayList<>();
        for (int type = 1; type < NAMES.length; type++) {
            int points = 0;
            for (JsonObject record : records.getOrDefault(userId, new ArrayList<>())) {
                points += integer(record, "type") == type ? integer(record, "integral") : 0;
            }
            if (points > 0) {
                sums.add(sum(userId, type, points));
            }
        }
        return reply(200, "查询成功", BackendServer.page(request, sums));
    }

    private static JsonObject sum(Integer userId, int type, int points) {
        JsonObject sum = new JsonObject();
        sum.addProperty("userId", userId);
        sum.addProperty("type", type);
        sum.addProperty("name", NAMES[type]);
        sum.addProperty("integral", points);
        return sum;
    }

    private synchronized void totals(Integer userId, JsonObject profile) {
        int points = 0;
        for (JsonObject record : records.getOrDefault(userId, new ArrayList<>())) {
            points += integer(record, "integral");
        }
        profile.addProperty("points", points);
        profile.addProperty("isCheck", today(userId, 1) ? 1 : 0);
    }

    private boolean today(Integer userId, int type) {
        for (JsonObject record : records.getOrDefault(userId, new ArrayList<>())) {
            if (integer(record, "type") == type && LocalDate.now().toString().equals(record.get("createTime").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
