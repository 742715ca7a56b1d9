package app.club;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.util.LogUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.ServerConfig;
import functional.Action;

/**
 * Posts a JSON body ({"data":…} or a paged body of 10 a page) to a backend path and hands the
 * parsed reply to an action; a failed request hands over a reply with only a message.
 */
public final class JsonRequest {

    public static <T> MoguData<T> wrap(T data) {
        MoguData<T> body = new MoguData<>();
        body.setData(data);
        return body;
    }

    public static <T> MoguPageData<T> paged(T data, int page) {
        MoguPageData<T> body = new MoguPageData<>();
        body.setCurrentPage(page);
        body.setPerPageCount(10);
        body.setData(data);
        return body;
    }

    public static <D> void post(String path, Object body, TypeToken<MoguData<D>> type, Action<MoguData<D>> action) {
        RequestParams params = new RequestParams(ServerConfig.baseUrl + path);
        params.setBodyContent(new GsonBuilder().create().toJson(body));
        LogUtil.logDebug("post: " + path);
        x.http().post(params, (Callback.CommonCallback<String>) new JsonCallback<D>(type.getType(), action));
    }
}
