/*
 * Builds CcRecorder.FileSyncClientUpsertProto from scratch or from an existing message, handing a
 * Dsl over the builder to an l_2 block whose edits end up in the returned message.
 */
package galsaria;

import oa.l_2;

public final class FileSyncClientUpsertProtoKtKt {
  public static final CcRecorder.FileSyncClientUpsertProto _initializefileSyncClientUpsertProto(l_2 block) {
    galsaria.FileSyncClientUpsertProtoKt.Dsl.Companion companion = galsaria.FileSyncClientUpsertProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientUpsertProto.Builder builder = CcRecorder.FileSyncClientUpsertProto.newBuilder();
    galsaria.FileSyncClientUpsertProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncClientUpsertProto copy(CcRecorder.FileSyncClientUpsertProto $this$copy, l_2 block) {
    galsaria.FileSyncClientUpsertProtoKt.Dsl.Companion companion = galsaria.FileSyncClientUpsertProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientUpsertProto.Builder builder = $this$copy.toBuilder();
    // Both functions go through the same Dsl companion, so they accept the same block and the same
    // setters apply.
    galsaria.FileSyncClientUpsertProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
