/*
 * Builds CcRecorder.FileSyncFolderManifestEntryProto entries: the Dsl companion wraps a builder,
 * the l_2 block sets fields through it, and the finished entry is returned.
 */
package galsaria;

import oa.l_2;

public final class FileSyncFolderManifestEntryProtoKtKt {
  public static final CcRecorder.FileSyncFolderManifestEntryProto _initializefileSyncFolderManifestEntryProto(l_2 block) {
    galsaria.FileSyncFolderManifestEntryProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderManifestEntryProtoKt.Dsl.Companion;
    CcRecorder.FileSyncFolderManifestEntryProto.Builder builder = CcRecorder.FileSyncFolderManifestEntryProto.newBuilder();
    galsaria.FileSyncFolderManifestEntryProtoKt.Dsl _builder = companion._create(builder);
    // If the block throws, the exception leaves this method and no entry is returned.
    block.invoke(_builder);
    return _builder._build();
  }

  public static final CcRecorder.FileSyncFolderManifestEntryProto copy(CcRecorder.FileSyncFolderManifestEntryProto $this$copy, l_2 block) {
    galsaria.FileSyncFolderManifestEntryProtoKt.Dsl.Companion companion = galsaria.FileSyncFolderManifestEntryProtoKt.Dsl.Companion;
    // toBuilder copies the existing entry's fields into a new builder, so the copy starts
    // identical to $this$copy.
    CcRecorder.FileSyncFolderManifestEntryProto.Builder builder = $this$copy.toBuilder();
    galsaria.FileSyncFolderManifestEntryProtoKt.Dsl _builder = companion._create(builder);
    block.invoke(_builder);
    return _builder._build();
  }
}
