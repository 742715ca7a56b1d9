// Part of the backend replacement (see BackendServer): rides (cycling/*), the rank lists
// (cyclingOrder/getCyclingOrder.json), the user's ride totals in user/personalInfo.json, and the
// app's update check (pkg/update.json). A ride is opened by startCycling, saved by endCycling (the
// app sends its trace and figures) and is then listed, ranked and summed; its picture and an update
// package are served as files. The app has no path that publishes a package, so addPackage is how
// a run or a test puts one up.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static backend.BackendServer.integer;
import static backend.BackendServer.number;
import static backend.BackendServer.reply;
import static backend.BackendServer.string;

public class Rides {
    private final BackendServer server;
    /** Every ride by order id: opened by startCycling, saved (status 1) by endCycling. */
    private final Map<Integer, JsonObject> rides = new LinkedHashMap<>();
    private final List<JsonObject> packages = new ArrayList<>();
    private int nextOrderId = 1;
    /** The time rides are stamped with (a test may set another). */
    public Clock clock = Clock.systemDefaultZone();

    Rides(BackendServer server) {
        this.server = server;
        server.on("cycling/startCycling.json", this::start);
        server.on("cycling/endCycling.json", this::end);
        server.on("cycling/queryCycling.json", this::query);
        server.on("cycling/queryGps.json", this::track);
        server.on("cycling/delCyclingRecode.json", this::delete);
        server.on("cycling/cloaking.json", this::cloaking);
        server.on("cyclingOrder/getCyclingOrder.json", this::ranks);
        server.on("pkg/update.json", this::update);
        server.profileParts.add(this::totals);
    }

    /** Publishes an Android package of this version; the update check then offers the newest. */
    public synchronized void addPackage(int versionId, String versionCode, String releaseNote, byte[] file) {
        JsonObject pkg = new JsonObject();
        pkg.addProperty("phone_type", "android");
        pkg.addProperty("versionId", versionId);
        pkg.addProperty("versionCode", versionCode);
        pkg.addProperty("releaseNote", releaseNote);
        pkg.addProperty("packagePath", server.keepFile("partner-" + versionCode + ".apk", file));
        packages.add(pkg);
    }

    /** Takes every published package down again. */
    public synchronized void withdrawPackages() {
        packages.clear();
    }

    private synchronized JsonObject start(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        JsonObject ride = new JsonObject();
        ride.addProperty("id", nextOrderId++);
        ride.addProperty("userId", userId);
        ride.addProperty("status", 0);
        ride.addProperty("address", BackendServer.decode(string(sent, "address")));
        ride.addProperty("createTime", clock.millis());
        rides.put(integer(ride, "id"), ride);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", integer(ride, "id"));
        return reply(200, "开始骑行", order);
    }

    /** Saves the ride's figures and trace; sent again with the map picture, which is then served. */
    private synchronized JsonObject end(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject ride = rides.get(integer(sent, "orderId"));
        if (ride == null || !ride.get("userId").getAsString().equals(string(sent, "userId"))) {
            return reply(1004, "骑行记录不存在", null);
        }
        for (String field : new String[]{"km", "cal", "maxSpeed", "minSpeed", "cyclingTime"}) {
            ride.addProperty(field, number(sent, field));
        }
        if (sent.has("coordinateList")) {
            ride.add("coordinateList", sent.get("coordinateList"));
        }
        if (string(sent, "img") != null) {
            ride.addProperty("img", server.keepPicture(string(sent, "img")));
        }
        if (string(sent, "address") != null) {
            ride.addProperty("address", BackendServer.decode(string(sent, "address")));
        }
        ride.addProperty("status", 1);
        ride.addProperty("updateTime", clock.millis());
        JsonObject saved = ride.deepCopy();
        saved.addProperty("orderId", integer(ride, "id"));
        return reply(200, "保存成功", saved);
    }

    /** The user's saved rides, newest first, page by page. */
    private synchronized JsonObject query(JsonObject request) {
        Integer userId = integer(data(request), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ride : saved(userId, 0, Long.MAX_VALUE)) {
            JsonObject row = ride.deepCopy();
            row.remove("coordinateList");
            found.add(0, row);
        }
        JsonObject reply = reply(200, "查询成功", BackendServer.page(request, found));
        reply.add("currentPage", request.get("currentPage"));
        reply.add("perPageCount", request.get("perPageCount"));
        return reply;
    }

    private synchronized JsonObject track(JsonObject request) {
        JsonObject ride = rides.get(integer(data(request), "orderId"));
        if (ride == null || integer(ride, "status") != 1) {
            return reply(1004, "骑行记录不存在", null);
        }
        JsonObject lbs = ride.deepCopy();
        lbs.addProperty("orderId", integer(ride, "id"));
        return reply(200, "查询成功", lbs);
    }

