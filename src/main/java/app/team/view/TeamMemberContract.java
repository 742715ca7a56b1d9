/*
 * Declares the callbacks a team member screen implements: showing members, a loading state and an
 * error message; it has no call to hide loading.
 */
package app.team.view;

import com.valmetor.partner.bean.TeamUserDTO;

import java.util.List;

public interface TeamMemberContract {

    interface TeamMemberView {

        void showUsers(List<TeamUserDTO> users);

        void showLoading();

        void showError(String msg);

    }

}
