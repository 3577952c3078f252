/*
 * Builds CcRecorder.FileSyncAckProto values: each function wraps a builder in a Dsl through the
 * companion's _create, runs the l_2 block on it, then returns _builder._build().
 */
package galsaria;

import oa.l_2;

public final class FileSyncAckProtoKtKt {
  public static final CcRecorder.FileSyncAckProto _initializefileSyncAckProto(l_2 block) {
    galsaria.FileSyncAckProtoKt.Dsl.Companion companion = galsaria.FileSyncAckProtoKt.Dsl.Companion;
    CcRecorder.FileSyncAckProto.Builder builder = CcRecorder.FileSyncAckProto.newBuilder();
    galsaria.FileSyncAckProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncAckProto copy(CcRecorder.FileSyncAckProto $this$copy, l_2 block) {
    galsaria.FileSyncAckProtoKt.Dsl.Companion companion = galsaria.FileSyncAckProtoKt.Dsl.Companion;
    // Copy seeds from $this$copy, so fields the block leaves alone keep their values.
    CcRecorder.FileSyncAckProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncAckProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
