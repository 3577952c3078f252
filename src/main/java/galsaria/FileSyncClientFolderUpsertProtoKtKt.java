/*
 * Provides the build and copy entry points for CcRecorder.FileSyncClientFolderUpsertProto, both
 * driven by an l_2 block that mutates a Dsl bound to a protobuf builder.
 */
package galsaria;

import oa.l_2;

public final class FileSyncClientFolderUpsertProtoKtKt {
  public static final CcRecorder.FileSyncClientFolderUpsertProto _initializefileSyncClientFolderUpsertProto(l_2 block) {
    galsaria.FileSyncClientFolderUpsertProtoKt.Dsl.Companion companion = galsaria.FileSyncClientFolderUpsertProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientFolderUpsertProto.Builder builder = CcRecorder.FileSyncClientFolderUpsertProto.newBuilder();
    // The companion's _create receives builder, so the block's edits go into the builder this
    // method later builds from.
    galsaria.FileSyncClientFolderUpsertProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncClientFolderUpsertProto copy(CcRecorder.FileSyncClientFolderUpsertProto $this$copy, l_2 block) {
    galsaria.FileSyncClientFolderUpsertProtoKt.Dsl.Companion companion = galsaria.FileSyncClientFolderUpsertProtoKt.Dsl.Companion;
    // For copy, the starting state is the fields of $this$copy rather than an empty message.
    CcRecorder.FileSyncClientFolderUpsertProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncClientFolderUpsertProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
