/*
 * Receives a team chatroom list reply on behalf of MapPresenter and forwards it to the presenter's
 * view.
 */
package app.team;

import rx.Subscriber;

import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.TeamChatroomDTO;

import java.util.List;

class ChatroomSubscriber extends Subscriber<Object> {

    final MapPresenter owner;

    ChatroomSubscriber(MapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.callback.showError(e.getMessage());
    }

    @Override
    public void onNext(Object object) {
        // The cast is unchecked, so the element type of the list is not verified here.
        Example<List<TeamChatroomDTO>> example = (Example<List<TeamChatroomDTO>>) object;
        handleChatrooms(example);
    }

    public void handleChatrooms(Example<List<TeamChatroomDTO>> result) {
        // Only status 200 counts as success; any other status is reported through showError with
        // its message, in the same way as a transport error.
        if (result.getStatuscode() == 200) {
            owner.callback.showChatrooms(result.getData());
        } else {
            owner.callback.showError(result.getMessage());
        }
    }

}
