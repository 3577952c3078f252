/*
 * Factory functions for CcRecorder.RecordingCompleteProto that run a caller-supplied block on a
 * Dsl wrapping a protobuf builder and return the message built from it.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class RecordingCompleteProtoKtKt {
    /**
     * Starts from an empty builder, so a block that sets nothing returns a message equal to the
     * default instance.
     */
    public static final CcRecorder.RecordingCompleteProto _initializerecordingCompleteProto(Function1 block) {
        block.getClass();
        RecordingCompleteProtoKt.Dsl.Companion companion = RecordingCompleteProtoKt.Dsl.Companion;
        CcRecorder.RecordingCompleteProto.Builder builder = CcRecorder.RecordingCompleteProto.newBuilder();
        builder.getClass();
        RecordingCompleteProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.RecordingCompleteProto copy(CcRecorder.RecordingCompleteProto recordingCompleteProto, Function1 block) {
        // Both arguments are checked for null by getClass() before any work.
        recordingCompleteProto.getClass();
        block.getClass();
        RecordingCompleteProtoKt.Dsl.Companion companion = RecordingCompleteProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = recordingCompleteProto.toBuilder();
        builder.getClass();
        RecordingCompleteProtoKt.Dsl dsl = companion._create((CcRecorder.RecordingCompleteProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
