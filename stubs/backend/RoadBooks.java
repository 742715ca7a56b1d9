// Part of the backend replacement (see BackendServer): road books (cycleLine/*) and treasures (treasure/*).
// A road book is a user's route: a title, its length in metres, its start point, its points
// (lineList of {x: latitude, y: longitude}) and the picture of its map, which is kept and served.
// A treasure is a note (and pictures) left at a place; an upload without either only looks for
// the treasures near the place sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RoadBooks {
    /** How far from the place sent a treasure is still found, in metres. */
    static final double TREASURE_RANGE = 1000;

    private final BackendServer server;
    private final List<JsonObject> lines = new ArrayList<>();
    private final List<JsonObject> treasures = new ArrayList<>();
    private int nextLineId = 1;

    RoadBooks(BackendServer server) {
        this.server = server;
        server.on("cycleLine/addLine.json", this::addLine);
        server.on("cycleLine/updateLineImg.json", this::updateLineImg);
        server.on("cycleLine/queryLines.json", this::queryLines);
        server.on("cycleLine/queryNearbyLines.json", this::queryNearbyLines);
        server.on("cycleLine/getLineDetail.json", this::getLineDetail);
        server.on("cycleLine/delLine.json", this::delLine);
        server.on("treasure/upload.json", this::uploadTreasure);
    }

    private JsonObject addLine(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        if (server.user(BackendServer.integer(sent, "uid")) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        String title = BackendServer.string(sent, "title");
        if (title == null || title.trim().isEmpty()) {
            return BackendServer.reply(500, "路书名称不能为空", null);
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", nextLineId++);
        for (String field : new String[]{"uid", "title", "distance", "startLatitude", "startLongitude", "lineList"}) {
            if (sent.has(field)) {
                line.add(field, sent.get(field));
            }
        }
        lines.add(line);
        return BackendServer.reply(200, "路书创建成功", line);
    }

    private JsonObject updateLineImg(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        JsonObject line = line(sent);
        String img = BackendServer.string(sent, "img");
        if (line == null) {
            return BackendServer.reply(1004, "路书不存在", null);
        }
        if (img == null || img.isEmpty()) {
            return BackendServer.reply(500, "图片不能为空", null);
        }
        line.addProperty("img", server.keepPicture(img));
        return BackendServer.reply(200, "路书保存成功", listed(line));
    }

    /** A user's own road books, newest first. */
    private JsonObject queryLines(JsonObject request) {
        Integer uid = BackendServer.integer(BackendServer.data(request), "uid");
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject line : lines) {
            if (uid != null && uid.equals(BackendServer.integer(line, "uid"))) {
                own.add(0, listed(line));
            }
        }
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, own));
    }

    /** Every road book, the one starting nearest the start point sent first. */
    private JsonObject queryNearbyLines(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        double lat = BackendServer.number(sent, "startLatitude");
        double lng = BackendServer.number(sent, "startLongitude");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject line : lines) {
            all.add(listed(line));
        }
        all.sort(Comparator.comparingDouble(line -> BackendServer.distance(lat, lng,
                BackendServer.number(line, "startLatitude"), BackendServer.number(line, "startLongitude"))));
        return BackendServer.reply(200, "查询成功", BackendServer.page(request, all));
    }

    private JsonObject getLineDetail(JsonObject request) {
        JsonObject line = line(BackendServer.data(request));
        return line == null ? BackendServer.reply(1004, "路书不存在", null) : BackendServer.reply(200, "查询成功", line);
    }

    private JsonObject delLine(JsonObject request) {
        JsonObject line = line(BackendServer.data(request));
        if (line == null) {
            return BackendServer.reply(1004, "路书不存在", null);
        }
        lines.remove(line);
        return BackendServer.reply(200, "删除成功", null);
    }

    private JsonObject line(JsonObject sent) {
        Integer id = BackendServer.integer(sent, "id");
        for (JsonObject line : lines) {
            if (id != null && id.equals(BackendServer.integer(line, "id"))) {
                return line;
            }
        }
        return null;
    }

    /** A road book as lists show it: without its points, which the detail gives. */
    private static JsonObject listed(JsonObject line) {
        JsonObject row = line.deepCopy();
        row.remove("lineList");
        return row;
    }

    /** {"type":1,"data":treasure}: leaves the treasure when it carries a note or pictures; replies with those near its place. */
    private JsonObject uploadTreasure(JsonObject request) {
        JsonObject sent = BackendServer.data(request);
        if (BackendServer.integer(request, "type") == null || BackendServer.integer(request, "type") != 1) {
            return server.forums.addTopic(request); // type 0 is a topic, which the forum keeps
        }
        if (server.user(BackendServer.integer(sent, "userId")) == null) {
            return BackendServer.reply(1002, "用户不存在", null);
        }
        double lat = BackendServer.number(sent, "latitude");
        double lng = BackendServer.number(sent, "longitude");
        String description = BackendServer.decode(BackendServer.string(sent, "description"));
        String imgs = BackendServer.string(sent, "imgs");
        boolean left = (description != null && !description.trim().isEmpty()) || (imgs != null && !imgs.isEmpty());
        if (left) {
            JsonObject treasure = new JsonObject();
            treasure.addProperty("userId", BackendServer.integer(sent, "userId"));
            treasure.addProperty("latitude", lat);
            treasure.addProperty("longitude", lng);
            treasure.addProperty("description", description == null ? "" : description);
            List<String> pictures = new ArrayList<>();
            for (String img : imgs == null ? new String[0] : imgs.split(",")) {
                if (!img.isEmpty()) {
                    pictures.add(server.keepPicture(img));
                }
            }
            treasure.addProperty("imgs", String.join(",", pictures));
            treasures.add(treasure);
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject treasure : treasures) {
            if (away(treasure, lat, lng) <= TREASURE_RANGE) {
                near.add(treasure);
            }
        }
        near.sort(Comparator.comparingDouble(treasure -> away(treasure, lat, lng)));
        JsonArray found = new JsonArray();
        near.forEach(found::add);
        return BackendServer.reply(200, left ? "宝藏已留下" : "查询成功", found);
    }

    private static double away(JsonObject treasure, double lat, double lng) {
        return BackendServer.distance(lat, lng, BackendServer.number(treasure, "latitude"), BackendServer.number(treasure, "longitude"));
    }
}
