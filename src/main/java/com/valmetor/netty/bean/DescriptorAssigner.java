package com.valmetor.netty.bean;

import proto.DriveLinePtrHandler;
import proto.OwnPtrHandler;

final class DescriptorAssigner
        implements DriveLinePtrHandler.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public OwnPtrHandler assignDescriptors(DriveLinePtrHandler.FileDescriptor root) {
        // Only a side effect: the root becomes MoguMsgProtos.descriptor.
        MoguMsgProtos.descriptor = root;
        return null;
    }
}
