/*
 * Parses the protect query reply and copies its fields into a new GPSSetting. It then forwards the
 * parsed data, even when null, to deliverProtectList, which calls deliverResult.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;
import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ProtectDetailCallback implements Callback.CommonCallback<String> {

    final DeviceRouteModelImpl presenter;
    final ProtectCallback callback;

    ProtectDetailCallback(DeviceRouteModelImpl presenter,ProtectCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        LogUtil.logDebug(s.toString());
        GsonBuilder helper = new GsonBuilder();
        // ProtectDetailTypeToken gives Gson the MoguData of DeviceProtect type.
        MoguData<DeviceProtect> data = helper.create().fromJson(s.toString(),new ProtectDetailTypeToken(this).getType());
        if(data != null && data.getData()!=null) {
            DeviceProtect domain = data.getData();
            GPSSetting setting = new GPSSetting();
            // Status 0 sets robberOnOff true and any other non-null status sets it false; a null
            // status leaves it untouched.
            if(domain.getStatus() != null)
                setting.setRobberOnOff(domain.getStatus() == 0 ? true : false);
            if(domain.getScope() != null)
                setting.setRangeSet(domain.getScope());
            if(domain.getAddress() != null)
                setting.setAddress(domain.getAddress());                            //设置卫星定位地址信息
            // Position, id and user id are copied without null checks; a null id or user id
            // becomes the string "null".
            setting.setGPSLat(domain.getLatitude());
            setting.setGPSLng(domain.getLongitude());
            setting.setGPSFollowId("" + domain.getId());
            setting.setGPSFollowHostUserId("" + domain.getUserId());
        }
        presenter.view.deliverProtectList(data, callback);
    }

    @Override
    public void onError(Throwable throwable, boolean b) {
        // Errors and cancels only print; deliverResult is not called in those cases.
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
