/*
 * Gson TypeToken capturing MoguData<DeviceUserDomain>, so DeviceQueryCallback's parse keeps the
 * device payload type.
 */
package app.api;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DeviceQueryType extends TypeToken<MoguData<DeviceUserDomain>> {
    final DeviceQueryCallback owner;

    DeviceQueryType(DeviceQueryCallback o) {
        owner = o;
    }
}
