/*
 * Builds each road book request body, posts it through JsonRequest, and forwards the parsed reply
 * unchanged to the caller's callback. Both list queries share queryLines, which wraps the query
 * with the page number. The four single-line operations share send, which wraps the line as the
 * body data.
 */
package app.roadbook;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import app.club.JsonRequest;
import functional.Action;

/**
 * Road book requests: a user's road books or those starting near a point (10 a page), and one
 * road book's create, screenshot upload, detail and delete.
 */
public class LineRequest implements LineApi {

    /** The road books the given user made. */
    @Override
    public void loadLines(Integer userId, int page, DataCallback callback) {
        // Only the owner's uid is set; the other fields stay as a new CycleLine has them.
        CycleLine query = new CycleLine();
        query.setUid(userId);
        queryLines("cycleLine/queryLines.json", query, page, callback);
    }

    /** Road books that start near the query's start point, nearest first. */
    @Override
    public void loadLines(Integer userId, int page, CycleLine query, DataCallback callback) {
        // The caller's query, start point included, is sent as given.
        queryLines("cycleLine/queryNearbyLines.json", query, page, callback);
    }

    private void queryLines(String path, CycleLine query, int page, final DataCallback callback) {
        // The reply is parsed as a list of CycleLine and handed on whatever its status.
        JsonRequest.post(path, JsonRequest.paged(query, page),
                new TypeToken<MoguData<List<CycleLine>>>() {},
                new Action<MoguData<List<CycleLine>>>() {
                    public void call(MoguData<List<CycleLine>> data) {
                        callback.onDataLoaded(data);
                    }
                });
    }

    @Override
    public void createLine(CycleLine line, ResponseCallback callback) {
        send("cycleLine/addLine.json", line, callback);
    }

    @Override
    public void updateLineImage(CycleLine line, ResponseCallback callback) {
        send("cycleLine/updateLineImg.json", line, callback);
    }

    @Override
    public void getLineDetail(CycleLine line, ResponseCallback callback) {
        send("cycleLine/getLineDetail.json", line, callback);
    }

    @Override
    public void deleteLine(CycleLine line, ResponseCallback callback) {
        send("cycleLine/delLine.json", line, callback);
    }

    private void send(String path, CycleLine line, final ResponseCallback callback) {
        // All four operations parse the reply as one CycleLine, delete included.
        JsonRequest.post(path, JsonRequest.wrap(line), new TypeToken<MoguData<CycleLine>>() {},
                new Action<MoguData<CycleLine>>() {
                    public void call(MoguData<CycleLine> data) {
                        callback.onResponse(data);
                    }
                });
    }
}
