package app.callback;

import com.valmetor.partner.bean.MoguData;
import reflect.JsonType;

/**
 * Fixes MoguData<Object> as the type that getType hands to Gson.
 */
class UnbindTypeToken extends JsonType<MoguData<Object>> {

    final ProtectUnbindCallback owner;

    UnbindTypeToken(ProtectUnbindCallback owner) {
        this.owner = owner;
    }
}
