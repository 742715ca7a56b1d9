/*
 * Receives the ApponintAddUser reply for users an appointment can add.
 */
package app.appoint;

import com.valmetor.partner.bean.ApponintAddUser;
import com.valmetor.partner.bean.MoguData;

public interface AppointUserListener {
    void onAppointUsersLoaded(MoguData<ApponintAddUser> data);
}
