/*
 * Receives the parsed user-info reply from getUserInfo, whatever its status code.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

public interface UserInfoListener {
    void onUserInfo(MoguData<User> user);
}
