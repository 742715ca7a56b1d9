package app.active;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.bean.MoguData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.club.JsonRequest;
import functional.Action;

/**
 * Posts active/queryActives.json with a paged body {"currentPage","perPageCount":10,
 * "data":{"type"}} and hands the reply (data: a list of Active) to the callback.
 */
public class ActiveDataLoaderImpl implements ActiveDataLoader {

    @Override
    public void load(int type, int page, final ActiveDataCallback callback) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("type", type);
        JsonRequest.post("active/queryActives.json", JsonRequest.paged(query, page),
                new TypeToken<MoguData<List<Active>>>() {},
                new Action<MoguData<List<Active>>>() {
                    public void call(MoguData<List<Active>> data) {
                        callback.onDataLoaded(data);
                    }
                });
    }
}
