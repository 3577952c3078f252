/*
 * Two ways to get a CcRecorder.ProgressProto: build one from an empty builder or derive one from
 * an existing message, with the caller's block setting fields through a Dsl in both.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class ProgressProtoKtKt {
    public static final CcRecorder.ProgressProto _initializeprogressProto(Function1 block) {
        // getClass() rejects a null block with NullPointerException before any builder is
        // allocated or wrapped.
        block.getClass();
        ProgressProtoKt.Dsl.Companion companion = ProgressProtoKt.Dsl.Companion;
        CcRecorder.ProgressProto.Builder builder = CcRecorder.ProgressProto.newBuilder();
        builder.getClass();
        ProgressProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.ProgressProto copy(CcRecorder.ProgressProto progressProto, Function1 block) {
        progressProto.getClass();
        block.getClass();
        ProgressProtoKt.Dsl.Companion companion = ProgressProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = progressProto.toBuilder();
        builder.getClass();
        ProgressProtoKt.Dsl dsl = companion._create((CcRecorder.ProgressProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
