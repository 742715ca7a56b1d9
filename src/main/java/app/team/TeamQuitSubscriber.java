/*
 * Handles the reply to TeamActions.createQrTeam: any reply, whatever its status, calls
 * showProgress, and a transport error calls hideProgress.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;

class TeamQuitSubscriber extends Subscriber<Object> {

    final TeamActions owner;

    TeamQuitSubscriber(TeamActions owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.listener.hideProgress();
    }

    @Override
    public void onNext(Object object) {
        Example<Object> example = (Example<Object>) object;
        handleSuccess(example);
    }

    public void handleSuccess(Example<Object> result) {
        // Neither the reply's status nor its data is examined.
        owner.listener.showProgress();
    }
}
