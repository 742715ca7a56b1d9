package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import reflect.JsonType;

/**
 * Fixes MoguData<DeviceProtect> as the type that getType hands to Gson.
 */
class ProtectTypeToken extends JsonType<MoguData<DeviceProtect>> {

    final ProtectLoadCallback owner;

    ProtectTypeToken(ProtectLoadCallback owner) {
        this.owner = owner;
    }
}
