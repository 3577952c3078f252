/*
 * Helpers for CcRecorder.FileSyncServerProto: two functions build a message through a Dsl wrapped
 * around its builder, and a set of readers turn each optional sub-message field into a value or
 * null. The readers accept the OrBuilder interface, so they work the same on a built message and
 * on a builder still being filled in. Each reader asks has first, because a get on an unset
 * message field yields a default instance rather than null.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncServerProtoKtKt {
    /**
     * Runs the caller's block against a Dsl over a fresh builder and builds the result; an empty
     * block yields a message with every field at its default.
     */
    public static final CcRecorder.FileSyncServerProto _initializefileSyncServerProto(Function1 block) {
        block.getClass();
        FileSyncServerProtoKt.Dsl.Companion companion = FileSyncServerProtoKt.Dsl.Companion;
        CcRecorder.FileSyncServerProto.Builder builder = CcRecorder.FileSyncServerProto.newBuilder();
        builder.getClass();
        FileSyncServerProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Same flow as the initializer, but the builder starts as a copy of the given message, so only
     * the fields the block changes differ in the result.
     */
    public static final CcRecorder.FileSyncServerProto copy(CcRecorder.FileSyncServerProto fileSyncServerProto, Function1 block) {
        fileSyncServerProto.getClass();
        block.getClass();
        FileSyncServerProtoKt.Dsl.Companion companion = FileSyncServerProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncServerProto.toBuilder();
        builder.getClass();
        FileSyncServerProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncServerProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Returns the checkpoint sub-message when it is set, else null. For example, a message whose
     * checkpoint was never assigned gives null here, while getCheckpoint would give the default
     * instance.
     */
    public static final CcRecorder.FileSyncCheckpointProto getCheckpointOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasCheckpoint()) {
            return fileSyncServerProtoOrBuilder.getCheckpoint();
        }
        return null;
    }

    /**
     * Null when delete is unset, otherwise the delete sub-message. The getClass() call makes a
     * null receiver fail with NullPointerException.
     */
    public static final CcRecorder.FileSyncDeleteProto getDeleteOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasDelete()) {
            return fileSyncServerProtoOrBuilder.getDelete();
        }
        return null;
    }

    public static final CcRecorder.FileSyncFolderDeleteProto getFolderDeleteOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasFolderDelete()) {
            return fileSyncServerProtoOrBuilder.getFolderDelete();
        }
        return null;
    }

    public static final CcRecorder.FileSyncFolderUpsertProto getFolderUpsertOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasFolderUpsert()) {
            return fileSyncServerProtoOrBuilder.getFolderUpsert();
        }
        return null;
    }

    public static final CcRecorder.FileSyncHelloAckProto getHelloAckOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasHelloAck()) {
            return fileSyncServerProtoOrBuilder.getHelloAck();
        }
        return null;
    }

    public static final CcRecorder.FileSyncIndexProto getIndexOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasIndex()) {
            return fileSyncServerProtoOrBuilder.getIndex();
        }
        return null;
    }

    public static final CcRecorder.FileSyncOpResultProto getOpResultOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasOpResult()) {
            return fileSyncServerProtoOrBuilder.getOpResult();
        }
        return null;
    }

    /**
     * Yields the upsert sub-message or null, using the same has-then-get test as the readers
     * above.
     */
    public static final CcRecorder.FileSyncUpsertProto getUpsertOrNull(CcRecorder.FileSyncServerProtoOrBuilder fileSyncServerProtoOrBuilder) {
        fileSyncServerProtoOrBuilder.getClass();
        if (fileSyncServerProtoOrBuilder.hasUpsert()) {
            return fileSyncServerProtoOrBuilder.getUpsert();
        }
        return null;
    }
}
