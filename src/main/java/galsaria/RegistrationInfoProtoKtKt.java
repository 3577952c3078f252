/*
 * Creates and copies CcRecorder.RegistrationInfoProto messages. A caller's block receives a Dsl
 * that wraps a protobuf builder and sets fields on it, and _build turns the builder's state into
 * the message.
 */
package galsaria;

import com.google.protobuf.GeneratedMessageLite;

import kotlin.jvm.functions.Function1;

public final class RegistrationInfoProtoKtKt {
    public static final CcRecorder.RegistrationInfoProto _initializeregistrationInfoProto(Function1 block) {
        RegistrationInfoProtoKt.Dsl dsl;
        RegistrationInfoProtoKt.Dsl.Companion companion = RegistrationInfoProtoKt.Dsl.Companion;
        CcRecorder.RegistrationInfoProto.Builder newBuilder = CcRecorder.RegistrationInfoProto.newBuilder();
        dsl = companion._create(newBuilder);
        // Fields that the block leaves untouched keep their protobuf defaults in the returned
        // message.
        block.invoke(dsl);
        return dsl._build();
    }

    public static final CcRecorder.RegistrationInfoProto copy(CcRecorder.RegistrationInfoProto proto, Function1 block) {
        RegistrationInfoProtoKt.Dsl dsl;
        RegistrationInfoProtoKt.Dsl.Companion companion = RegistrationInfoProtoKt.Dsl.Companion;
        // toBuilder seeds the builder with the source message's fields, so the result differs only
        // in what the block changes.
        GeneratedMessageLite.Builder builder = proto.toBuilder();
        dsl = companion._create((CcRecorder.RegistrationInfoProto.Builder) builder);
        block.invoke(dsl);
        return dsl._build();
    }
}
