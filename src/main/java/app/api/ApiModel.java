/*
 * Declares the asynchronous requests that the presenter hands to the network layer. Each method
 * takes its request values and a listener, and returns nothing. Any result comes back later
 * through ApiView and then reaches that listener.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.User;

public interface ApiModel {
    void uploadLbs(AmapLbs lbs, LbsUploadListener l);

    void getGpsPages(int page, int pageSize, GpsPageListener l);

    void getIntegralList(int type, int page, IntegralListListener l);

    void getUserInfo(int id, int type, UserInfoListener l);

    void getIntegralPage(int type, int page, IntegralPageListener l);

    void submitIntegral(Integral integral, int type, IntegralListener l);

    void submitUser(User user, CompleteListener l);

    void updateUser(User user, UserUpdateListener l);

    void getUsers(Integer deviceId, int type, UserListListener l);

    void queryDevice(String phone, int deviceId, DeviceBindListener l);

    void bindDevice(String phone, String serial, int deviceId, String caption, DeviceBindListener l);

    void bindDeviceCode(String serial, String phone, String code, DeviceBindListener l);

    void getLbsInfo(int id, LbsDataListener l);
}
