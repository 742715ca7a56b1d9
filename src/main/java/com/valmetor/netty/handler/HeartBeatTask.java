/*
 * Builds and writes one heartbeat message on its given context each time it runs;
 * HandlerHeartBeatReq schedules it repeatedly after login. Each run makes a new message that
 * carries only a HEARTBEAT_REQ header type.
 */
package com.valmetor.netty.handler;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;

import io.netty.channel.ChannelHandlerContext;

public  class HeartBeatTask implements Runnable {
    private final ChannelHandlerContext ctx;

    public HeartBeatTask(final ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }
    @Override
    public void run() {
        IMMoguMsg heatBeat = build();
        ctx.writeAndFlush(heatBeat);
    }

    private IMMoguMsg build() {
        IMMoguMsg message=new IMMoguMsg();
        IMMsgHeader header=new IMMsgHeader();
        header.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.HEARTBEAT_REQ);

        message.setMsgHeader(header);
        return message;
    }
}
