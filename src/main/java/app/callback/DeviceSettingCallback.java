/*
 * Parses the device-detail reply into MoguData of DeviceUserDomain and derives alarm and link
 * flags into a new GPSSetting. It then updates the current user's phone from the user list and
 * forwards the parsed data, which may be null, to the view's deliverDeviceUsers.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.bean.WarntypeCode;
import com.valmetor.partner.util.LogUtil;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.xutils.common.Callback;

class DeviceSettingCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final DeviceUsersCallback callback;

    DeviceSettingCallback(DeviceRouteModelImpl presenter,DeviceUsersCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        GsonBuilder helper = new GsonBuilder();
        // DeviceUserTypeToken supplies the full generic type, so Gson builds MoguData with a
        // DeviceUserDomain payload.
        MoguData<DeviceUserDomain> data = helper.create().fromJson(s.toString(),new DeviceUserTypeToken(this).getType());
        if(data != null && data.getData()!=null){
            DeviceUserDomain deviceUserDomain = data.getData();
            int warntype = deviceUserDomain.getDevice().getWarntype();
            GPSSetting set = new GPSSetting();
            // Codes 1, 2, 8 and 4 of warntype select push, message, ring and vibration in turn.
            set.setWarnTypePush(WarntypeCode.existsAuthority(warntype, 1));
            set.setWarnTypeMessage(WarntypeCode.existsAuthority(warntype, 2));
            set.setWarnTypeRing(WarntypeCode.existsAuthority(warntype, 8));
            set.setWarnTypeVibration(WarntypeCode.existsAuthority(warntype, 4));
            // Link is bit 2 of onOff2: 3 & 2 is 2, so true; 4 & 2 is 0, so false.
            set.setLink((deviceUserDomain.getDevice().getOnOff2() & 2) == 2);
            List<User> userList = deviceUserDomain.getUserList();
            if(userList != null && userList.size() > 0){
                for(int i = 0 ;i < userList.size();i++){
                    User user = userList.get(i);
                    // The first user in the list is taken as the host, and the main-bind flag is
                    // set when the host's id equals the current UserInfo id.
                    if(i == 0){
                        set.setGPSFollowHostUserId(user.getId() + "");
                        set.setMainBindDevice(new UserInfo().getId().toString().equals(user.getId().toString()));   //判断是否是主绑定用户
                    }
                    // The loop stops at the first user matching the current UserInfo id and copies
                    // that user's phone; if the host matches, both steps run before the break.
                    if(user.getId().equals(new UserInfo().getId())){
                        new UserInfo().setPhone(user.getPhone());
                        break;
                    }


                }
            }
        }else{
            GPSSetting set = new GPSSetting();
            set.setLink(false);
        }





        // Reached on both branches, so the caller also receives null or an empty payload.
        presenter.view.deliverDeviceUsers(data,callback);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print; the caller's callback is not called.
        throwable.printStackTrace();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        e.printStackTrace();
    }

    @Override
    public void onFinished() {

    }
}
