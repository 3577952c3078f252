/*
 * Builds CcRecorder.CancelRecordingProto messages from a configuring block, either starting empty
 * or from an existing message, by handing a Dsl over a protobuf builder to the block and then
 * building.
 */
package galsaria;

import oa.l_2;

public final class CancelRecordingProtoKtKt {
  public static final CcRecorder.CancelRecordingProto _initializecancelRecordingProto(l_2 block) {
    galsaria.CancelRecordingProtoKt.Dsl.Companion companion = galsaria.CancelRecordingProtoKt.Dsl.Companion;
    CcRecorder.CancelRecordingProto.Builder builder = CcRecorder.CancelRecordingProto.newBuilder();
    galsaria.CancelRecordingProtoKt.Dsl _builder = companion._create(builder);
    // The block must run before build, or its edits would not reach the returned message.
    block.invoke(_builder);
    return builder.build();
  }

  public static final CcRecorder.CancelRecordingProto copy(CcRecorder.CancelRecordingProto $this$copy, l_2 block) {
    galsaria.CancelRecordingProtoKt.Dsl.Companion companion = galsaria.CancelRecordingProtoKt.Dsl.Companion;
    CcRecorder.CancelRecordingProto.Builder builder = $this$copy.toBuilder();
    galsaria.CancelRecordingProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return builder.build();
  }
}
