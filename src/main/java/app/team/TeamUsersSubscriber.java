/*
 * Handles the team member response for MapPresenter. On status 200 it passes the list to the
 * callback, then replaces the map markers with one per member. Any other status is dropped with no
 * callback, and errors show their message through the callback.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.TeamUserDTO;

import java.util.List;

class TeamUsersSubscriber extends Subscriber{

    final MapPresenter owner;

    TeamUsersSubscriber(MapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object example) {
        handleTeamUsers((Example<List<TeamUserDTO>>) example);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.callback.showMessage(e.getMessage());
    }

    public void handleTeamUsers(Example<List<TeamUserDTO>> response){
        if (response.getStatuscode() == 200) {
            owner.callback.showUsers(response.getData());
            // Clearing before the loop stops markers from earlier responses from piling up.
            owner.clearMarkers();
            for(TeamUserDTO teamUserDTO : response.getData()){
                owner.showMarker(teamUserDTO);
            }
        }
    }
}
