/*
 * Netty encoding stage that turns each outgoing IMMoguMsg bean into a delimiter-terminated byte
 * buffer via IMDataUtil.returnBuf, one buffer per message.
 */
package com.valmetor.netty.utils;

import com.valmetor.netty.bean.IMMoguMsg;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

public class IMDataEncoder extends MessageToMessageEncoder<IMMoguMsg> {
    @Override
    protected void encode(ChannelHandlerContext ctx, IMMoguMsg msg, List<Object> out) throws Exception {
        out.add(IMDataUtil.returnBuf(msg));
    }

}
