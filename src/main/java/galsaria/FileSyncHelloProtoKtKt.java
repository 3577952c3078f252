/*
 * Builds CcRecorder.FileSyncHelloProto values through a Dsl: a builder, fresh or seeded from an
 * existing message, is wrapped, passed to the caller's block to fill in, and then built.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class FileSyncHelloProtoKtKt {
    public static final CcRecorder.FileSyncHelloProto _initializefileSyncHelloProto(Function1 block) {
        // getClass() serves as a null check, so a null block fails with NullPointerException here
        // rather than later inside invoke.
        block.getClass();
        FileSyncHelloProtoKt.Dsl.Companion companion = FileSyncHelloProtoKt.Dsl.Companion;
        CcRecorder.FileSyncHelloProto.Builder builder = CcRecorder.FileSyncHelloProto.newBuilder();
        builder.getClass();
        FileSyncHelloProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.FileSyncHelloProto copy(CcRecorder.FileSyncHelloProto fileSyncHelloProto, Function1 block) {
        fileSyncHelloProto.getClass();
        block.getClass();
        FileSyncHelloProtoKt.Dsl.Companion companion = FileSyncHelloProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = fileSyncHelloProto.toBuilder();
        builder.getClass();
        FileSyncHelloProtoKt.Dsl dsl = companion._create((CcRecorder.FileSyncHelloProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
