package com.valmetor.netty;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBody;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.partner.bean.UserInfo;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.SocketChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one message holding a single content item with msgData's text and the given file type,
 * receive group id and header type, then writes and flushes it on socketChannel, or on ctx when
 * built from a ChannelHandlerContext. msgData must not
 * be null, since toString is called on it.
 */
public class ImplNettySendData implements InfoSendData {

    private ChannelHandlerContext ctx;
    private SocketChannel socketChannel;

    public ImplNettySendData(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }

    public ImplNettySendData(SocketChannel channel) {
        super();
        this.socketChannel = channel;
    }

    @Override
    public void nettyWordData(Object msgData, MoguMsgProtos.MsgHeader.HeaderType headerType, MoguMsgProtos.MsgBodyContent.FileType fileType, int receiveId) {
        IMMoguMsg msg = new IMMoguMsg();
        IMMsgHeader header = new IMMsgHeader();
        IMMsgBody body = new IMMsgBody();
        List<IMMsgBodyContent> list = new ArrayList<IMMsgBodyContent>();
        IMMsgBodyContent bodyContent = new IMMsgBodyContent();
        bodyContent.setFileType(fileType);
        bodyContent.setWords(msgData.toString());
        list.add(bodyContent);
        body.setContent(list);
        UserInfo info = new UserInfo();
        body.setUserId(info.getId());
        body.setReceiveGroupId(receiveId);
        header.setHeaderType(headerType);
        msg.setMsgHeader(header);
        msg.setMsgBody(body);
        if (socketChannel != null) {
            socketChannel.writeAndFlush(msg);
        } else {
            ctx.writeAndFlush(msg);
        }
    }
}
