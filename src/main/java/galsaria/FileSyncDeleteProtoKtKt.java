/*
 * Wraps creation and copying of CcRecorder.FileSyncDeleteProto in a block-based form: the l_2
 * block edits a Dsl over the builder, then the message is built.
 */
package galsaria;

import oa.l_2;

public final class FileSyncDeleteProtoKtKt {
  public static final CcRecorder.FileSyncDeleteProto _initializefileSyncDeleteProto(l_2 block) {
    galsaria.FileSyncDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncDeleteProtoKt.Dsl.Companion;
    CcRecorder.FileSyncDeleteProto.Builder builder = CcRecorder.FileSyncDeleteProto.newBuilder();
    galsaria.FileSyncDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncDeleteProto copy(CcRecorder.FileSyncDeleteProto $this$copy, l_2 block) {
    galsaria.FileSyncDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncDeleteProtoKt.Dsl.Companion;
    // toBuilder keeps every field of $this$copy, so the block needs to set only what should
    // differ.
    CcRecorder.FileSyncDeleteProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
