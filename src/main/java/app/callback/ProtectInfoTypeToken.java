/*
 * Gson type token for MoguData of DeviceProtect, used by ProtectInfoLoadCallback; owner holds that
 * callback.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.google.gson.reflect.TypeToken;

class ProtectInfoTypeToken extends TypeToken<MoguData<DeviceProtect>> {

    final ProtectInfoLoadCallback owner;

    ProtectInfoTypeToken(ProtectInfoLoadCallback owner) {
        this.owner = owner;
    }
}
