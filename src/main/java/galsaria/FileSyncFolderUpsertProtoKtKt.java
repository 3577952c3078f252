/*
 * Creates CcRecorder.FileSyncFolderUpsertProto messages by wrapping a protobuf builder in a Dsl,
 * letting the caller's block set fields on it, then building. The two entry points differ only in
 * whether the builder starts empty or from an existing message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncFolderUpsertProtoKtKt {
    public static final CcRecorder.FileSyncFolderUpsertProto _initializefileSyncFolderUpsertProto(Function1 block) {
        block.getClass();
        FileSyncFolderUpsertProtoKt.Dsl.Companion companion = FileSyncFolderUpsertProtoKt.Dsl.Companion;
        CcRecorder.FileSyncFolderUpsertProto.Builder builder = CcRecorder.FileSyncFolderUpsertProto.newBuilder();
        builder.getClass();
        FileSyncFolderUpsertProtoKt.Dsl dsl = companion._create(builder);
        // The block edits the wrapped builder, so it has to run before _build reads it.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncFolderUpsertProto copy(CcRecorder.FileSyncFolderUpsertProto fileSyncFolderUpsertProto, Function1 block) {
        fileSyncFolderUpsertProto.getClass();
        block.getClass();
        FileSyncFolderUpsertProtoKt.Dsl.Companion companion = FileSyncFolderUpsertProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncFolderUpsertProto.toBuilder();
        builder.getClass();
        FileSyncFolderUpsertProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncFolderUpsertProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
