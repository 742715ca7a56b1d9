/*
 * Lists the request methods that ApiPresenter offers its callers. Each starts an asynchronous call
 * and reports back only through the listener it is given. Values pass to the model by position, so
 * the model's parameter order is the one that counts.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.User;

public interface ApiRequests {
    void uploadLbs(final AmapLbs lbs, final LbsUploadListener l);

    void getGpsPages(int page, int pageSize, GpsPageListener l);

    void getIntegralList(int page, int pageSize, IntegralListListener l);

    void getUserInfo(int id, int type, UserInfoListener l);

    void getIntegralPage(int page, int pageSize, IntegralPageListener l);

    void updateUser(User user, UserUpdateListener l);

    void getUsers(Integer userId, int page, UserListListener l);

    void queryDevice(String phone, int id, DeviceBindListener l);

    void bindDevice(String phone, String serial, int type, String code, DeviceBindListener l);
}
