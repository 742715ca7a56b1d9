/*
 * Lets protobuf turn a wire number into a MsgDevice.LocationType by passing it to that enum's
 * valueOf(int).
 */
package com.valmetor.netty.bean;

import com.google.protobuf.Internal;

final class LocationTypeMap implements Internal.EnumLiteMap<MoguMsgProtos.MsgDevice.LocationType> {
    @Override
    public MoguMsgProtos.MsgDevice.LocationType findValueByNumber(int number) {
        return MoguMsgProtos.MsgDevice.LocationType.valueOf(number);
    }
}
