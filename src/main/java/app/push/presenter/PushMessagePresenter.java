/*
 * Loads one page of push messages and reports the outcome to the view. loadPage shows loading,
 * then creates a PushMessageSubscriber and a PushPageAction that holds it. The action is
 * subscribed on the io scheduler, and results reach the subscriber through the reference the
 * action keeps.
 */
package app.push.presenter;

import android.content.Context;

import app.push.view.PushMessageContract;
import app.push.view.PushMessageModel;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class PushMessagePresenter {

    /**
     * Package-private so PushMessageSubscriber can drive the view directly.
     */
    PushMessageContract.PushMessageView view;
    private PushMessageModel model;
    private Context context;

    public PushMessagePresenter(PushMessageContract.PushMessageView view, Context context) {
        this.view = view;
        this.context = context;
        model = new PushMessageModel();
    }

    public void loadPage(int page){

        // hideLoading runs later only on the success path; an error shows the empty state instead.
        view.showLoading();

        PushMessageSubscriber messageSubscriber = new PushMessageSubscriber(this);

        Observable.create(new PushPageAction(this, page, messageSubscriber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(messageSubscriber);
    }

}
