/*
 * Handles the reply to a join-team request for TeamPresenter and reports the outcome to the
 * presenter's TeamMemberView.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.TeamUser;

/**
 * Status 200 calls showLoading and any other status shows the server's message; transport errors
 * show the error's message.
 */
class JoinSubscriber extends Subscriber<Object> {

    final TeamPresenter owner;

    JoinSubscriber(TeamPresenter owner) {
        this.owner = owner;
    }

    /**
     * Completion needs no action, because the whole outcome is handled in onNext.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.listener.showError(e.getMessage());
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked: at run time only the Example wrapper type is checked, not its
        // TeamUser contents.
        Example<TeamUser> example = (Example<TeamUser>) object;
        handleJoin(example);
    }

    public void handleJoin(Example<TeamUser> result) {
        if (result.getStatuscode() == 200) {
            owner.listener.showLoading();
        } else {
            owner.listener.showError(result.getMessage());
        }
    }

}
