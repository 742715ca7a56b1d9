package app.callback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;
import reflect.JsonType;

/**
 * Fixes MoguData<DeviceUserDomain> as the type that getType hands to Gson.
 */
class DeviceUserTypeToken extends JsonType<MoguData<DeviceUserDomain>> {

    final DeviceSettingCallback owner;

    DeviceUserTypeToken(DeviceSettingCallback owner) {
        this.owner = owner;
    }
}
