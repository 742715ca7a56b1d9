/*
 * Implements ApiModel by passing each request to the shared ApiClient instance, together with a
 * callback made for that request. Each callback holds this model and the caller's listener. When a
 * reply arrives, the callbacks that report results reach the listener through the view field, so
 * results pass through the presenter first. The view is set in the constructor, and callbacks read
 * it only at reply time. An UnsupportedEncodingException from ApiClient is printed and not passed
 * on to the listener.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.User;

import java.io.UnsupportedEncodingException;

import app.network.ApiClient;

public class ApiModelImpl implements ApiModel {

    /**
     * Package-private so that callbacks can read it as model.view when a reply arrives. It is
     * their only route back to the presenter and then to the listener.
     */
    ApiView view;

    public ApiModelImpl(ApiView v) {
        view = v;
    }

    /**
     * Arguments reach ApiClient.bindDevice in the order received. DeviceQueryCallback parses the
     * reply as device-user data and hands it to view.onDeviceQueried whatever its status code.
     */
    @Override
    public void bindDeviceCode(final String phoneNum, final String verificationCode, final String serialNumber, DeviceBindListener l) {
        try {
            ApiClient.getInstance().bindDevice(phoneNum, verificationCode, serialNumber, new DeviceQueryCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryDevice(String phone, int status, DeviceBindListener l) {
        try {
            ApiClient.getInstance().sendSms(phone, status, new LogResponseCallback(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The code is checked through ApiClient.checkCaptcha. BindPhoneCallback keeps type and phone
     * because it reads them when the reply arrives, and it notifies the listener only on status
     * 200.
     */
    @Override
    public void bindDevice(String phone, String serial, int type, String code, DeviceBindListener l) {
        try {
            ApiClient.getInstance().checkCaptcha(phone, serial, type, code, new BindPhoneCallback(this, type, phone, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * GpsPageCallback forwards only status-200 pages and drops every other reply without telling
     * the listener.
     */
    @Override
    public void getGpsPages(int page, int pageSize, GpsPageListener l) {
        try {
            ApiClient.getInstance().queryCyclingPage(page, pageSize, new GpsPageCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfo(int userId, int id, UserInfoListener l) {
        try {
            ApiClient.getInstance().queryUserInfo(userId, id, new UserInfoCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean goes to ApiClient.queryGps, and the parsed reply reaches view.onLbsUploaded with no
     * status check.
     */
    @Override
    public void uploadLbs(AmapLbs bean, LbsUploadListener l) {
        try {
            ApiClient.getInstance().queryGps(bean, new LbsUploadCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through ApiClient.updateUser. ResultCallback calls the CompleteListener only for status
     * 200 and passes it no data.
     */
    @Override
    public void submitUser(User user, CompleteListener l) {
        try {
            ApiClient.getInstance().updateUser(user, new ResultCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id is passed to ApiClient.deleteCyclingRecord. LbsPageCallback parses the reply as a
     * page and hands it to view.onLbsInfo.
     */
    @Override
    public void getLbsInfo(int id, LbsDataListener l) {
        try {
            ApiClient.getInstance().deleteCyclingRecord(id, new LbsPageCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * userId is a boxed Integer and is passed to ApiClient.setCloaking as it is. UserPageCallback
     * parses the reply as a page of User and shows a toast on a network error.
     */
    @Override
    public void getUsers(Integer userId, int dataType, UserListListener cb) {
        try {
            ApiClient.getInstance().setCloaking(userId, dataType, new UserPageCallback(this, cb));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateUser(User user, UserUpdateListener l) {
        try {
            ApiClient.getInstance().setAppointCloaking(user, new UserUpdateCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitIntegral(Integral integral, int type, IntegralListener l) {
        try {
            ApiClient.getInstance().postIntegral(integral, type, new IntegralCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getIntegralList(int type, int page, IntegralListListener l) {
        try {
            ApiClient.getInstance().queryIntegralTypes(type, page, new IntegralListCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * IntegralPageCallback forwards the parsed page without checking its status code, so the
     * listener must check it.
     */
    @Override
    public void getIntegralPage(int type, int page, IntegralPageListener l) {
        try {
            ApiClient.getInstance().queryIntegralInfo(type, page, new IntegralPageCallback(this, l));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
