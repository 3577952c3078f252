/*
 * Two factory functions for CcRecorder.FileSyncHelloAckProto: each wraps a builder in a Dsl,
 * invokes the given block on it and returns the built message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncHelloAckProtoKtKt {
    public static final CcRecorder.FileSyncHelloAckProto _initializefileSyncHelloAckProto(Function1 block) {
        block.getClass();
        FileSyncHelloAckProtoKt.Dsl.Companion companion = FileSyncHelloAckProtoKt.Dsl.Companion;
        CcRecorder.FileSyncHelloAckProto.Builder builder = CcRecorder.FileSyncHelloAckProto.newBuilder();
        builder.getClass();
        FileSyncHelloAckProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncHelloAckProto copy(CcRecorder.FileSyncHelloAckProto fileSyncHelloAckProto, Function1 block) {
        fileSyncHelloAckProto.getClass();
        block.getClass();
        FileSyncHelloAckProtoKt.Dsl.Companion companion = FileSyncHelloAckProtoKt.Dsl.Companion;
        // toBuilder starts from every field already set in the source. Protobuf messages are
        // immutable, so the source message itself stays unchanged and only the returned copy
        // carries the block's edits.
        GeneratedMessageLite.Builder builder = fileSyncHelloAckProto.toBuilder();
        builder.getClass();
        FileSyncHelloAckProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncHelloAckProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
