package com.welvilio.sdk.proto;

import welvilio.k.Descriptor;
import welvilio.k.ExtensionRegistry;
import welvilio.k.FieldAccessorTable;
import welvilio.k.FileDescriptor;

public final class PBSDKData {
    private PBSDKData() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static Descriptor messageDescriptor0;
    static FieldAccessorTable messageAccessorTable0;
    static Descriptor messageDescriptor1;
    static FieldAccessorTable messageAccessorTable1;
    static Descriptor messageDescriptor2;
    static FieldAccessorTable messageAccessorTable2;
    static Descriptor messageDescriptor3;
    static FieldAccessorTable messageAccessorTable3;
    static Descriptor messageDescriptor4;
    static FieldAccessorTable messageAccessorTable4;
    static Descriptor messageDescriptor5;
    static FieldAccessorTable messageAccessorTable5;
    static Descriptor messageDescriptor6;
    static FieldAccessorTable messageAccessorTable6;
    static Descriptor messageDescriptor7;
    static FieldAccessorTable messageAccessorTable7;
    static Descriptor messageDescriptor8;
    static FieldAccessorTable messageAccessorTable8;
    static Descriptor messageDescriptor9;
    static FieldAccessorTable messageAccessorTable9;
    static Descriptor messageDescriptor10;
    static FieldAccessorTable messageAccessorTable10;
    static Descriptor messageDescriptor11;
    static FieldAccessorTable messageAccessorTable11;
    static Descriptor messageDescriptor12;
    static FieldAccessorTable messageAccessorTable12;
    static Descriptor messageDescriptor13;
    static FieldAccessorTable messageAccessorTable13;
    static Descriptor messageDescriptor14;
    static FieldAccessorTable messageAccessorTable14;
    static Descriptor messageDescriptor15;
    static FieldAccessorTable messageAccessorTable15;
    static Descriptor messageDescriptor16;
    static FieldAccessorTable messageAccessorTable16;
    static Descriptor messageDescriptor17;
    static FieldAccessorTable messageAccessorTable17;
    static Descriptor messageDescriptor18;
    static FieldAccessorTable messageAccessorTable18;
    static Descriptor messageDescriptor19;
    static FieldAccessorTable messageAccessorTable19;
    static Descriptor messageDescriptor20;
    static FieldAccessorTable messageAccessorTable20;
    static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized descriptor data.
    static {
        String[] descriptorData = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

}
