// Part of the backend replacement (see BackendServer): clubs and car shops (club/*), activities and
// news with their comments (active/*) and the partner stores (cooperationStore/*).
// A club (type 1) or a car shop (type 2) belongs to the user who made it, who is its first member;
// others join and quit a club, and claim a shop (the claim then waits for review). Only the owner
// edits or dismisses. Lists are computed for the user who asks: isNoAdd (1 = a member), sum (the
// members), manager (the owner's nickname) and status (3 = own, 4 = claimed and in review, 1 = other).
// The app has no path that publishes an activity or news item or puts up a partner store, so
// addActive and addStore are how a run or a test does it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Clubs {
    static final int OWN = 3, IN_REVIEW = 4, OTHER = 1;

    private final BackendServer server;
    private final List<JsonObject> clubs = new ArrayList<>();
    /** The member ids of each club, in the order they joined (the owner first). */
    private final Map<Integer, List<Integer>> members = new LinkedHashMap<>();
    /** The users who claimed each shop. */
    private final Map<Integer, List<Integer>> claims = new LinkedHashMap<>();
    private final List<JsonObject> actives = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> stores = new ArrayList<>();
    private int nextClubId = 1, nextActiveId = 1, nextCommentId = 1;

    Clubs(BackendServer server) {
        this.server = server;
        server.on("club/addClub.json", this::addClub);
        server.on("club/queryClubs.json", this::queryClubs);
        server.on("club/queryUserClubs.json", this::queryUserClubs);
        server.on("club/getClubInfo.json", this::getClubInfo);
        server.on("club/queryClubUsers.json", this::queryClubUsers);
        server.on("club/joinClub.json", this::joinClub);
        server.on("club/exitClub.json", this::exitClub);
        server.on("club/dismissClub.json", this::dismissClub);
        server.on("club/updateClub.json", this::updateClub);
        server.on("club/claimClub.json", this::claimClub);
        server.on("active/queryActives.json", this::queryActives);
        server.on("active/queryComments.json", this::queryComments);
        server.on("active/addComment.json", this::addComment);
        server.on("cooperationStore/getCooperationStores.json", this::getStores);
    }

    /** Publishes an activity (type 1) or a news item (type 0); times in epoch milliseconds. Returns its id. */
    public synchronized int addActive(int type, String title, String content, String img, long start, long stop) {
        JsonObject active = new JsonObject();
        active.addProperty("id", nextActiveId++);
        active.addProperty("type", type);
        active.addProperty("title", title);
        active.addProperty("content", content);
        active.addProperty("img", img);
        active.addProperty("startTime", String.valueOf(start));
        active.addProperty("stopTime", String.valueOf(stop));
        actives.add(0, active);
        return active.get("id").getAsInt();
    }

    /** Puts up a partner store: its name, picture address and page address. */
    public synchronized void addStore(String name, String image, String page) {
        JsonObject store = new JsonObject();
        store.addProperty("name", name);
        store.addProperty("image1", image);
        store.addProperty("src1", page);
        stores.add(store);
    }

    // ---- clubs and shops ----

    private JsonObject addClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer uid = BackendServer.integer(sent, "uid");
        if (server.user(uid) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        String name = text(sent, "name");
        if (name == null || name.trim().isEmpty()) {
            return BackendServer.reply(500, "名称不能为空", null);
        }
        JsonObject club = new JsonObject();
        club.addProperty("id", nextClubId++);
        club.addProperty("uid", uid);
        club.addProperty("type", BackendServer.integer(sent, "type") == null ? 1 : BackendServer.integer(sent, "type"));
        club.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
        club.addProperty("latitude", BackendServer.number(sent, "latitude"));
        club.addProperty("longitude", BackendServer.number(sent, "longitude"));
        edit(club, sent);
        for (String field : new String[]{"idcardImg", "licenseImgs"}) {
            club.addProperty(field, pictures(BackendServer.string(sent, field)));
        }
        clubs.add(club);
        members.computeIfAbsent(club.get("id").getAsInt(), id -> new ArrayList<>()).add(uid);
        return BackendServer.reply(200, "创建成功", view(club, uid));
    }

    /** Sets the fields a maker or an owner edits: texts (URL-encoded by the app) and pictures (Base64, or the kept addresses). */
    private void edit(JsonObject club, JsonObject sent) {
        for (String field : new String[]{"name", "description", "address", "brand"}) {
            if (text(sent, field) != null) {
                club.addProperty(field, text(sent, field));
            }
        }
        if (BackendServer.string(sent, "tel") != null) {
            club.addProperty("tel", BackendServer.string(sent, "tel"));
        }
        for (String field : new String[]{"logo", "backgroundImgs"}) {
            String pictures = BackendServer.string(sent, field);
            if (pictures != null && !pictures.isEmpty()) {
                club.addProperty(field, pictures(pictures));
            }
        }
    }

    /** Nearby clubs or shops of the type sent, nearest first from the position sent. */
    private JsonObject queryClubs(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer viewer = BackendServer.integer(sent, "id");
        double lat = BackendServer.number(sent, "latitude");
        double lng = BackendServer.number(sent, "longitude");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject club : clubs) {
            if (BackendServer.integer(club, "type").equals(BackendServer.integer(sent, "type"))) {
                found.add(club);
            }
        }
        found.sort(Comparator.comparingDouble(club -> BackendServer.distance(lat, lng,
                BackendServer.number(club, "latitude"), BackendServer.number(club, "longitude"))));
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, views(found, viewer)));
    }

    /** A user's clubs (those joined) or shops (those made or claimed). */
    private JsonObject queryUserClubs(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer uid = BackendServer.integer(sent, "uid");
        Integer type = BackendServer.integer(sent, "type");
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, views(clubsOf(uid, type == null ? 1 : type), uid)));
    }

    private List<JsonObject> clubsOf(Integer uid, int type) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject club : clubs) {
            int id = club.get("id").getAsInt();
            if (club.get("type").getAsInt() == type && (members.get(id).contains(uid)
                    || claims.getOrDefault(id, List.of()).contains(uid))) {
                own.add(club);
            }
        }
        return own;
    }

    /** One club as the user sent in uid sees it. */
    private JsonObject getClubInfo(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        return club == null ? BackendServer.reply(1004, "俱乐部不存在", null)
                : BackendServer.reply(200, "查询成功", view(club, BackendServer.integer(sent, "uid")));
    }

    /** A club's members, the owner first. */
    private JsonObject queryClubUsers(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        List<Integer> ids = members.get(BackendServer.integer(sent, "cid"));
        if (ids == null) {
            return BackendServer.reply(1004, "俱乐部不存在", null);
        }
        List<JsonObject> users = new ArrayList<>();
        for (Integer id : ids) {
            users.add(BackendServer.publicView(server.user(id)));
        }
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, users));
    }

    private JsonObject joinClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        Integer uid = BackendServer.integer(sent, "uid");
        if (club == null || server.user(uid) == null) {
            return BackendServer.reply(1004, club == null ? "俱乐部不存在" : "用户不存在", null);
        }
        List<Integer> ids = members.get(club.get("id").getAsInt());
        if (ids.contains(uid)) {
            return BackendServer.reply(1005, "已经加入该俱乐部", null);
        }
        ids.add(uid);
        return BackendServer.reply(200, "加入成功", view(club, uid));
    }

    private JsonObject exitClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        Integer uid = BackendServer.integer(sent, "uid");
        if (club == null) {
            return BackendServer.reply(1004, "俱乐部不存在", null);
        }
        List<Integer> ids = members.get(club.get("id").getAsInt());
        if (!ids.contains(uid)) {
            return BackendServer.reply(1006, "未加入该俱乐部", null);
        }
        if (uid.equals(BackendServer.integer(club, "uid"))) {
            return BackendServer.reply(1007, "创建者不能退出，只能解散", null);
        }
        ids.remove(uid);
        return BackendServer.reply(200, "退出成功", view(club, uid));
    }

    private JsonObject dismissClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        if (club == null) {
            return BackendServer.reply(1004, "俱乐部不存在", null);
        }
        if (!club.get("uid").getAsString().equals(BackendServer.string(sent, "uid"))) {
            return BackendServer.reply(1008, "只有创建者可以解散", null);
        }
        clubs.remove(club);
        members.remove(club.get("id").getAsInt());
        claims.remove(club.get("id").getAsInt());
        return BackendServer.reply(200, "解散成功", null);
    }

    private JsonObject updateClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        if (club == null) {
            return BackendServer.reply(1004, "俱乐部不存在", null);
        }
        if (!club.get("uid").getAsString().equals(BackendServer.string(sent, "uid"))) {
            return BackendServer.reply(1008, "只有创建者可以修改", null);
        }
        if (BackendServer.number(sent, "latitude") != 0 && BackendServer.number(sent, "longitude") != 0) {
            club.addProperty("latitude", BackendServer.number(sent, "latitude"));
            club.addProperty("longitude", BackendServer.number(sent, "longitude"));
        }
        edit(club, sent);
        return BackendServer.reply(200, "修改成功", view(club, club.get("uid").getAsInt()));
    }

    /** A user claims a shop made by another; the claim then waits for review. */
    private JsonObject claimClub(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject club = club(sent);
        Integer uid = BackendServer.integer(sent, "uid");
        if (club == null || club.get("type").getAsInt() != 2) {
            return BackendServer.reply(1004, "车店不存在", null);
        }
        if (server.user(uid) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        List<Integer> claimants = claims.computeIfAbsent(club.get("id").getAsInt(), id -> new ArrayList<>());
        if (uid.equals(BackendServer.integer(club, "uid")) || claimants.contains(uid)) {
            return BackendServer.reply(1005, "已经认领该车店", null);
        }
        claimants.add(uid);
        return BackendServer.reply(200, "认领已提交，等待审核", view(club, uid));
    }

    private JsonObject club(JsonObject sent) {
        Integer id = BackendServer.integer(sent, "id");
        for (JsonObject club : clubs) {
            if (club.get("id").getAsInt() == (id == null ? -1 : id)) {
                return club;
            }
        }
        return null;
    }

    private List<JsonObject> views(List<JsonObject> found, Integer viewer) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject club : found) {
            views.add(view(club, viewer));
        }
        return views;
    }

    /** The club as the viewer sees it: membership, member count, the owner's name and the shop's status. */
    private JsonObject view(JsonObject club, Integer viewer) {
        JsonObject view = club.deepCopy();
        view.remove("idcardImg");
        int id = club.get("id").getAsInt();
        List<Integer> ids = members.get(id);
        view.addProperty("isNoAdd", ids.contains(viewer) ? 1 : 0);
        view.addProperty("sum", ids.size());
        view.addProperty("manager", BackendServer.string(server.user(club.get("uid").getAsInt()), "nickname"));
        view.addProperty("status", viewer != null && viewer.equals(BackendServer.integer(club, "uid")) ? OWN
                : claims.getOrDefault(id, List.of()).contains(viewer) ? IN_REVIEW : OTHER);
        return view;
    }

    /** Keeps each sent picture (comma-separated, URL-encoded Base64) and gives their addresses; kept addresses stay. */
    private String pictures(String sent) {
        List<String> kept = new ArrayList<>();
        for (String picture : sent == null ? new String[0] : sent.split(",")) {
            if (!picture.isEmpty()) {
                kept.add(picture.startsWith("http") ? picture : server.keepPicture(picture));
            }
        }
        return String.join(",", kept);
    }

    private static String text(JsonObject sent, String field) {
        return BackendServer.decode(BackendServer.string(sent, field));
    }

    // ---- activities, news and comments ----

    /** The activities (type 1) or news (type 0), newest first. */
    private JsonObject queryActives(JsonObject request) {
        Integer type = BackendServer.integer(BackendServer.data(request), "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject active : actives) {
            if (active.get("type").getAsInt() == (type == null ? 1 : type)) {
                found.add(active);
            }
        }
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, found));
    }

    /** An activity's comments, newest first. */
    private JsonObject queryComments(JsonObject request) {
        Integer activeId = BackendServer.integer(BackendServer.data(request), "activeId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (comment.get("activeId").getAsInt() == (activeId == null ? -1 : activeId)) {
                found.add(0, comment);
            }
        }
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, found));
    }

    private JsonObject addComment(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        Integer activeId = BackendServer.integer(sent, "activeId");
        JsonObject user = server.user(BackendServer.integer(sent, "userId"));
        String content = BackendServer.string(sent, "content");
        boolean known = false;
        for (JsonObject active : actives) {
            known |= activeId != null && active.get("id").getAsInt() == activeId;
        }
        if (!known || user == null) {
            return BackendServer.reply(1004, known ? "用户不存在" : "活动不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return BackendServer.reply(500, "评论内容不能为空", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextCommentId++);
        comment.addProperty("activeId", activeId);
        comment.addProperty("userId", BackendServer.integer(user, "id"));
        comment.addProperty("nickname", BackendServer.string(user, "nickname"));
        comment.addProperty("content", content);
        comments.add(comment);
        return BackendServer.reply(200, "评论成功", comment);
    }

    private JsonObject getStores(JsonObject request) {
        JsonArray all = new JsonArray();
        stores.forEach(all::add);
        return BackendServer.reply(200, "查询成功", all);
    }
}
