/*
 * Lets protobuf turn a wire number into a MsgHeader.HeaderType by passing it to that enum's
 * valueOf(int).
 */
package com.valmetor.netty.bean;

import com.google.protobuf.Internal;

final class HeaderTypeMap implements Internal.EnumLiteMap<MoguMsgProtos.MsgHeader.HeaderType> {
    @Override
    public MoguMsgProtos.MsgHeader.HeaderType findValueByNumber(int number) {
        return MoguMsgProtos.MsgHeader.HeaderType.valueOf(number);
    }
}
