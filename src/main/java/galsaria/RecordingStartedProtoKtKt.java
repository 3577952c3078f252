/*
 * Creates CcRecorder.RecordingStartedProto messages through a Dsl over a builder, either new or
 * copied from an existing message. It also reads the optional extra data field as a protobuf
 * Struct, or null when that field is unset.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Struct;

import kotlin.jvm.functions.Function1;

public final class RecordingStartedProtoKtKt {
    public static final CcRecorder.RecordingStartedProto _initializerecordingStartedProto(Function1 block) {
        block.getClass();
        RecordingStartedProtoKt.Dsl.Companion companion = RecordingStartedProtoKt.Dsl.Companion;
        CcRecorder.RecordingStartedProto.Builder builder = CcRecorder.RecordingStartedProto.newBuilder();
        builder.getClass();
        RecordingStartedProtoKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        // The block runs first; _build then returns the message with whatever the block set.
        return dsl._build();
    }

    public static final CcRecorder.RecordingStartedProto copy(CcRecorder.RecordingStartedProto recordingStartedProto, Function1 block) {
        recordingStartedProto.getClass();
        block.getClass();
        RecordingStartedProtoKt.Dsl.Companion companion = RecordingStartedProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = recordingStartedProto.toBuilder();
        builder.getClass();
        RecordingStartedProtoKt.Dsl dsl = companion._create((CcRecorder.RecordingStartedProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Works on a message or its builder through the OrBuilder interface. hasExtraData separates an
     * unset field from an empty Struct, since getExtraData alone would return the default Struct
     * when nothing was set.
     */
    public static final Struct getExtraDataOrNull(CcRecorder.RecordingStartedProtoOrBuilder recordingStartedProtoOrBuilder) {
        recordingStartedProtoOrBuilder.getClass();
        if (recordingStartedProtoOrBuilder.hasExtraData()) {
            return recordingStartedProtoOrBuilder.getExtraData();
        }
        return null;
    }
}
