/*
 * Creates CcRecorder.UploadingCompleteProto messages, either new or as edited copies. It runs a
 * caller's block on a Dsl that wraps the message builder, then builds the message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class UploadingCompleteProtoKtKt {
    public static final CcRecorder.UploadingCompleteProto _initializeuploadingCompleteProto(Function1 block) {
        UploadingCompleteProtoKt.Dsl dsl;
        UploadingCompleteProtoKt.Dsl.Companion companion = UploadingCompleteProtoKt.Dsl.Companion;
        CcRecorder.UploadingCompleteProto.Builder newBuilder = CcRecorder.UploadingCompleteProto.newBuilder();
        dsl = companion._create(newBuilder);
        // The message is built only after the block returns, so it reflects every field the block
        // set.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadingCompleteProto copy(CcRecorder.UploadingCompleteProto proto, Function1 block) {
        UploadingCompleteProtoKt.Dsl dsl;
        UploadingCompleteProtoKt.Dsl.Companion companion = UploadingCompleteProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // The message-specific builder type is needed because _create takes that type, not the
        // generic type that toBuilder is declared to return.
        dsl = companion._create((CcRecorder.UploadingCompleteProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
