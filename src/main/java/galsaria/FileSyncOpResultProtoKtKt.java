/*
 * Makes CcRecorder.FileSyncOpResultProto messages: a new builder, or one seeded by toBuilder, is
 * wrapped in a Dsl, the caller's block sets its fields, and _build returns the finished message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncOpResultProtoKtKt {
    public static final CcRecorder.FileSyncOpResultProto _initializefileSyncOpResultProto(Function1 block) {
        block.getClass();
        FileSyncOpResultProtoKt.Dsl.Companion companion = FileSyncOpResultProtoKt.Dsl.Companion;
        CcRecorder.FileSyncOpResultProto.Builder builder = CcRecorder.FileSyncOpResultProto.newBuilder();
        builder.getClass();
        FileSyncOpResultProtoKt.Dsl dsl = companion._create(builder);
        // The block runs once, against the Dsl; whatever it has set on the wrapped builder by the
        // time it returns is what _build puts into the message.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncOpResultProto copy(CcRecorder.FileSyncOpResultProto fileSyncOpResultProto, Function1 block) {
        fileSyncOpResultProto.getClass();
        block.getClass();
        FileSyncOpResultProtoKt.Dsl.Companion companion = FileSyncOpResultProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncOpResultProto.toBuilder();
        builder.getClass();
        FileSyncOpResultProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncOpResultProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
