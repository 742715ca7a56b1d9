package app.appoint;

import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

/**
 * Receives a list of bike-group members.
 */
public interface AppointUserListCallback {
    void onUsersLoaded(MoguData<List<AppointUser>> usersData);
}
