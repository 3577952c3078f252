/*
 * Builds and copies CcRecorder.UploadStreamParamsProto messages. A builder, either new or made
 * from an existing message by toBuilder, is wrapped in a Dsl, the block edits it, and _build
 * returns the message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class UploadStreamParamsProtoKtKt {
    public static final CcRecorder.UploadStreamParamsProto _initializeuploadStreamParamsProto(Function1 block) {
        UploadStreamParamsProtoKt.Dsl dsl;
        UploadStreamParamsProtoKt.Dsl.Companion companion = UploadStreamParamsProtoKt.Dsl.Companion;
        CcRecorder.UploadStreamParamsProto.Builder newBuilder = CcRecorder.UploadStreamParamsProto.newBuilder();
        dsl = companion._create(newBuilder);
        // Each call works on its own new builder, so calls share no state.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadStreamParamsProto copy(CcRecorder.UploadStreamParamsProto proto, Function1 block) {
        UploadStreamParamsProtoKt.Dsl dsl;
        UploadStreamParamsProtoKt.Dsl.Companion companion = UploadStreamParamsProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // Fields that the block does not touch are carried over from the source message.
        dsl = companion._create((CcRecorder.UploadStreamParamsProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
