/*
 * Factory helpers for CcRecorder.FileSyncIndexEntryProto: a Dsl wraps a protobuf builder, the
 * caller's block sets fields through it, and _build turns the builder's state into the immutable
 * message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncIndexEntryProtoKtKt {
    public static final CcRecorder.FileSyncIndexEntryProto _initializefileSyncIndexEntryProto(Function1 block) {
        block.getClass();
        FileSyncIndexEntryProtoKt.Dsl.Companion companion = FileSyncIndexEntryProtoKt.Dsl.Companion;
        CcRecorder.FileSyncIndexEntryProto.Builder builder = CcRecorder.FileSyncIndexEntryProto.newBuilder();
        builder.getClass();
        FileSyncIndexEntryProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncIndexEntryProto copy(CcRecorder.FileSyncIndexEntryProto fileSyncIndexEntryProto, Function1 block) {
        fileSyncIndexEntryProto.getClass();
        block.getClass();
        FileSyncIndexEntryProtoKt.Dsl.Companion companion = FileSyncIndexEntryProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncIndexEntryProto.toBuilder();
        builder.getClass();
        // The cast narrows the generic builder returned by toBuilder to the message-specific
        // Builder that _create expects. toBuilder on this message type yields its own Builder.
        FileSyncIndexEntryProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncIndexEntryProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
