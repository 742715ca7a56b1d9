/*
 * Declares the callbacks a team list screen implements: progress display, adding or removing a
 * single team, and error or informational messages.
 */
package app.team.view;

import com.valmetor.partner.bean.Team;

public interface TeamContract {

    interface TeamView {
        void showProgress();

        void addTeam(Team team);
        void removeTeam(Team team);

        void hideProgress();

        void showError(String msg);
        void showMessage(String msg);
    }

}
