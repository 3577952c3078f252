/*
 * Produces CcRecorder.UploadResponseProto messages by handing a caller's block a Dsl that wraps a
 * protobuf builder, then calling _build on it.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class UploadResponseProtoKtKt {
    public static final CcRecorder.UploadResponseProto _initializeuploadResponseProto(Function1 block) {
        UploadResponseProtoKt.Dsl dsl;
        UploadResponseProtoKt.Dsl.Companion companion = UploadResponseProtoKt.Dsl.Companion;
        CcRecorder.UploadResponseProto.Builder newBuilder = CcRecorder.UploadResponseProto.newBuilder();
        dsl = companion._create(newBuilder);
        // With a fresh builder, the result holds only what the block sets and defaults everywhere
        // else.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadResponseProto copy(CcRecorder.UploadResponseProto proto, Function1 block) {
        UploadResponseProtoKt.Dsl dsl;
        UploadResponseProtoKt.Dsl.Companion companion = UploadResponseProtoKt.Dsl.Companion;
        // Because the builder starts from toBuilder, a block that sets nothing returns a message
        // equal to the input.
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        dsl = companion._create((CcRecorder.UploadResponseProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
