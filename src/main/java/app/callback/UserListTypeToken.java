/*
 * Preserves the nested type MoguData<ArrayList<User>> so Gson builds User elements for
 * UserListCallback2 instead of generic maps.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class UserListTypeToken extends TypeToken<MoguData<ArrayList<User>>> {

	final UserListCallback2 callback;

	UserListTypeToken(UserListCallback2 context) {
		this.callback = context;
	}

}
