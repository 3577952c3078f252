/*
 * Creates CcRecorder.FileSyncClientFolderDeleteProto messages through a Dsl configured by an l_2
 * block, and copies existing ones with the block's edits applied on top of their current fields.
 */
package galsaria;

import oa.l_2;

public final class FileSyncClientFolderDeleteProtoKtKt {
  public static final CcRecorder.FileSyncClientFolderDeleteProto _initializefileSyncClientFolderDeleteProto(l_2 block) {
    galsaria.FileSyncClientFolderDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncClientFolderDeleteProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientFolderDeleteProto.Builder builder = CcRecorder.FileSyncClientFolderDeleteProto.newBuilder();
    galsaria.FileSyncClientFolderDeleteProtoKt.Dsl _builder = companion._create(builder);
    // Each call gets its own builder, so nothing set by one invocation carries into another.
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncClientFolderDeleteProto copy(CcRecorder.FileSyncClientFolderDeleteProto $this$copy, l_2 block) {
    galsaria.FileSyncClientFolderDeleteProtoKt.Dsl.Companion companion = galsaria.FileSyncClientFolderDeleteProtoKt.Dsl.Companion;
    CcRecorder.FileSyncClientFolderDeleteProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncClientFolderDeleteProtoKt.Dsl _builder = companion._create(builder);
    // The receiver is left as it was; only the returned message holds the edits.
    block.invoke(_builder);
    return _builder._build();
  }
}
