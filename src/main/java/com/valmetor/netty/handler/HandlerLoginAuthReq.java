/*
 * Performs the login handshake for a connection. On activation it sends a LOGIN_REQ and posts it
 * on the EventBus. Every received message is first posted as text. A LOGIN_RESP with a failing
 * status closes the channel; on success it marks the MoguService connected and stores this context
 * in MoGuApplication for later sends. Other messages pass through unchanged.
 */
package com.valmetor.netty.handler;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBody;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.bean.StatusCode;
import com.valmetor.netty.bean.nettyData;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.JsonUtil;
import com.valmetor.partner.util.LogUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.greenrobot.eventbus.EventBus;

public class HandlerLoginAuthReq extends ChannelInboundHandlerAdapter {

    private MoguService moguService;

    public HandlerLoginAuthReq(MoguService moguService) {
        this.moguService = moguService;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx)
            throws Exception {
        // buildLoginReq makes a new message on every call, so the sent, logged and posted requests
        // are separate objects with the same content.
        ctx.writeAndFlush(buildLoginReq());
        LogUtil.logInfo("登陆包"+JsonUtil.getInstance().toJson(buildLoginReq()));
       EventBus.getDefault().post(new nettyData(buildLoginReq()));
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg)
            throws Exception {


        IMMoguMsg message = (IMMoguMsg) msg;
        EventBus.getDefault().post(new nettyData(message.toString()));
        if (message.getMsgHeader().getHeaderType() == MoguMsgProtos.MsgHeader.HeaderType.LOGIN_RESP) {
            // Any status other than the code of StatusCode.SUCCESSS counts as a failed login.
            if (message.getMsgHeader().getStatusCode() != StatusCode.SUCCESSS.getStatusCode()) {
                System.out.println("登录失败");
                //握手失败，关闭连接
                ctx.close();
                moguService.setConnected(false);
            } else {
                System.out.println("登录成功 : "+message.toString());
                //用于将来发送心跳及使用
                ctx.fireChannelRead(msg);
                moguService.setConnected(true);
               // HandlerSendData.end() writes through this stored context, so it cannot send until
               // this line has run.
               MoGuApplication.getInstance().setNettyChannel(ctx);
            }
        } else {
            ctx.fireChannelRead(msg);
        }

    }

    /**
     * Only the header type and the body's user id are set, and the id comes from a newly
     * constructed UserInfo.
     */
    private IMMoguMsg buildLoginReq() {
        IMMoguMsg message = new IMMoguMsg();
        IMMsgHeader header = new IMMsgHeader();
        IMMsgBody imMsgBody =new IMMsgBody();

        UserInfo userInfo =new UserInfo();

        imMsgBody.setUserId(userInfo.getId());
        header.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.LOGIN_REQ);

        message.setMsgHeader(header);
        message.setMsgBody(imMsgBody);
        return message;
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause)
            throws Exception {

        ctx.fireExceptionCaught(cause);
    }

}
