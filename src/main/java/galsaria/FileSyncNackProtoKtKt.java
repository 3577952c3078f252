/*
 * Two entry points that produce CcRecorder.FileSyncNackProto messages by wrapping a builder in a
 * Dsl, invoking the block on it and building.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncNackProtoKtKt {
    public static final CcRecorder.FileSyncNackProto _initializefileSyncNackProto(Function1 block) {
        // A null block is rejected here with NullPointerException.
        block.getClass();
        FileSyncNackProtoKt.Dsl.Companion companion = FileSyncNackProtoKt.Dsl.Companion;
        CcRecorder.FileSyncNackProto.Builder builder = CcRecorder.FileSyncNackProto.newBuilder();
        builder.getClass();
        FileSyncNackProtoKt.Dsl dsl = companion._create(builder);
        // Any field the block leaves unset keeps its protobuf default in the built result, or, for
        // copy, the value from the source message.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncNackProto copy(CcRecorder.FileSyncNackProto fileSyncNackProto, Function1 block) {
        fileSyncNackProto.getClass();
        block.getClass();
        FileSyncNackProtoKt.Dsl.Companion companion = FileSyncNackProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncNackProto.toBuilder();
        builder.getClass();
        FileSyncNackProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncNackProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
