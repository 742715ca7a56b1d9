/*
 * Starts a periodic heartbeat once login succeeds and stops it on error. When an inbound message's
 * header type is LOGIN_RESP, it schedules HeartBeatTask on the channel's event loop. Any other
 * message with a header is passed to the next handler, and a HEARTBEAT_RESP is also logged.
 * Messages without a header go no further.
 */
package com.valmetor.netty.handler;

import app.config.ServerConfig;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.partner.util.LogUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.TimeUnit;

public class HandlerHeartBeatReq extends ChannelInboundHandlerAdapter {
    private volatile ScheduledFuture<?> hearBeat;

    ChannelHandlerContext ctx;

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        IMMoguMsg message = (IMMoguMsg) msg;
        //握手成功，主动发送心跳消息
        if (message.getMsgHeader() != null) {
            this.ctx = ctx;
            if (message.getMsgHeader().getHeaderType() == MoguMsgProtos.MsgHeader.HeaderType.LOGIN_RESP) {
                // An initial delay of 0 sends the first heartbeat at once, and then one follows
                // every ServerConfig.timeout milliseconds after the previous run ends; the
                // LOGIN_RESP itself is not forwarded.
                hearBeat = ctx.executor().scheduleWithFixedDelay
                        (new HeartBeatTask(ctx), 0, ServerConfig.timeout,
                                TimeUnit.MILLISECONDS);
            } else if (message.getMsgHeader().getHeaderType() == MoguMsgProtos.MsgHeader.HeaderType.HEARTBEAT_RESP) {
                ctx.fireChannelRead(msg);
                LogUtil.logInfo("登陆心跳包" + message.toString());
            } else {
                ctx.fireChannelRead(msg);
            }
        }
    }



    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Cancel the schedule before closing, so heartbeats stop with the connection.
        if (hearBeat != null) {
            hearBeat.cancel(true);
            hearBeat = null;
        }
        ctx.fireExceptionCaught(cause);
        ctx.channel().close();
        ctx.disconnect();
    }
}
