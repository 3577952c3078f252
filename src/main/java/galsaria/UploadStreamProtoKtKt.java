/*
 * Builds and copies CcRecorder.UploadStreamProto messages through a Dsl that wraps a protobuf
 * builder, which a caller's block edits before _build. It also reads the message's optional
 * initial field as a nullable value.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class UploadStreamProtoKtKt {
    public static final CcRecorder.UploadStreamProto _initializeuploadStreamProto(Function1 block) {
        UploadStreamProtoKt.Dsl dsl;
        UploadStreamProtoKt.Dsl.Companion companion = UploadStreamProtoKt.Dsl.Companion;
        CcRecorder.UploadStreamProto.Builder newBuilder = CcRecorder.UploadStreamProto.newBuilder();
        dsl = companion._create(newBuilder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadStreamProto copy(CcRecorder.UploadStreamProto proto, Function1 block) {
        UploadStreamProtoKt.Dsl dsl;
        UploadStreamProtoKt.Dsl.Companion companion = UploadStreamProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // The source message is left as it is, because the edits land on the builder returned by
        // toBuilder.
        dsl = companion._create((CcRecorder.UploadStreamProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadStreamParamsProto getInitialOrNull(CcRecorder.UploadStreamProtoOrBuilder uploadStreamProtoOrBuilder) {
        // getInitial on an unset message field returns the default instance rather than null, so
        // hasInitial is what tells an unset field apart. For example, a stream message without
        // initial yields null here.
        if (uploadStreamProtoOrBuilder.hasInitial()) {
            return uploadStreamProtoOrBuilder.getInitial();
        }
        return null;
    }
}
