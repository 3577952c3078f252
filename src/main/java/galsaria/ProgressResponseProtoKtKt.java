/*
 * Creates CcRecorder.ProgressResponseProto messages by handing a Dsl over a builder to the
 * caller's block and then building. The builder is either new or seeded from an existing message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class ProgressResponseProtoKtKt {
    public static final CcRecorder.ProgressResponseProto _initializeprogressResponseProto(Function1 block) {
        block.getClass();
        ProgressResponseProtoKt.Dsl.Companion companion = ProgressResponseProtoKt.Dsl.Companion;
        CcRecorder.ProgressResponseProto.Builder builder = CcRecorder.ProgressResponseProto.newBuilder();
        builder.getClass();
        ProgressResponseProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * The given message is only read: its fields seed a new builder, the block changes that
     * builder, and a separate message is returned.
     */
    public static final CcRecorder.ProgressResponseProto copy(CcRecorder.ProgressResponseProto progressResponseProto, Function1 block) {
        progressResponseProto.getClass();
        block.getClass();
        ProgressResponseProtoKt.Dsl.Companion companion = ProgressResponseProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = progressResponseProto.toBuilder();
        builder.getClass();
        ProgressResponseProtoKt.Dsl dsl = companion._create((CcRecorder.ProgressResponseProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
