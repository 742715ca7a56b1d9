package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import reflect.JsonType;

/**
 * Fixes MoguData<DeviceProtect> as the type that getType hands to Gson.
 */
class ProtectInfoTypeToken extends JsonType<MoguData<DeviceProtect>> {

    final ProtectInfoLoadCallback owner;

    ProtectInfoTypeToken(ProtectInfoLoadCallback owner) {
        this.owner = owner;
    }
}
