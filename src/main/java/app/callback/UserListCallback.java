/*
 * Receives the user list forwarded by deliverUsers for a phone lookup.
 */
package app.callback;

import com.valmetor.partner.bean.User;

import java.util.List;

public interface UserListCallback {

    void deliver(List<User> userList);
}
