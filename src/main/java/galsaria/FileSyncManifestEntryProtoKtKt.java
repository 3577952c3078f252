/*
 * Builds CcRecorder.FileSyncManifestEntryProto instances via a Dsl over a protobuf builder. The
 * block passed in is the only place fields get set, and the message is built once it returns.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncManifestEntryProtoKtKt {
    public static final CcRecorder.FileSyncManifestEntryProto _initializefileSyncManifestEntryProto(Function1 block) {
        block.getClass();
        FileSyncManifestEntryProtoKt.Dsl.Companion companion = FileSyncManifestEntryProtoKt.Dsl.Companion;
        CcRecorder.FileSyncManifestEntryProto.Builder builder = CcRecorder.FileSyncManifestEntryProto.newBuilder();
        builder.getClass();
        FileSyncManifestEntryProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns a new message that starts from every field of the given one, with the block's
     * changes applied on top. The argument itself is not modified, since protobuf messages are
     * immutable.
     */
    public static final CcRecorder.FileSyncManifestEntryProto copy(CcRecorder.FileSyncManifestEntryProto fileSyncManifestEntryProto, Function1 block) {
        fileSyncManifestEntryProto.getClass();
        block.getClass();
        FileSyncManifestEntryProtoKt.Dsl.Companion companion = FileSyncManifestEntryProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncManifestEntryProto.toBuilder();
        builder.getClass();
        FileSyncManifestEntryProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncManifestEntryProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
