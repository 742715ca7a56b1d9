/*
 * Runs when the Observable is subscribed. It builds a request for the given page with five items
 * per page and a user id, then starts the network call whose response PushResponseSubscriber
 * handles. Results go to the subscriber stored at construction; the argument passed to call is
 * ignored.
 */
package app.push.presenter;

import rx.Observable;
import rx.Observer;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

import app.network.NetworkService;

class PushPageAction implements Observable.OnSubscribe {

    final PushMessagePresenter presenter;
    final int page;
    final Observer subscriber;

    PushPageAction(PushMessagePresenter presenter, int page, Observer subscriber) {
        this.presenter = presenter;
        this.page = page;
        this.subscriber = subscriber;
    }

    @Override
    public void call(Object o) {
        MoguPageData dto = new MoguPageData();
        dto.setCurrentPage(page);
        dto.setPerPageCount(5);
        User user = new User();
        UserInfo userInfo = new UserInfo();
        // The id is read from a newly constructed UserInfo, not from any stored user object.
        user.setId(userInfo.getId());
        dto.setData(user);
        NetworkService.getInstance().getPushMessages(new PushResponseSubscriber(this), dto);
    }
}
