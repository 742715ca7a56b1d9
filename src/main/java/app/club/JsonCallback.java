package app.club;

import com.google.gson.GsonBuilder;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;

import functional.Action;

/**
 * Parses a JSON reply ({"statuscode","message","data"}) of the given type and hands it to the
 * action. A failed request or an unreadable reply hands over one with only a message (statuscode 0).
 */
public class JsonCallback<D> implements Callback.CommonCallback<String> {
    private final Type type;
    private final Action<MoguData<D>> action;

    public JsonCallback(Type type, Action<MoguData<D>> action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.logInfo(result);
        MoguData<D> data = null;
        try {
            data = new GsonBuilder().create().fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        action.call(data != null ? data : failed("数据解析失败"));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        action.call(failed("网络请求失败"));
    }

    private MoguData<D> failed(String message) {
        MoguData<D> data = new MoguData<>();
        data.setMessage(message);
        return data;
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
