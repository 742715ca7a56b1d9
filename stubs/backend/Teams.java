// Part of the backend replacement (see BackendServer): the team rides. A team is made by its creator
// with a QR code (the app makes a new code each time), joined by that code, and left by each member;
// a user is in one team at a time. The members' last uploaded positions are kept, and the team's
// voice messages, which the IM replacement relays and hands over here (said), make its chat history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Teams {
    /** History pages hold this many messages when the request names no perPageCount. */
    static final int PAGE = 10;

    private final BackendServer server;
    private final Map<Integer, Team> teams = new LinkedHashMap<>();
    /** The last position each user uploaded: {latitude, longitude}. */
    private final Map<Integer, double[]> positions = new LinkedHashMap<>();
    private int nextId = 1;

    static class Team {
        int id;
        int creator;
        String code;
        final List<Integer> members = new ArrayList<>();
        /** The voice messages, oldest first. */
        final List<JsonObject> chatrooms = new ArrayList<>();
    }

    Teams(BackendServer server) {
        this.server = server;
        server.on("team/createQrTeam.json", this::create);
        server.on("team/createTeam.json", this::join);
        server.on("team/queryTeam.json", this::query);
        server.on("team/getTeamUsers.json", this::users);
        server.on("teamUser/uploadLocation.json", this::upload);
        server.on("teamUser/quitTeam.json", this::quit);
        server.on("teamChatroom/getTeamChatrooms.json", this::chatrooms);
    }

    /** The members of the team, or null when there is no such team (the IM replacement routes by it). */
    public List<Integer> members(int teamId) {
        synchronized (server) {
            Team team = teams.get(teamId);
            return team == null ? null : new ArrayList<>(team.members);
        }
    }

    /** Keeps a voice message that a member sent to the team and returns it as the history lists it. */
    public JsonObject said(int teamId, int userId, String voiceUrl) {
        synchronized (server) {
            JsonObject entry = member(userId);
            entry.remove("latitude");
            entry.remove("longitude");
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            entry.addProperty("createTime", iso.format(new Date()));
            entry.addProperty("voiceUrl", voiceUrl);
            Team team = teams.get(teamId);
            if (team != null) {
                team.chatrooms.add(entry);
            }
            return entry;
        }
    }

    private Team teamOf(Integer userId) {
        for (Team team : teams.values()) {
            if (team.members.contains(userId)) {
                return team;
            }
        }
        return null;
    }

    private static JsonObject view(Team team) {
        JsonObject view = new JsonObject();
        view.addProperty("id", team.id);
        view.addProperty("userId", team.creator);
        view.addProperty("twoDimensionCode", team.code);
        return view;
    }

    private JsonObject member(int userId) {
        JsonObject user = server.user(userId);
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        if (user != null) {
            member.addProperty("nickname", BackendServer.string(user, "nickname"));
            member.addProperty("userImg", BackendServer.string(user, "img"));
        }
        double[] position = positions.get(userId);
        if (position != null) {
            member.addProperty("latitude", position[0]);
            member.addProperty("longitude", position[1]);
        }
        return member;
    }

    private JsonObject create(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        String code = BackendServer.string(sent, "twoDimensionCode");
        if (server.user(userId) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        if (code == null || code.isEmpty()) {
            return BackendServer.reply(400, "二维码为空", null);
        }
        if (teamOf(userId) != null) {
            return BackendServer.reply(400, "你已在队伍中", null);
        }
        Team team = new Team();
        team.id = nextId++;
        team.creator = userId;
        team.code = code;
        team.members.add(userId);
        teams.put(team.id, team);
        return BackendServer.reply(200, "创建成功", view(team));
    }

    /** Joins the team whose QR code was scanned. */
    private JsonObject join(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        String code = BackendServer.string(sent, "twoDimensionCode");
        if (server.user(userId) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        Team found = null;
        for (Team team : teams.values()) {
            if (team.code.equals(code)) {
                found = team;
            }
        }
        if (found == null) {
            return BackendServer.reply(404, "队伍不存在", null);
        }
        Team current = teamOf(userId);
        if (current != null && current != found) {
            return BackendServer.reply(400, "你已在其他队伍中", null);
        }
        if (current == null) {
            found.members.add(userId);
        }
        return BackendServer.reply(200, "加入成功", view(found));
    }

    private JsonObject query(JsonObject request) {
        Team team = teamOf(BackendServer.integer(BackendServer.data(request), "userId"));
        if (team == null) {
            return BackendServer.reply(404, "你还没有队伍", null);
        }
        return BackendServer.reply(200, "查询成功", view(team));
    }

    private JsonObject users(JsonObject request) {
        Integer id = BackendServer.integer(BackendServer.data(request), "id");
        Team team = id == null ? null : teams.get(id);
        if (team == null) {
            return BackendServer.reply(404, "队伍不存在", null);
        }
        JsonArray members = new JsonArray();
        for (int userId : team.members) {
            members.add(member(userId));
        }
        return BackendServer.reply(200, "查询成功", members);
    }

    private JsonObject upload(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer userId = BackendServer.integer(sent, "userId");
        if (server.user(userId) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        positions.put(userId, new double[]{BackendServer.number(sent, "latitude"), BackendServer.number(sent, "longitude")});
        return BackendServer.reply(200, "上传成功", member(userId));
    }

    /** A member leaves; the team is gone with its last member. */
    private JsonObject quit(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer teamId = BackendServer.integer(sent, "teamId");
        Integer userId = BackendServer.integer(sent, "userId");
        Team team = teamId == null ? null : teams.get(teamId);
        if (team == null || !team.members.remove(userId)) {
            return BackendServer.reply(404, "你不在该队伍中", null);
        }
        if (team.members.isEmpty()) {
            teams.remove(team.id);
        }
        JsonObject left = new JsonObject();
        left.addProperty("teamId", teamId);
        left.addProperty("userId", userId);
        return BackendServer.reply(200, "退出成功", left);
    }

    /** Page 1 is the latest messages, page 2 the ones before them; each page oldest first. */
    private JsonObject chatrooms(JsonObject request) {
        Integer teamId = BackendServer.integer(BackendServer.data(request), "teamId");
        Team team = teamId == null ? null : teams.get(teamId);
        if (team == null) {
            return BackendServer.reply(404, "队伍不存在", null);
        }
        if (BackendServer.integer(request, "perPageCount") == null) {
            request.addProperty("perPageCount", PAGE);
        }
        List<JsonObject> latestFirst = new ArrayList<>(team.chatrooms);
        Collections.reverse(latestFirst);
        List<JsonObject> page = new ArrayList<>();
        BackendServer.page(request, latestFirst).forEach(item -> page.add(item.getAsJsonObject()));
        Collections.reverse(page);
        JsonArray reply = new JsonArray();
        page.forEach(reply::add);
        return BackendServer.reply(200, "查询成功", reply);
    }
}
