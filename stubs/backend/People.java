// Part of the backend replacement (see BackendServer): group rides (appoint/*) with their members,
// positions and messages; people near a position, friends and fans (user/query*.json).
// A user's position is the last one the app sent for them: updateLocation's coordinate, or the
// position sent with a nearby query. A group ride belongs to the user who made it, whose members are
// that user and those added; a user's group ride is the newest one they are in. Only its maker edits
// it. A user hidden from team-mates (isAppointCloaking 1) is left out of the people near others and
// their position out of the members' map. The app has no path that follows a user, so follow is how
// a run or a test does it; friends are the users who follow each other.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.data;
import static backend.BackendServer.decode;
import static backend.BackendServer.integer;
import static backend.BackendServer.number;
import static backend.BackendServer.reply;
import static backend.BackendServer.string;

public class People {
    private final BackendServer server;
    /** The last position of each user: {latitude, longitude}. */
    private final Map<Integer, double[]> positions = new LinkedHashMap<>();
    /** The users each user follows. */
    private final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> appoints = new LinkedHashMap<>();
    /** The member ids of each group ride, its maker first. */
    private final Map<Integer, Set<Integer>> members = new LinkedHashMap<>();
    private final List<JsonObject> chats = new ArrayList<>();
    private int nextAppointId = 1;

    People(BackendServer server) {
        this.server = server;
        server.on("appoint/addAppoint.json", this::addAppoint);
        server.on("appoint/updateAppoint.json", this::updateAppoint);
        server.on("appoint/queryAppoints.json", this::queryAppoints);
        server.on("appoint/queryUserAppoint.json", this::queryUserAppoint);
        server.on("appoint/queryAppointUsers.json", this::queryAppointUsers);
        server.on("appoint/updateLocation.json", this::updateLocation);
        server.on("appoint/queryAddUsers.json", this::queryAddUsers);
        server.on("appoint/addAppointChat.json", this::addChat);
        server.on("appoint/queryAppointChat.json", this::queryChat);
        server.on("appoint/cloaking.json", this::cloaking);
        server.on("user/queryNearbyUsers.json", this::queryNearbyUsers);
        server.on("user/queryFriends.json", request -> users(request, true));
        server.on("user/queryFans.json", request -> users(request, false));
    }

    /** The user FAN follows USER. */
    public void follow(int fan, int user) {
        synchronized (server) {
            follows.computeIfAbsent(fan, id -> new LinkedHashSet<>()).add(user);
        }
    }

    // ---- group rides ----

    private JsonObject addAppoint(JsonObject request) {
        JsonObject sent = data(request);
        Integer maker = integer(sent, "userId");
        if (server.user(maker) == null) {
            return reply(1002, "用户不存在", null);
        }
        String name = decode(string(sent, "name"));
        if (name == null || name.trim().isEmpty()) {
            return reply(500, "名称不能为空", null);
        }
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(maker);
        if (!addMembers(ids, sent.get("appointUsers"))) {
            return reply(1002, "用户不存在", null);
        }
        JsonObject appoint = new JsonObject();
        appoint.addProperty("id", nextAppointId++);
        appoint.addProperty("userId", maker);
        appoint.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        edit(appoint, sent);
        appoints.put(appoint.get("id").getAsInt(), appoint);
        members.put(appoint.get("id").getAsInt(), ids);
        return reply(200, "创建成功", view(appoint));
    }

    /** Adds the userIds of the AppointUser list to the ids; false when one is not a user. */
    private boolean addMembers(Set<Integer> ids, JsonElement list) {
        if (list != null && list.isJsonArray()) {
            for (JsonElement member : list.getAsJsonArray()) {
                Integer id = integer(member.getAsJsonObject(), "userId");
                if (server.user(id) == null) {
                    return false;
                }
                ids.add(id);
            }
        }
        return true;
    }

    /** The fields the maker sets: name and description (URL-encoded by the app), end time, place. */
    private static void edit(JsonObject appoint, JsonObject sent) {
        appoint.addProperty("name", decode(string(sent, "name")));
        appoint.addProperty("descr", decode(string(sent, "descr")));
        appoint.addProperty("endTime", Long.parseLong(string(sent, "endTime")) + "");
        appoint.addProperty("latitude", number(sent, "latitude"));
        appoint.addProperty("longitude", number(sent, "longitude"));
    }

