/*
 * Gson type token for MoguData of DeviceProtect, used by ProtectLoadCallback; owner holds that
 * callback.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.google.gson.reflect.TypeToken;

class ProtectTypeToken extends TypeToken<MoguData<DeviceProtect>> {

    final ProtectLoadCallback owner;

    ProtectTypeToken(ProtectLoadCallback owner) {
        this.owner = owner;
    }
}
