/*
 * Creates and copies CcRecorder.VersionInfoProto messages. A block sets fields on a Dsl that wraps
 * the protobuf builder, and the message is then built from it.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class VersionInfoProtoKtKt {
    public static final CcRecorder.VersionInfoProto _initializeversionInfoProto(Function1 block) {
        VersionInfoProtoKt.Dsl dsl;
        VersionInfoProtoKt.Dsl.Companion companion = VersionInfoProtoKt.Dsl.Companion;
        CcRecorder.VersionInfoProto.Builder newBuilder = CcRecorder.VersionInfoProto.newBuilder();
        dsl = companion._create(newBuilder);
        // The returned message reflects exactly the state the block left in the builder.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.VersionInfoProto copy(CcRecorder.VersionInfoProto proto, Function1 block) {
        VersionInfoProtoKt.Dsl dsl;
        VersionInfoProtoKt.Dsl.Companion companion = VersionInfoProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // The copy starts with all of the source message's fields.
        dsl = companion._create((CcRecorder.VersionInfoProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
