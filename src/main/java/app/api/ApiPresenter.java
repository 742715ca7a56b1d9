/*
 * Sits between callers and ApiModelImpl. Request methods pass their arguments and listener
 * straight to the model. The ApiView methods receive parsed replies from the network callbacks and
 * hand each one to the listener that travelled with its request. The model is the only state kept,
 * so several requests can be in flight at once and each reply still finds its own caller.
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

public class ApiPresenter implements ApiRequests, ApiView {
    /**
     * Built in the field initialiser with this as the view, so every model callback reports back
     * to this presenter. The presenter is not fully constructed at that point, but ApiModelImpl
     * only stores the reference.
     */
    private ApiModel model = new ApiModelImpl(this);

    /**
     * Not part of ApiRequests. Arguments pass through unchanged by position, so callers must
     * follow ApiModel's order (serial, phone, code).
     */
    public void bindDeviceCode(String serial, String phone, String caption, DeviceBindListener l) {
        model.bindDeviceCode(serial, phone, caption, l);
    }

    /**
     * DeviceQueryCallback calls this for every successful reply. m or its data may therefore be
     * null, and the status need not be 200, so the listener must check both.
     */
    @Override
    public void onDeviceQueried(MoguData<DeviceUserDomain> m, DeviceBindListener l) {
        l.onDeviceQueried(m);
    }

    @Override
    public void queryDevice(String phone, int id, DeviceBindListener l) {
        model.queryDevice(phone, id, l);
    }

    @Override
    public void bindDevice(String phone, String serial, int type, String code, DeviceBindListener l) {
        model.bindDevice(phone, serial, type, code, l);
    }

    /**
     * Reached only from BindPhoneCallback after a status-200 reply, and carries no data.
     */
    @Override
    public void notifyDeviceDone(DeviceBindListener l) {
        l.onDeviceDone();
    }

    @Override
    public void getGpsPages(final int page, int pageSize, final GpsPageListener l) {
        model.getGpsPages(page, pageSize, l);
    }

    /**
     * Only status-200 pages get here; any other reply never reaches the listener.
     */
    @Override
    public void onGpsPage(MoguPageData<List<GPSDataTemp>> list, GpsPageListener l) {
        l.onGpsPage(list);
    }

    @Override
    public void onUserInfo(MoguData<User> info, UserInfoListener l) {
        l.onUserInfo(info);
    }

    @Override
    public void getUserInfo(int id, int type, UserInfoListener l) {
        model.getUserInfo(id, type, l);
    }

    public void submitUser(User user, CompleteListener l) {
        model.submitUser(user, l);
    }

    /**
     * Reached only when ResultCallback sees status 200.
     */
    @Override
    public void notifyComplete(CompleteListener l) {
        l.onComplete();
    }

    @Override
    public void uploadLbs(AmapLbs gps, LbsUploadListener l) {
        model.uploadLbs(gps, l);
    }

    @Override
    public void onLbsUploaded(MoguData<AmapLbs> result, LbsUploadListener l) {
        l.onLbsUploaded(result);
    }

    public void getLbsInfo(int id, LbsDataListener l) {
        model.getLbsInfo(id, l);
    }

    /**
     * data is the MoguPageData built by LbsPageCallback, accepted here as its MoguData supertype.
     */
    @Override
    public void onLbsInfo(MoguData<AmapLbs> data, LbsDataListener l) {
        l.onLbs(data);
    }

    /**
     * users arrives as a MoguPageData from UserPageCallback, seen here as MoguData, with no status
     * check.
     */
    @Override
    public void onUsers(MoguData<User> users, UserListListener l) {
        l.onUsers(users);
    }

    /**
     * The Integer is passed on as it is, without unboxing.
     */
    @Override
    public void getUsers(Integer i, int m, UserListListener l) {
        model.getUsers(i, m, l);
    }

    @Override
    public void onUserUpdated(MoguData<User> result, UserUpdateListener l) {
        l.onUserUpdated(result);
    }

    @Override
    public void updateUser(User user, UserUpdateListener l) {
        model.updateUser(user, l);
    }

    public void submitIntegral(Integral integral, int type, IntegralListener l) {
        model.submitIntegral(integral, type, l);
    }

    @Override
    public void onIntegral(MoguData<Integral> result, IntegralListener l) {
        l.onIntegral(result);
    }

    @Override
    public void getIntegralList(int type, int page, IntegralListListener l) {
        model.getIntegralList(type, page, l);
    }

    @Override
    public void onIntegralList(MoguData<List<Integral>> list, IntegralListListener l) {
        l.onIntegralList(list);
    }

    @Override
    public void getIntegralPage(int type, int page, IntegralPageListener l) {
        model.getIntegralPage(type, page, l);
    }

    /**
     * The listener's generic method binds T to List<Integral> here. The page is passed on
     * unchecked, status code included.
     */
    @Override
    public void onIntegralPage(MoguPageData<List<Integral>> list, IntegralPageListener l) {
        l.onIntegralPage(list);
    }
}
