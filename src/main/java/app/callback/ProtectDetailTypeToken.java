/*
 * Gson type token for MoguData of DeviceProtect, used by ProtectDetailCallback; owner holds the
 * callback that created it.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;
import com.google.gson.reflect.TypeToken;

class ProtectDetailTypeToken extends TypeToken<MoguData<DeviceProtect>> {

    final ProtectDetailCallback owner;

    ProtectDetailTypeToken(ProtectDetailCallback owner) {
        this.owner = owner;
    }
}
