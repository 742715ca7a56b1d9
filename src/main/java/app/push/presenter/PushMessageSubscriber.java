/*
 * Receives a page result for PushMessagePresenter and updates its view. A non-empty list is shown;
 * an empty list or any error shows the empty state. The raw Object from onNext is cast to a
 * PushMessage list.
 */
package app.push.presenter;

import rx.Observer;

import com.valmetor.partner.bean.PushMessage;

import java.util.List;

class PushMessageSubscriber implements Observer {

    final PushMessagePresenter presenter;

    PushMessageSubscriber(PushMessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        presenter.view.showEmpty();
    }

    @Override
    public void onNext(Object messages) {
        showMessages((List<PushMessage>) messages);
    }

    public void showMessages(List<PushMessage> messages){
        presenter.view.hideLoading();
        // Loading is hidden before either outcome, but only here; onError skips hideLoading.
        if(messages.size() > 0){
            presenter.view.showMessages(messages);
        }else{
            presenter.view.showEmpty();
        }

    }
}
