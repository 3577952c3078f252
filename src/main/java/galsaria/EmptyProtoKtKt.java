/*
 * Creates or copies CcRecorder.EmptyProto by passing a Dsl over its builder to a Kotlin Function1
 * block and building the result afterwards.
 */
package galsaria;

import kotlin.jvm.functions.Function1;

public final class EmptyProtoKtKt {
  public static final CcRecorder.EmptyProto _initializeemptyProto(Function1 block) {
    galsaria.EmptyProtoKt.Dsl.Companion companion = galsaria.EmptyProtoKt.Dsl.Companion;
    CcRecorder.EmptyProto.Builder builder = CcRecorder.EmptyProto.newBuilder();
    galsaria.EmptyProtoKt.Dsl _builder = companion._create(builder);
    // The block's return value is ignored; only its edits through _builder count toward the built
    // message.
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.EmptyProto copy(CcRecorder.EmptyProto $this$copy, Function1 block) {
    galsaria.EmptyProtoKt.Dsl.Companion companion = galsaria.EmptyProtoKt.Dsl.Companion;
    CcRecorder.EmptyProto.Builder builder = $this$copy.toBuilder();
    galsaria.EmptyProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
