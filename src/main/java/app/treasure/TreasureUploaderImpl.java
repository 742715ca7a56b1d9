/*
 * Builds a body map that puts the type beside the treasure, posts it, and passes the parsed list
 * reply straight to the callback.
 */
package app.treasure;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Treasure;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.club.JsonRequest;
import functional.Action;

/**
 * Posts {"type":…,"data":treasure} to "treasure/upload.json"; the reply's data is the list of
 * treasures at that place.
 */
public class TreasureUploaderImpl implements TreasureUploader {

    @Override
    public void upload(int type, Treasure treasure, final ResponseCallback callback) {
        // A plain map is used rather than JsonRequest.wrap, because the body needs a type key next
        // to data.
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("type", type);
        body.put("data", treasure);
        JsonRequest.post("treasure/upload.json", body, new TypeToken<MoguData<List<Treasure>>>() {},
                new Action<MoguData<List<Treasure>>>() {
                    public void call(MoguData<List<Treasure>> data) {
                        // Passed on whatever the status code.
                        callback.onResponse(data);
                    }
                });
    }
}
