/*
 * Handles the reply to MapPresenter.uploadLocation: status 200 calls showLoading on the view,
 * other statuses do nothing, and a transport error calls hideLoading.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.TeamUserDTO;

class UserLocationSubscriber extends Subscriber<Object> {
    final MapPresenter owner;

    UserLocationSubscriber(MapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.callback.hideLoading();
    }

    @Override
    public void onNext(Object object) {
        Example<TeamUserDTO> example = (Example<TeamUserDTO>) object;
        handleUser(example);
    }

    public void handleUser(Example<TeamUserDTO> result) {
        // Replies with any status other than 200 are dropped without a message.
        if (result.getStatuscode() == 200) {
            owner.callback.showLoading();
        }
    }

}
