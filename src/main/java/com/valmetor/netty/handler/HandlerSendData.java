/*
 * Builds outgoing messages for the app and writes them to the logged-in channel. A single shared
 * instance holds five working objects. Each public method calls init() to replace them with fresh
 * ones, fills in header, device or body fields, then calls end() to assemble, log and send the
 * message. Because those objects are fields, only one message can be assembled at a time between
 * init() and end(). Sending depends on MoGuApplication already holding a channel context.
 */
package com.valmetor.netty.handler;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBody;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.netty.bean.IMMsgDevice;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.mvp.NettyContract;
import com.valmetor.netty.utils.IMDataUtil;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.util.FileIoUtil;
import com.valmetor.partner.util.JsonUtil;
import com.valmetor.partner.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.google.protobuf.ByteString;

public class HandlerSendData implements NettyContract.nettyView {
    IMMoguMsg imMoguMsg;
    IMMsgHeader imMsgHeader;
    IMMsgBody imMsgBody;
    IMMsgDevice msgdevice;
    IMMsgBodyContent imMsgBodyContent;
    /**
     * Created on the first instance() call; the private constructor leaves instance() as the only
     * way to get one.
     */
    public static HandlerSendData handlerSendData;
    public static HandlerSendData instance(){
       if (handlerSendData == null) {
           handlerSendData = new HandlerSendData();
       }
       return handlerSendData;
    }

    private  HandlerSendData(){}

    @Override
    public void app_open_gsensor_req(String deviceId, int userId) {
        // Request methods like this one get a new session id from IMDataUtil.getUuid(), while the
        // response methods that take a session argument echo the caller's id so the peer can match
        // them.
        init();
        imMsgHeader.setSessionID(IMDataUtil.getUuid());//全局唯一表示
        msgdevice.setDeviceId(deviceId);//设备ID
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_OPEN_GSENSOR_REQ);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();

    }




    @Override
    public void app_device_gsensor_open_resp(String session, int userId) {
        init();
        // Only the user id is set on the device part; deviceId stays unset for this response.
        imMsgHeader.setSessionID(session);//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_DEVICE_GSENSOR_OPEN_RESP);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());

        end();
    }

    @Override
    public void app_close_gsensor_req(String deviceId, int userId) {
        init();
        imMsgHeader.setSessionID(IMDataUtil.getUuid());//全局唯一表示
        msgdevice.setDeviceId(deviceId);//设备ID
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_CLOSE_GSENSOR_REQ);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();
    }

    @Override
    public void app_device_gsensor_close_resp(String sessionId, int userId) {
        init();
        imMsgHeader.setSessionID(sessionId);//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_DEVICE_GSENSOR_CLOSE_RESP);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());

        end();
    }

    @Override
    public void app_upload_gps_req(String deviceId, int userId) { init();
        imMsgHeader.setSessionID(IMDataUtil.getUuid());//全局唯一表示
        msgdevice.setDeviceId(deviceId);//设备ID
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_CLOSE_GSENSOR_REQ);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();

    }

    @Override
    public void app_device_gps_open_resp(int userId) {
        init();
        // Unlike the other responses, this one has no session argument and so gets a fresh id.
        imMsgHeader.setSessionID(IMDataUtil.getUuid());//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_DEVICE_GPS_OPEN_RESP);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();
    }

    @Override
    public void app_device_login_resp(String session, int userId) {
        init();
        imMsgHeader.setSessionID(session);//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_DEVICE_GPS_OPEN_RESP);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();
    }

    @Override
    public void app_device_quit_resp(String deviceId, String session, int userId) {
        init();
        imMsgHeader.setSessionID(session);//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_DEVICE_QUIT_RESP);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setDeviceId(deviceId);
        msgdevice.setSendTime(new Date());
        end();
    }

    @Override
    public void app_user_log_out_req(int userId) {
        init();
        imMsgHeader.setSessionID(IMDataUtil.getUuid());//全局唯一表示
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.APP_USER_LOG_OUT_REQ);//包头标识号 枚举
        msgdevice.setUserId(userId);//用户id
        msgdevice.setSendTime(new Date());
        end();
    }
    @Override
    public void im_user_log_out_req(){
        init();
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.IM_USER_LOG_OUT_REQ);//包头标识号 枚举
        imMoguMsg.setMsgHeader(imMsgHeader);//包头添加至顶级分类
        EventBus.getDefault().post(imMoguMsg);
    }


    @Override
    public void group_chat_req(Integer receiveGroupId, Integer userid, String  path ) {
        init();
        imMsgHeader.setSessionID(IMDataUtil.getUuid());
        imMsgHeader.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.GROUP_CHAT_REQ);
        imMsgBody.setUserId(userid);
        imMsgBody.setReceiveGroupId(receiveGroupId);
        imMsgBody.setSendTime(new Date());

        imMsgBodyContent.setFileSuf("amr");
        imMsgBodyContent.setFileType(MoguMsgProtos.MsgBodyContent.FileType.MSG_VOICE);

        byte[] bytes = FileIoUtil.readFileBytes(path);
        // copyFrom copies the array, so the ByteString does not change if bytes is modified later.
        ByteString fd = ByteString.copyFrom(bytes);
        imMsgBodyContent.setFileData(fd);
        List<IMMsgBodyContent> contents = new ArrayList<>();
        contents.add(imMsgBodyContent);
        imMsgBody.setContent(contents);
        end();
    }

    /**
     * Replaces all five working objects, so nothing from a previous message carries into the next;
     * every sending method that uses end() must call this first.
     */
    void init(){
        imMoguMsg  = new IMMoguMsg();
        imMsgHeader = new IMMsgHeader();
        imMsgBody = new IMMsgBody();
        msgdevice = new IMMsgDevice();
        imMsgBodyContent =  new IMMsgBodyContent();
    }

    /**
     * Attaches all three parts even when the body or device was left empty, logs the JSON, and
     * writes through the context stored by HandlerLoginAuthReq. Writing on a ChannelHandlerContext
     * passes the message only to the outbound handlers between that context and the head of the
     * pipeline.
     */
    void end(){
        imMoguMsg.setMsgBody(imMsgBody);
        imMoguMsg.setMsgHeader(imMsgHeader);
        imMoguMsg.setMsgDevice(msgdevice);//最后一部要加
        LogUtil.logInfo("appSendData"+JsonUtil.getInstance().toJson(imMoguMsg));
        MoGuApplication.getInstance().getNettyChannel().writeAndFlush(imMoguMsg);//发送消息方式 通用,通道由HandlerLoginAuthReq登录成功后设置
    }
}
