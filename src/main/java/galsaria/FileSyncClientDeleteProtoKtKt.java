/*
 * Supplies creation and copy helpers for CcRecorder.FileSyncClientDeleteProto; an l_2 block edits
 * a Dsl that wraps the builder, and the built message is returned.
 */
package galsaria;

import oa.l_2;

public final class FileSyncClientDeleteProtoKtKt {
  public static final CcRecorder.FileSyncClientDeleteProto _initializefileSyncClientDeleteProto(l_2 block) {
    galsaria.FileSyncClientDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncClientDeleteProtoKt.Dsl.Companion;
    // newBuilder starts with every field unset, so any field the block skips takes its protobuf
    // default in the result.
    CcRecorder.FileSyncClientDeleteProto.Builder builder = CcRecorder.FileSyncClientDeleteProto.newBuilder();
    galsaria.FileSyncClientDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncClientDeleteProto copy(CcRecorder.FileSyncClientDeleteProto $this$copy, l_2 block) {
    galsaria.FileSyncClientDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncClientDeleteProtoKt.Dsl.Companion;
    // Unlike newBuilder above, toBuilder carries over the receiver's fields.
    CcRecorder.FileSyncClientDeleteProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncClientDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
