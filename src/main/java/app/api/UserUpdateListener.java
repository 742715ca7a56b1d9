/*
 * Receives the parsed reply to updateUser as MoguData<User>.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

public interface UserUpdateListener {
    void onUserUpdated(MoguData<User> result);
}
