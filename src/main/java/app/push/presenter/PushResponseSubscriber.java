package app.push.presenter;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.util.JsonUtil;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

class PushResponseSubscriber extends Subscriber{

    final PushPageAction pageAction;

    PushResponseSubscriber(PushPageAction pageAction) {
        this.pageAction = pageAction;
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Example<List<PushMessage>>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        pageAction.subscriber.onError(e);
    }

    /**
     * The full response is logged as JSON before the status check. Only status-200 data is
     * forwarded; other statuses and network errors are passed on as errors.
     */
    public void handleResponse(Example<List<PushMessage>> response){
        LogUtil.logInfo(JsonUtil.getInstance().toJson(response));
        if (response.getStatuscode() == 200) {
            List<PushMessage> newMessages = response.getData();
            LogUtil.logInfo("response"+response.toString());
            pageAction.subscriber.onNext(newMessages);
        } else {
            pageAction.subscriber.onError(new Exception("status " + response.getStatuscode()));
        }
    }
}
