/*
 * Handles the reply to TeamActions.fetchTeam: status 200 adds the returned team to the view, and
 * any other status shows the server's message.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.Team;

class TeamInfoSubscriber extends Subscriber<Object> {

    final TeamActions owner;

    TeamInfoSubscriber(TeamActions owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Transport errors are only printed to the log, and nothing is shown to the user.
        e.printStackTrace();
    }

    @Override
    public void onNext(Object object) {
        Example<Team> example = (Example<Team>) object;
        handleTeam(example);
    }

    public void handleTeam(Example<Team> result) {
        if (result.getStatuscode() == 200) {
            owner.listener.addTeam(result.getData());
        } else {
            owner.listener.showError(result.getMessage());
        }
    }
}
