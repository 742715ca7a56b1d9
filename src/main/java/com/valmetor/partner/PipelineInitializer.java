/*
 * Builds the Netty pipeline for each connection that ConnectTask opens. Inbound bytes are split
 * into frames at a delimiter and parsed into MoguMsg protobuf messages, then passed along the
 * other handlers in the order they are added here. The finished channel is stored on the shared
 * service so that other code can reach it.
 */
package com.valmetor.partner;

import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.handler.HandlerHeartBeatReq;
import com.valmetor.netty.handler.HandlerLoginAuthReq;
import com.valmetor.netty.handler.HandlerNettyData;
import com.valmetor.netty.utils.IMDataDecoder;
import com.valmetor.netty.utils.IMDataEncoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;

class PipelineInitializer extends ChannelInitializer {

    final ConnectTask connectTask;

    PipelineInitializer(ConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    /**
     * The cast holds because ConnectTask sets the channel class to NioSocketChannel; any other
     * channel class would throw ClassCastException here.
     */
    @Override
    public void initChannel(Channel channel) throws Exception {
        initPipeline((SocketChannel) channel);
    }

    public void initPipeline(SocketChannel ch) throws Exception {
        // Frames are separated by the "@_#" delimiter
        ByteBuf delimiter = Unpooled.copiedBuffer("@_#".getBytes());

        // A run of more than 1048576 bytes (1 MiB) without a delimiter makes the decoder fail. By
        // default the delimiter is stripped from each frame before ProtobufDecoder sees it.
        ch.pipeline().addLast(new DelimiterBasedFrameDecoder(1048576, delimiter));
        ch.pipeline().addLast(new ProtobufDecoder(MoguMsgProtos.MoguMsg.getDefaultInstance()));
        ch.pipeline().addLast("IMDataDecoder", new IMDataDecoder());
        ch.pipeline().addLast("IMDataEncoder", new IMDataEncoder());
        ch.pipeline().addLast("LoginAuthHandler", new HandlerLoginAuthReq(connectTask.service));
        ch.pipeline().addLast("HeartBeatHandler", new HandlerHeartBeatReq());
        ch.pipeline().addLast("HandlerNettyData", new HandlerNettyData(connectTask.service));
        // Stored after every handler is in place; each new connection replaces the channel that an
        // earlier connection left on the service.
        connectTask.service.socketChannel = ch;
    }

}
