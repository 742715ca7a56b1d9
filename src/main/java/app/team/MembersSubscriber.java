/*
 * Passes a team member list reply for TeamPresenter to the view's showUsers.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

class MembersSubscriber extends Subscriber<Object> {

    final TeamPresenter owner;

    MembersSubscriber(TeamPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object object) {
        Example<List<TeamUserDTO>> example = (Example<List<TeamUserDTO>>) object;
        handleMembers(example);
    }

    /**
     * The status code is not checked, so the list is shown whatever the server reports; transport
     * errors are dropped silently in onError.
     */
    public void handleMembers(Example<List<TeamUserDTO>> result) {
        LogUtil.logInfo("response" + result.toString());
        owner.listener.showUsers(result.getData());
    }

}
