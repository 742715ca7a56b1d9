/*
 * Gson type token for MoguData of DeviceUserDomain; subclassing captures the generic type, and
 * owner holds the callback that created it.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;
import com.google.gson.reflect.TypeToken;

class DeviceUserTypeToken extends TypeToken<MoguData<DeviceUserDomain>> {

    final DeviceSettingCallback owner;

    DeviceUserTypeToken(DeviceSettingCallback owner) {
        this.owner = owner;
    }
}
