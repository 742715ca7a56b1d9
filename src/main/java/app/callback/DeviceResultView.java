/*
 * Result side of the presenter. The model's HTTP and geocode handlers call these methods and pass
 * along the callback that came with the request, and the presenter hands each value to that
 * callback.
 */
package app.callback;

import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import app.drive.TextListener;

import java.util.ArrayList;

public interface DeviceResultView{

    void deliverDeviceUsers(MoguData<DeviceUserDomain> result,DeviceUsersCallback callback);

    void deliverDeviceStatus(MoguData<Device> result,DeviceStatusCallback callback);

    void deliverDeviceAlarm(MoguData<Device> result,DeviceAlarmCallback callback);

    void deliverCommandResult(MoguData<Object> result,CommandCallback callback);

    void deliverAddress(String address, TextListener target);

    void deliverProtectList(MoguData<DeviceProtect> result,ProtectCallback callback);

    void deliverProtectUpdate(DeviceProtect result,ProtectCallback callback);

    /**
     * In the presenter this answers with onCancelled; the warn-setting refresh ends here.
     */
    void loadDeviceUsers(DeviceUsersCallback callback);

    void loadProtect(DeviceProtect deviceProtect,ProtectCallback callback);

    /**
     * Likewise answers with onCancelled; reached when endProtect completes.
     */
    void loadProtectList(ProtectCallback callback);

    void loadProtectInfo(DeviceProtect protect, ProtectInfoCallback callback);

    void deliverUsers(ArrayList<User> userList, UserListCallback callback);

    void deliverDevice(MoguData<Device> result,DeviceCallback callback);

}
