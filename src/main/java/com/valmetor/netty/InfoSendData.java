/*
 * Contract for sending one text item with a header type, file type and receive id.
 */
package com.valmetor.netty;

import com.valmetor.netty.bean.MoguMsgProtos;

public interface InfoSendData {
    void nettyWordData(Object data, MoguMsgProtos.MsgHeader.HeaderType headerType, MoguMsgProtos.MsgBodyContent.FileType fileType, int receiveId);
}
