package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.Team;

/**
 * On status 200 the returned team goes to removeTeam; otherwise the server message is shown.
 * Transport errors are shown as a message.
 */
class TeamCreateSubscriber extends Subscriber<Object> {

    final TeamActions owner;

    TeamCreateSubscriber(TeamActions owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.listener.showMessage(e.getMessage());
    }

    @Override
    public void onNext(Object object) {
        Example<Team> example = (Example<Team>) object;
        handleTeam(example);
    }

    public void handleTeam(Example<Team> result) {
        if (result.getStatuscode() == 200) {
            owner.listener.removeTeam(result.getData());
        } else {
            owner.listener.showMessage(result.getMessage());
        }
    }

}