    private JsonObject updateAppoint(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject appoint = appoints.get(integer(sent, "id"));
        if (appoint == null) {
            return reply(1010, "队伍不存在", null);
        }
        if (!appoint.get("userId").getAsString().equals(string(sent, "userId"))) {
            return reply(1011, "只有队长可以修改队伍", null);
        }
        String name = decode(string(sent, "name"));
        if (name == null || name.trim().isEmpty()) {
            return reply(500, "名称不能为空", null);
        }
        Set<Integer> ids = members.get(appoint.get("id").getAsInt());
        if (sent.get("appointUsers") != null && sent.get("appointUsers").isJsonArray()) {
            Set<Integer> now = new LinkedHashSet<>();
            now.add(appoint.get("userId").getAsInt());
            if (!addMembers(now, sent.get("appointUsers"))) {
                return reply(1002, "用户不存在", null);
            }
            ids.clear();
            ids.addAll(now);
        } else if (sent.get("delappointUsers") != null && sent.get("delappointUsers").isJsonArray()) {
            for (JsonElement member : sent.getAsJsonArray("delappointUsers")) {
                Integer id = integer(member.getAsJsonObject(), "userId");
                if (id != null && id != appoint.get("userId").getAsInt()) {
                    ids.remove(id);
                }
            }
        }
        edit(appoint, sent);
        return reply(200, "修改成功", view(appoint));
    }

