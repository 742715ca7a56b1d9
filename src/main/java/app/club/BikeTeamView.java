/*
 * Receives a page of club members, each as a User.
 */
package app.club;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.List;

public interface BikeTeamView {
    void onUsersLoaded(MoguData<List<User>> data);
}
