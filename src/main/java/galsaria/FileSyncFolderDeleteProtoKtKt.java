/*
 * Creates or copies CcRecorder.FileSyncFolderDeleteProto by letting an l_2 block modify a Dsl
 * bound to a protobuf builder and returning the message built from it.
 */
package galsaria;

import oa.l_2;

public final class FileSyncFolderDeleteProtoKtKt {
  public static final CcRecorder.FileSyncFolderDeleteProto _initializefileSyncFolderDeleteProto(l_2 block) {
    galsaria.FileSyncFolderDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderDeleteProtoKt.Dsl.Companion;
    // A fresh builder means fields the block does not set come out as protobuf defaults, such as
    // zero for numeric fields.
    CcRecorder.FileSyncFolderDeleteProto.Builder builder = CcRecorder.FileSyncFolderDeleteProto.newBuilder();
    galsaria.FileSyncFolderDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncFolderDeleteProto copy(CcRecorder.FileSyncFolderDeleteProto $this$copy, l_2 block) {
    galsaria.FileSyncFolderDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderDeleteProtoKt.Dsl.Companion;
    CcRecorder.FileSyncFolderDeleteProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncFolderDeleteProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
