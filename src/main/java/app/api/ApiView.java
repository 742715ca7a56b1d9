/*
 * Receives parsed server replies from the network callbacks, each paired with the listener of the
 * request that produced it, so the implementer can route the result to the right caller.
 * ApiPresenter implements it, ApiModelImpl holds it, and callbacks reach it as model.view. The
 * notify methods carry no data; the on methods carry the parsed MoguData or MoguPageData.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.DeviceUserDomain;
import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.User;

import java.util.List;

public interface ApiView {
    void notifyDeviceDone(DeviceBindListener l);

    void notifyComplete(CompleteListener l);

    void onLbsInfo(MoguData<AmapLbs> data, LbsDataListener l);

    void onDeviceQueried(MoguData<DeviceUserDomain> data, DeviceBindListener l);

    void onIntegralList(MoguData<List<Integral>> result, IntegralListListener l);

    void onIntegral(MoguData<Integral> result, IntegralListener l);

    void onUserInfo(MoguData<User> info, UserInfoListener l);

    void onUsers(MoguData<User> result, UserListListener l);

    void onUserUpdated(MoguData<User> result, UserUpdateListener l);

    void onLbsUploaded(MoguData<AmapLbs> result, LbsUploadListener l);

    void onGpsPage(MoguPageData<List<GPSDataTemp>> m, GpsPageListener gpsPageListener);

    void onIntegralPage(MoguPageData<List<Integral>> m, IntegralPageListener l);
}
