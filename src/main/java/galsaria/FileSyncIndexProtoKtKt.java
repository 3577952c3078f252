/*
 * Creates CcRecorder.FileSyncIndexProto messages either from scratch or as an edited copy of an
 * existing one. In both cases it runs the caller's block against a Dsl that wraps the builder,
 * then builds.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncIndexProtoKtKt {
    public static final CcRecorder.FileSyncIndexProto _initializefileSyncIndexProto(Function1 block) {
        block.getClass();
        FileSyncIndexProtoKt.Dsl.Companion companion = FileSyncIndexProtoKt.Dsl.Companion;
        CcRecorder.FileSyncIndexProto.Builder builder = CcRecorder.FileSyncIndexProto.newBuilder();
        builder.getClass();
        FileSyncIndexProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncIndexProto copy(CcRecorder.FileSyncIndexProto fileSyncIndexProto, Function1 block) {
        fileSyncIndexProto.getClass();
        block.getClass();
        FileSyncIndexProtoKt.Dsl.Companion companion = FileSyncIndexProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncIndexProto.toBuilder();
        // Like the other getClass() calls, this only guards against null; a null builder would
        // stop the copy before the block runs.
        builder.getClass();
        FileSyncIndexProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncIndexProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
