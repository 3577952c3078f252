/*
 * Builds CcRecorder.SendLogsRequestProto messages by running a block against a Dsl that wraps the
 * message builder. _initializesendLogsRequestProto starts from an empty builder, while copy starts
 * from an existing message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class SendLogsRequestProtoKtKt {
    public static final CcRecorder.SendLogsRequestProto _initializesendLogsRequestProto(Function1 block) {
        SendLogsRequestProtoKt.Dsl dsl;
        SendLogsRequestProtoKt.Dsl.Companion companion = SendLogsRequestProtoKt.Dsl.Companion;
        CcRecorder.SendLogsRequestProto.Builder newBuilder = CcRecorder.SendLogsRequestProto.newBuilder();
        dsl = companion._create(newBuilder);
        // The block runs before _build, so every value it sets is in the result.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.SendLogsRequestProto copy(CcRecorder.SendLogsRequestProto proto, Function1 block) {
        SendLogsRequestProtoKt.Dsl dsl;
        SendLogsRequestProtoKt.Dsl.Companion companion = SendLogsRequestProtoKt.Dsl.Companion;
        // The source proto stays as it was, because the changes go to a new builder.
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        dsl = companion._create((CcRecorder.SendLogsRequestProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
