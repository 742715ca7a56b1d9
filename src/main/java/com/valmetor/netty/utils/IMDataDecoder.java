/*
 * Netty decoding stage that converts each incoming protobuf MoguMsg into an IMMoguMsg bean with
 * IMDataUtil.protoToTemp, emitting exactly one object per message for the next handler.
 */
package com.valmetor.netty.utils;

import com.valmetor.netty.bean.MoguMsgProtos;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

public class IMDataDecoder extends MessageToMessageDecoder<MoguMsgProtos.MoguMsg> {
    @Override
    protected void decode(ChannelHandlerContext ctx, MoguMsgProtos.MoguMsg msg, List<Object> out) throws Exception {
        out.add(IMDataUtil.protoToTemp(msg));
    }

}
