package com.valmetor.netty.bean;

import proto.ProtoInternal;

final class HeaderTypeMap implements ProtoInternal.NumberEnumMap<MoguMsgProtos.MsgHeader.HeaderType> {
    @Override
    public MoguMsgProtos.MsgHeader.HeaderType findByNumber(int number) {
        // Lets enum fields turn wire numbers into HeaderType values.
        return MoguMsgProtos.MsgHeader.HeaderType.valueOf(number);
    }
}
