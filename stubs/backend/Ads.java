// Part of the backend replacement (see BackendServer): the ads of each seat (ad/getAdBySeatId.json).
// The app has no path that places an ad, so addAd is how a run or a test puts one up.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Ads {
    private final List<JsonObject> ads = new ArrayList<>();

    Ads(BackendServer server) {
        server.on("ad/getAdBySeatId.json", this::bySeat);
    }

    /** Puts up an ad with this image address on the seat. */
    public synchronized void addAd(int seatId, String img) {
        JsonObject ad = new JsonObject();
        ad.addProperty("seatId", seatId);
        ad.addProperty("img", img);
        ads.add(ad);
    }

    private synchronized JsonObject bySeat(JsonObject request) {
        Integer seat = BackendServer.integer(BackendServer.data(request), "seatId");
        JsonArray found = new JsonArray();
        for (JsonObject ad : ads) {
            if (seat != null && seat.equals(BackendServer.integer(ad, "seatId"))) {
                found.add(ad);
            }
        }
        return BackendServer.reply(200, "查询成功", found);
    }
}