    private synchronized JsonObject delete(JsonObject request) {
        if (rides.remove(integer(data(request), "orderId")) == null) {
            return reply(1004, "骑行记录不存在", null);
        }
        return reply(200, "删除成功", null);
    }

    /** A hidden (iscloaking 1) rider's rides stay out of the rank lists. */
    private synchronized JsonObject cloaking(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject user = server.user(integer(sent, "id"));
        Integer cloaking = integer(sent, "iscloaking");
        if (user == null || cloaking == null) {
            return reply(1002, "用户不存在", null);
        }
        user.addProperty("iscloaking", cloaking);
        return reply(200, "设置成功", null);
    }

    /** Riders ordered by the distance ridden this week (W), month (M) or year (Y). */
    private synchronized JsonObject ranks(JsonObject request) {
        String type = string(data(request), "type");
        LocalDate today = LocalDate.now(clock);
        LocalDate from = "W".equals(type) ? today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                : "M".equals(type) ? today.withDayOfMonth(1) : "Y".equals(type) ? today.withDayOfYear(1) : null;
        if (from == null) {
            return reply(500, "排行类型错误", null);
        }
        LocalDate next = "W".equals(type) ? from.plusWeeks(1) : "M".equals(type) ? from.plusMonths(1) : from.plusYears(1);
        long since = from.atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        long until = next.atStartOfDay(clock.getZone()).toInstant().toEpochMilli();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject user : server.users.values()) {
            Integer cloaking = integer(user, "iscloaking");
            List<JsonObject> rode = saved(integer(user, "id"), since, until);
            if (rode.isEmpty() || (cloaking != null && cloaking == 1)) {
                continue;
            }
            JsonObject order = sum(rode);
            order.addProperty("userId", integer(user, "id"));
            order.add("user", BackendServer.publicView(user));
            orders.add(order);
        }
        orders.sort(Comparator.comparingDouble((JsonObject o) -> -number(o, "kms")));
        JsonObject reply = reply(200, "查询成功", BackendServer.page(request, orders));
        reply.add("currentPage", request.get("currentPage"));
        return reply;
    }

    /** The user's totals for the profile: distance in metres, rides, calories, time and rank by distance. */
    private synchronized void totals(Integer userId, JsonObject profile) {
        JsonObject mine = sum(saved(userId, 0, Long.MAX_VALUE));
        profile.addProperty("totalKM", Math.round(number(mine, "kms") * 1000));
        profile.addProperty("rideCount", integer(mine, "cyclingCount"));
        profile.addProperty("totalCal", Math.round(number(mine, "cal")));
        profile.addProperty("totalTime", Math.round(number(mine, "cyclingTimes") * 3600));
        if (integer(mine, "cyclingCount") > 0) {
            int rank = 1;
            for (JsonObject user : server.users.values()) {
                if (number(sum(saved(integer(user, "id"), 0, Long.MAX_VALUE)), "kms") > number(mine, "kms")) {
                    rank++;
                }
            }
            profile.addProperty("ranking", rank);
        }
    }

    private synchronized JsonObject update(JsonObject request) {
        String phone = string(data(request), "phone_type");
        JsonObject newest = null;
        for (JsonObject pkg : packages) {
            if (pkg.get("phone_type").getAsString().equals(phone)
                    && (newest == null || integer(pkg, "versionId") > integer(newest, "versionId"))) {
                newest = pkg;
            }
        }
        return reply(200, newest == null ? "已是最新版本" : "有新版本", newest);
    }

    /** The user's saved rides started in the given time span, oldest first. */
    private List<JsonObject> saved(Integer userId, long since, long until) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ride : rides.values()) {
            if (integer(ride, "status") == 1 && ride.get("userId").getAsInt() == (userId == null ? -1 : userId)
                    && ride.get("createTime").getAsLong() >= since && ride.get("createTime").getAsLong() < until) {
                found.add(ride);
            }
        }
        return found;
    }

    /** Count, kilometres, calories and hours of the given rides. */
    private static JsonObject sum(List<JsonObject> rode) {
        double km = 0, cal = 0, seconds = 0;
        for (JsonObject ride : rode) {
            km += number(ride, "km");
            cal += number(ride, "cal");
            seconds += number(ride, "cyclingTime");
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("cyclingCount", rode.size());
        sum.addProperty("kms", Math.round(km * 100) / 100.0);
        sum.addProperty("cal", cal);
        sum.addProperty("cyclingTimes", Math.round(seconds / 36) / 100.0);
        return sum;
    }
}
