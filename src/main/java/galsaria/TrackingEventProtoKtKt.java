/*
 * Wraps CcRecorder.TrackingEventProto builders in a Dsl so that a caller's block can set fields
 * before _build produces the message. The builder is either new or made from a copy of another
 * message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class TrackingEventProtoKtKt {
    public static final CcRecorder.TrackingEventProto _initializetrackingEventProto(Function1 block) {
        TrackingEventProtoKt.Dsl dsl;
        TrackingEventProtoKt.Dsl.Companion companion = TrackingEventProtoKt.Dsl.Companion;
        CcRecorder.TrackingEventProto.Builder newBuilder = CcRecorder.TrackingEventProto.newBuilder();
        dsl = companion._create(newBuilder);
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.TrackingEventProto copy(CcRecorder.TrackingEventProto proto, Function1 block) {
        TrackingEventProtoKt.Dsl dsl;
        TrackingEventProtoKt.Dsl.Companion companion = TrackingEventProtoKt.Dsl.Companion;
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        // The cast narrows the generic GeneratedMessageLite.Builder returned by toBuilder to the
        // message-specific builder type that _create accepts.
        dsl = companion._create((CcRecorder.TrackingEventProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
