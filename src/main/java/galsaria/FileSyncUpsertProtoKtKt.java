/*
 * Produces CcRecorder.FileSyncUpsertProto messages by letting a caller's block fill in a Dsl that
 * wraps a protobuf builder, starting either empty or from an existing message's fields.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncUpsertProtoKtKt {
    public static final CcRecorder.FileSyncUpsertProto _initializefileSyncUpsertProto(Function1 block) {
        block.getClass();
        FileSyncUpsertProtoKt.Dsl.Companion companion = FileSyncUpsertProtoKt.Dsl.Companion;
        CcRecorder.FileSyncUpsertProto.Builder builder = CcRecorder.FileSyncUpsertProto.newBuilder();
        builder.getClass();
        FileSyncUpsertProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncUpsertProto copy(CcRecorder.FileSyncUpsertProto fileSyncUpsertProto, Function1 block) {
        fileSyncUpsertProto.getClass();
        block.getClass();
        FileSyncUpsertProtoKt.Dsl.Companion companion = FileSyncUpsertProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncUpsertProto.toBuilder();
        builder.getClass();
        // _create takes the typed builder, so the generic one from toBuilder is cast first; the
        // Dsl then edits that builder, never the source message.
        FileSyncUpsertProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncUpsertProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
