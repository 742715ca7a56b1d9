package app.userinfo;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;

/**
 * Receives a page of the user's friends or fans.
 */
public interface FriendListListener {
    void onFriendsLoaded(MoguData<ArrayList<User>> friends);

    void onFansLoaded(MoguData<ArrayList<User>> fans);
}
