package com.valmetor.netty.bean;

import proto.ProtoInternal;

final class FileTypeMap implements ProtoInternal.NumberEnumMap<MoguMsgProtos.MsgBodyContent.FileType> {
    @Override
    public MoguMsgProtos.MsgBodyContent.FileType findByNumber(int number) {
        // Lets enum fields turn wire numbers into FileType values.
        return MoguMsgProtos.MsgBodyContent.FileType.valueOf(number);
    }
}
