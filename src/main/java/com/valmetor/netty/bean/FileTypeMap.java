/*
 * Lets protobuf turn a wire number into a MsgBodyContent.FileType by passing it to that enum's
 * valueOf(int).
 */
package com.valmetor.netty.bean;

import com.google.protobuf.Internal;

final class FileTypeMap implements Internal.EnumLiteMap<MoguMsgProtos.MsgBodyContent.FileType> {
    @Override
    public MoguMsgProtos.MsgBodyContent.FileType findValueByNumber(int number) {
        return MoguMsgProtos.MsgBodyContent.FileType.valueOf(number);
    }
}
