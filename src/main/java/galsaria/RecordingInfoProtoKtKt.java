/*
 * Builds CcRecorder.RecordingInfoProto values: a builder, new or taken from an existing message
 * via toBuilder, is wrapped in a Dsl, passed to the block and then built.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class RecordingInfoProtoKtKt {
    public static final CcRecorder.RecordingInfoProto _initializerecordingInfoProto(Function1 block) {
        block.getClass();
        RecordingInfoProtoKt.Dsl.Companion companion = RecordingInfoProtoKt.Dsl.Companion;
        CcRecorder.RecordingInfoProto.Builder builder = CcRecorder.RecordingInfoProto.newBuilder();
        builder.getClass();
        RecordingInfoProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        // Building happens after the block returns, so every field it set is in the result and
        // unset fields keep their defaults.
        return dsl._build();
    }

    public static final CcRecorder.RecordingInfoProto copy(CcRecorder.RecordingInfoProto recordingInfoProto, Function1 block) {
        recordingInfoProto.getClass();
        block.getClass();
        RecordingInfoProtoKt.Dsl.Companion companion = RecordingInfoProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = recordingInfoProto.toBuilder();
        builder.getClass();
        RecordingInfoProtoKt.Dsl dsl = companion._create((CcRecorder.RecordingInfoProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
