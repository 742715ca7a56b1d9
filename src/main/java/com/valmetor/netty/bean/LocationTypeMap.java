package com.valmetor.netty.bean;

import proto.ProtoInternal;

final class LocationTypeMap implements ProtoInternal.NumberEnumMap<MoguMsgProtos.MsgDevice.LocationType> {
    @Override
    public MoguMsgProtos.MsgDevice.LocationType findByNumber(int number) {
        // Lets enum fields turn wire numbers into LocationType values.
        return MoguMsgProtos.MsgDevice.LocationType.valueOf(number);
    }
}
