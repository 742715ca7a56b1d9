/*
 * Sends member-screen requests through NetworkService and routes the replies to the
 * TeamMemberView. createTeam uses call and hands its reply to MembersSubscriber, which shows the
 * returned users; joinTeam uses post and hands its reply to JoinSubscriber.
 */
package app.team;

import app.network.NetworkService;

import app.team.view.TeamMemberContract;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamUser;

public class TeamPresenter {

    TeamMemberContract.TeamMemberView listener;

    public TeamPresenter(TeamMemberContract.TeamMemberView listener) {
        this.listener = listener;
    }

    public void createTeam(Team team) {
        MoguData<Team> moguData = new MoguData<>();
        moguData.setData(team);

        MembersSubscriber subscriber = new MembersSubscriber(this);
        NetworkService.getInstance().call(subscriber, moguData);
    }

    /**
     * The TeamUser is sent exactly as given, with no fields filled in here.
     */
    public void joinTeam(TeamUser user) {
        MoguData<TeamUser> moguData = new MoguData<>();
        moguData.setData(user);

        JoinSubscriber subscriber = new JoinSubscriber(this);
        NetworkService.getInstance().post(subscriber, moguData);
    }
}
