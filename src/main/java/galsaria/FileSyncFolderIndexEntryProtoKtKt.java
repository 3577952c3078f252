/*
 * Makes CcRecorder.FileSyncFolderIndexEntryProto entries with a configuring l_2 block, either
 * starting empty or from an existing entry whose fields the block then overrides.
 */
package galsaria;

import oa.l_2;

public final class FileSyncFolderIndexEntryProtoKtKt {
  public static final CcRecorder.FileSyncFolderIndexEntryProto _initializefileSyncFolderIndexEntryProto(l_2 block) {
    galsaria.FileSyncFolderIndexEntryProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderIndexEntryProtoKt.Dsl.Companion;
    CcRecorder.FileSyncFolderIndexEntryProto.Builder builder = CcRecorder.FileSyncFolderIndexEntryProto.newBuilder();
    galsaria.FileSyncFolderIndexEntryProtoKt.Dsl _builder = companion._create(builder);
    // The block is called once, and any exception it throws propagates before a message is built.
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncFolderIndexEntryProto copy(CcRecorder.FileSyncFolderIndexEntryProto $this$copy, l_2 block) {
    galsaria.FileSyncFolderIndexEntryProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderIndexEntryProtoKt.Dsl.Companion;
    CcRecorder.FileSyncFolderIndexEntryProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncFolderIndexEntryProtoKt.Dsl _builder = companion._create(builder);
    // The original entry is not altered, so it can still be compared with the returned copy.
    block.invoke(_builder);
    return _builder._build();
  }
}
