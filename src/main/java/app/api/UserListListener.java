/*
 * Receives the parsed getUsers reply, a page object seen as MoguData<User>.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

public interface UserListListener {
    void onUsers(MoguData<User> onUsers);
}
