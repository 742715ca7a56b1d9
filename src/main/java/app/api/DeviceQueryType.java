package app.api;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import types.TypeHolder;

/**
 * Fixes MoguData<DeviceUserDomain> as the generic target type for fromJson.
 */
class DeviceQueryType extends TypeHolder<MoguData<DeviceUserDomain>> {
    final DeviceQueryCallback owner;

    DeviceQueryType(DeviceQueryCallback o) {
        owner = o;
    }
}
