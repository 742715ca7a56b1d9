/*
 * Gson TypeToken capturing MoguData<User>, so UserInfoCallback's parse yields a typed User
 * payload.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import com.google.gson.reflect.TypeToken;

class UserInfoType extends TypeToken<MoguData<User>> {
    final UserInfoCallback owner;

    UserInfoType(UserInfoCallback u) {
        owner = u;
    }
}
