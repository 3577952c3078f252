/*
 * Provides Kotlin block syntax for the folder manifest entry, which carries only a folder id and a
 * revision. The top-level function starts from an empty builder and copy starts from toBuilder()
 * of an existing entry. Both apply the block to the wrapped builder and return the result of
 * _build(). Neither field has a has-check.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncFolderManifestEntryProto")
public inline fun fileSyncFolderManifestEntryProto(block: galsaria.FileSyncFolderManifestEntryProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderManifestEntryProto =
  galsaria.FileSyncFolderManifestEntryProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncFolderManifestEntryProto.newBuilder()).apply { block() }._build()
public object FileSyncFolderManifestEntryProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncFolderManifestEntryProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncFolderManifestEntryProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncFolderManifestEntryProto = _builder.build()

    /**
     * Only the folder id and revision are held here; the path appears only in the index entry
     * message.
     */
    public var folderId: kotlin.Long
      @JvmName("getFolderId")
      get() = _builder.getFolderId()
      @JvmName("setFolderId")
      set(value) {
        _builder.setFolderId(value)
      }
    public fun clearFolderId() {
      _builder.clearFolderId()
    }

    /**
     * Setting the revision to 0 leaves the entry indistinguishable from one whose revision was
     * never assigned.
     */
    public var revision: kotlin.Long
      @JvmName("getRevision")
      get() = _builder.getRevision()
      @JvmName("setRevision")
      set(value) {
        _builder.setRevision(value)
      }
    public fun clearRevision() {
      _builder.clearRevision()
    }
  }
}
/**
 * For example, entry.copy { revision = 9 } keeps entry's folderId and sets only the revision,
 * leaving entry itself unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncFolderManifestEntryProto.copy(block: `galsaria`.FileSyncFolderManifestEntryProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderManifestEntryProto =
  `galsaria`.FileSyncFolderManifestEntryProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
