/*
 * Receives device detail through deliver; the refresh path ends with onCancelled instead.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;

public interface DeviceUsersCallback {

    void deliver(MoguData<DeviceUserDomain> result);

    void onCancelled();
}
