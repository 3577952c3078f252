/*
 * Builds CcRecorder.UploadingCompleteResponseProto messages.
 * _initializeuploadingCompleteResponseProto starts from an empty builder and copy starts from the
 * builder of an existing message. In both, the block edits a Dsl around that builder and _build
 * yields the result.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class UploadingCompleteResponseProtoKtKt {
    public static final CcRecorder.UploadingCompleteResponseProto _initializeuploadingCompleteResponseProto(Function1 block) {
        UploadingCompleteResponseProtoKt.Dsl dsl;
        UploadingCompleteResponseProtoKt.Dsl.Companion companion = UploadingCompleteResponseProtoKt.Dsl.Companion;
        CcRecorder.UploadingCompleteResponseProto.Builder newBuilder = CcRecorder.UploadingCompleteResponseProto.newBuilder();
        dsl = companion._create(newBuilder);
        // Fields that the block does not set keep their protobuf defaults.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.UploadingCompleteResponseProto copy(CcRecorder.UploadingCompleteResponseProto proto, Function1 block) {
        UploadingCompleteResponseProtoKt.Dsl dsl;
        UploadingCompleteResponseProtoKt.Dsl.Companion companion = UploadingCompleteResponseProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // Copying leaves the source message unchanged, and a block that sets nothing gives back an
        // equal message.
        dsl = companion._create((CcRecorder.UploadingCompleteResponseProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
