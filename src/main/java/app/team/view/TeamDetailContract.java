/*
 * Declares the callbacks a team detail screen implements: chatroom and member lists, loading
 * state, and errors or messages. A presenter can use them to report the two lists separately.
 */
package app.team.view;

import com.valmetor.partner.bean.TeamChatroomDTO;
import com.valmetor.partner.bean.TeamUserDTO;

import java.util.List;

public interface TeamDetailContract {


    interface TeamDetailView {

        void showChatrooms(List<TeamChatroomDTO> chatrooms);

        void showUsers(List<TeamUserDTO> users);

        void showLoading();

        void hideLoading();

        void showError(String error);
        void showMessage(String msg);
    }

}
