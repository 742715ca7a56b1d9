/*
 * Gson TypeToken capturing MoguPageData<User> for UserPageCallback's parse of the users reply.
 */
package app.api;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.User;

import com.google.gson.reflect.TypeToken;

class UserPageType extends TypeToken<MoguPageData<User>> {
    final UserPageCallback owner;

    UserPageType(UserPageCallback o) {
        owner = o;
    }
}
