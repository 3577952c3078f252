/*
 * Constructs CcRecorder.FileSyncCheckpointProto messages either from scratch or as an edited copy;
 * in both paths the l_2 block receives the Dsl and may set fields before the final build.
 */
package galsaria;

import oa.l_2;

public final class FileSyncCheckpointProtoKtKt {
  public static final CcRecorder.FileSyncCheckpointProto _initializefileSyncCheckpointProto(l_2 block) {
    galsaria.FileSyncCheckpointProtoKt.Dsl.Companion companion = galsaria.FileSyncCheckpointProtoKt.Dsl.Companion;
    CcRecorder.FileSyncCheckpointProto.Builder builder = CcRecorder.FileSyncCheckpointProto.newBuilder();
    galsaria.FileSyncCheckpointProtoKt.Dsl _builder = companion._create(builder);
    // The block runs before _build so its edits are in place when the message is built.
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncCheckpointProto copy(CcRecorder.FileSyncCheckpointProto $this$copy, l_2 block) {
    galsaria.FileSyncCheckpointProtoKt.Dsl.Companion companion = galsaria.FileSyncCheckpointProtoKt.Dsl.Companion;
    CcRecorder.FileSyncCheckpointProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncCheckpointProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
