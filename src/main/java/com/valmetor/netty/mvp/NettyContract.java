/*
 * Declares, in the nested nettyView interface, callbacks for device login and quit results, GPS
 * and g-sensor open or close results, requests carrying a session ID and request type to toggle
 * the g-sensor or upload GPS, group chat, and user logout.
 */
package com.valmetor.netty.mvp;

public interface NettyContract {
    interface nettyView {
        void app_close_gsensor_req(String sessionID, int requestType);
        void app_device_login_resp(String deviceId, int onOff);
        void app_device_quit_resp(String deviceId, String nickname, int userId);
        void app_device_gps_open_resp(int onoff);
        void app_device_gsensor_open_resp(String deviceId, int onOff2);
        void app_device_gsensor_close_resp(String deviceId, int onOff2);
        void app_open_gsensor_req(String sessionID, int requestType);
        void app_upload_gps_req(String sessionID, int requestType);
        void im_user_log_out_req();
        void group_chat_req(Integer userId, Integer deviceId, String sessionID);
        void app_user_log_out_req(int userId);
    }
}