    /** Group rides nearest first from the position sent. */
    private JsonObject queryAppoints(JsonObject request) {
        JsonObject sent = data(request);
        double lat = number(sent, "latitude"), lng = number(sent, "longitude");
        locate(integer(sent, "userId"), lat, lng);
        List<JsonObject> found = new ArrayList<>(appoints.values());
        found.sort(Comparator.comparingDouble(appoint -> BackendServer.distance(lat, lng,
                number(appoint, "latitude"), number(appoint, "longitude"))));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject appoint : found) {
            views.add(view(appoint));
        }
        return reply(200, "查询成功", BackendServer.page(request, views));
    }

    /** The user's group ride (no data when they are in none). */
    private JsonObject queryUserAppoint(JsonObject request) {
        JsonObject appoint = appointOf(integer(data(request), "id"));
        return reply(200, "查询成功", appoint == null ? null : view(appoint));
    }

    /** The members of the user's group ride with their positions, as the user may see them. */
    private JsonObject queryAppointUsers(JsonObject request) {
        Integer viewer = integer(data(request), "id");
        JsonObject appoint = appointOf(viewer);
        JsonArray users = new JsonArray();
        if (appoint != null) {
            for (Integer id : members.get(appoint.get("id").getAsInt())) {
                JsonObject member = member(id);
                double[] at = positions.get(id);
                if (at != null && (id.equals(viewer) || !hidden(id))) {
                    member.addProperty("latitude", at[0]);
                    member.addProperty("longitude", at[1]);
                }
                users.add(member);
            }
        }
        return reply(200, "查询成功", users);
    }

    /** Keeps the user's position: the last coordinate sent (x latitude, y longitude). */
    private JsonObject updateLocation(JsonObject request) {
        JsonObject sent = data(request);
        Integer id = integer(sent, "userId");
        JsonArray coordinates = sent.getAsJsonArray("coordinateList");
        if (server.user(id) == null || coordinates == null || coordinates.size() == 0) {
            return reply(1002, server.user(id) == null ? "用户不存在" : "没有位置", null);
        }
        JsonObject last = coordinates.get(coordinates.size() - 1).getAsJsonObject();
        locate(id, number(last, "x"), number(last, "y"));
        JsonObject member = member(id);
        member.addProperty("latitude", number(last, "x"));
        member.addProperty("longitude", number(last, "y"));
        return reply(200, "上传成功", member);
    }

    /** Those the user may add to a group ride: friends, fans and the people nearest the position sent. */
    private JsonObject queryAddUsers(JsonObject request) {
        JsonObject sent = data(request);
        Integer id = integer(sent, "userId");
        locate(id, number(sent, "latitude"), number(sent, "longitude"));
        JsonObject found = new JsonObject();
        found.add("friend", views(friendsOf(id)));
        found.add("fans", views(fansOf(id)));
        JsonArray nearbys = new JsonArray();
        for (JsonObject nearby : nearby(id, number(sent, "latitude"), number(sent, "longitude"))) {
            nearbys.add(nearby);
        }
        found.add("nearbys", nearbys);
        return reply(200, "查询成功", found);
    }

    private JsonObject addChat(JsonObject request) {
        JsonObject sent = data(request);
        if (appoints.get(integer(sent, "appointId")) == null) {
            return reply(1010, "队伍不存在", null);
        }
        String content = string(sent, "content");
        if (content == null || content.trim().isEmpty()) {
            return reply(500, "消息不能为空", null);
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("appointId", string(sent, "appointId"));
        chat.addProperty("content", content);
        chats.add(chat);
        return reply(200, "发送成功", chat);
    }

    /** A group ride's messages: page 1 is the newest, each page in the order sent. */
    private JsonObject queryChat(JsonObject request) {
        String appointId = string(data(request), "appointId");
        List<JsonObject> newestFirst = new ArrayList<>();
        for (JsonObject chat : chats) {
            if (chat.get("appointId").getAsString().equals(appointId)) {
                newestFirst.add(0, chat);
            }
        }
        JsonArray page = BackendServer.page(request, newestFirst);
        JsonArray inOrder = new JsonArray();
        for (int i = page.size() - 1; i >= 0; i--) {
            inOrder.add(page.get(i));
        }
        return reply(200, "查询成功", inOrder);
    }

    /** Hides the user from team-mates (isAppointCloaking 1) or shows them (0). */
    private JsonObject cloaking(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject user = server.user(integer(sent, "id"));
        Integer cloaking = integer(sent, "isAppointCloaking");
        if (user == null || cloaking == null) {
            return reply(1002, "用户不存在", null);
        }
        user.addProperty("isAppointCloaking", cloaking);
        return reply(200, "设置成功", BackendServer.publicView(user));
    }

    /** The newest group ride the user is in, or null. */
    private JsonObject appointOf(Integer user) {
        JsonObject found = null;
        for (JsonObject appoint : appoints.values()) {
            if (members.get(appoint.get("id").getAsInt()).contains(user)) {
                found = appoint;
            }
        }
        return found;
    }

    /** A group ride with its members (AppointUser: userId, nickname, userImg). */
    private JsonObject view(JsonObject appoint) {
        JsonObject view = appoint.deepCopy();
        JsonArray users = new JsonArray();
        for (Integer id : members.get(appoint.get("id").getAsInt())) {
            users.add(member(id));
        }
        view.add("appointUsers", users);
        return view;
    }

    private JsonObject member(Integer id) {
        JsonObject user = server.user(id);
        JsonObject member = new JsonObject();
        member.addProperty("userId", id);
        member.addProperty("nickname", string(user, "nickname"));
        member.addProperty("userImg", string(user, "img"));
        return member;
    }

    // ---- people ----

    private void locate(Integer user, double lat, double lng) {
        if (server.user(user) != null && (lat != 0 || lng != 0)) {
            positions.put(user, new double[]{lat, lng});
        }
    }

    private boolean hidden(Integer user) {
        Integer cloaking = integer(server.user(user), "isAppointCloaking");
        return cloaking != null && cloaking == 1;
    }

    /** The other users whose position is known and not hidden, nearest first (NearbyUser: userId, latitude, longitude, user). */
    private List<JsonObject> nearby(Integer asker, double lat, double lng) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<Integer, double[]> at : positions.entrySet()) {
            if (!at.getKey().equals(asker) && !hidden(at.getKey())) {
                JsonObject nearby = new JsonObject();
                nearby.addProperty("userId", at.getKey());
                nearby.addProperty("latitude", at.getValue()[0]);
                nearby.addProperty("longitude", at.getValue()[1]);
                nearby.add("user", BackendServer.publicView(server.user(at.getKey())));
                found.add(nearby);
            }
        }
        found.sort(Comparator.comparingDouble(nearby -> BackendServer.distance(lat, lng,
                number(nearby, "latitude"), number(nearby, "longitude"))));
        return found;
    }

    private JsonObject queryNearbyUsers(JsonObject request) {
        JsonObject sent = data(request);
        Integer asker = integer(sent, "userId");
        double lat = number(sent, "latitude"), lng = number(sent, "longitude");
        locate(asker, lat, lng);
        return reply(200, "查询成功", BackendServer.page(request, nearby(asker, lat, lng)));
    }

    /** A user's friends (who follow each other) or fans, paged. */
    private JsonObject users(JsonObject request, boolean friends) {
        Integer id = integer(data(request), "id");
        if (server.user(id) == null) {
            return reply(1002, "用户不存在", null);
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement user : views(friends ? friendsOf(id) : fansOf(id))) {
            users.add(user.getAsJsonObject());
        }
        return reply(200, "查询成功", BackendServer.page(request, users));
    }

    private Set<Integer> fansOf(Integer user) {
        Set<Integer> fans = new LinkedHashSet<>();
        for (Map.Entry<Integer, Set<Integer>> follow : follows.entrySet()) {
            if (follow.getValue().contains(user)) {
                fans.add(follow.getKey());
            }
        }
        return fans;
    }

    private Set<Integer> friendsOf(Integer user) {
        Set<Integer> friends = fansOf(user);
        friends.retainAll(follows.getOrDefault(user, Set.of()));
        return friends;
    }

    private JsonArray views(Set<Integer> ids) {
        JsonArray users = new JsonArray();
        for (Integer id : ids) {
            users.add(BackendServer.publicView(server.user(id)));
        }
        return users;
    }
}
