/*
 * Issues team requests for the team list screen; each request is wrapped in MoguData and sent
 * through NetworkService with a subscriber that reports back to the TeamView listener.
 */
package app.team;

import app.network.NetworkService;

import app.team.view.TeamContract;

import com.valmetor.netty.utils.IMDataUtil;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.UserInfo;

public class TeamActions {

    TeamContract.TeamView listener;

    public TeamActions(TeamContract.TeamView listener) {
        this.listener = listener;
    }

    public void createTeam(Team team) {
        MoguData<Team> moguData = new MoguData<>();
        moguData.setData(team);
        TeamCreateSubscriber subscriber = new TeamCreateSubscriber(this);
        NetworkService.getInstance().update(subscriber, moguData);
    }

    public void createQrTeam() {
        MoguData<Team> moguData = new MoguData<>();
        Team team = new Team();
        team.setUserId(new UserInfo().getId());
        // A new id from IMDataUtil.getUuid is set as the team's two-dimension code, and the reply
        // goes to TeamQuitSubscriber.
        team.setTwoDimensionCode(IMDataUtil.getUuid());
        moguData.setData(team);
        TeamQuitSubscriber subscriber = new TeamQuitSubscriber(this);
        NetworkService.getInstance().save(subscriber, moguData);
    }


    public void fetchTeam() {
        MoguData<Team> moguData = new MoguData<>();
        Team team = new Team();
        // Only the current user's id is filled in, so the query asks for that user's team;
        // TeamInfoSubscriber adds the result to the view.
        team.setUserId(new UserInfo().getId());
        moguData.setData(team);
        TeamInfoSubscriber subscriber = new TeamInfoSubscriber(this);
        NetworkService.getInstance().query(subscriber, moguData);
    }

}
