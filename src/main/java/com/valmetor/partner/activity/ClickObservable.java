package com.valmetor.partner.activity;

import android.view.View;

import rx.Observable;
import rx.Subscriber;

/**
 * Clicks on a view as an Observable: each click emits null (Void), the way SettingInitAction expects.
 */
final class ClickObservable {

    private ClickObservable() {
    }

    static Observable<Void> of(final View view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
            }
        });
    }
}
