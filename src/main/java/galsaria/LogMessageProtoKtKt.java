/*
 * Builds CcRecorder.LogMessageProto messages through a Dsl: the block passed in sets fields on a
 * wrapped builder, and the message is built after the block returns.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class LogMessageProtoKtKt {
    public static final CcRecorder.LogMessageProto _initializelogMessageProto(Function1 block) {
        block.getClass();
        LogMessageProtoKt.Dsl.Companion companion = LogMessageProtoKt.Dsl.Companion;
        CcRecorder.LogMessageProto.Builder builder = CcRecorder.LogMessageProto.newBuilder();
        builder.getClass();
        LogMessageProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Copies a message with changes: toBuilder seeds the builder with the source's fields, the
     * block overrides some of them, and the source stays as it was.
     */
    public static final CcRecorder.LogMessageProto copy(CcRecorder.LogMessageProto logMessageProto, Function1 block) {
        logMessageProto.getClass();
        block.getClass();
        LogMessageProtoKt.Dsl.Companion companion = LogMessageProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = logMessageProto.toBuilder();
        builder.getClass();
        LogMessageProtoKt.Dsl dsl = companion._create((CcRecorder.LogMessageProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
