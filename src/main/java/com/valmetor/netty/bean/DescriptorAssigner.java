/*
 * Receives the parsed root FileDescriptor for the message schema and stores it in
 * MoguMsgProtos.descriptor; returning null registers no extensions.
 */
package com.valmetor.netty.bean;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        MoguMsgProtos.descriptor = root;
        return null;
    }
}
