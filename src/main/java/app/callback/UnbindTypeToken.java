/*
 * Gson type token for MoguData of Object, used by ProtectUnbindCallback.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;
import com.google.gson.reflect.TypeToken;

class UnbindTypeToken extends TypeToken<MoguData<Object>> {

    final ProtectUnbindCallback owner;

    UnbindTypeToken(ProtectUnbindCallback owner) {
        this.owner = owner;
    }
}
