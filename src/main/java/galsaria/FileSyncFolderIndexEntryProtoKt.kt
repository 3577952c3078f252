/*
 * Supplies Kotlin block syntax for the folder index entry, which pairs a folder id and revision
 * with the folder's path. The builder function creates a fresh builder and copy reuses an existing
 * message through toBuilder(). Both run the block on Dsl and call _build() to produce the
 * immutable entry. None of the three fields has a has-check, so unassigned ones read back as their
 * defaults.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncFolderIndexEntryProto")
public inline fun fileSyncFolderIndexEntryProto(block: galsaria.FileSyncFolderIndexEntryProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderIndexEntryProto =
  galsaria.FileSyncFolderIndexEntryProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncFolderIndexEntryProto.newBuilder()).apply { block() }._build()
public object FileSyncFolderIndexEntryProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncFolderIndexEntryProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncFolderIndexEntryProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncFolderIndexEntryProto = _builder.build()

    /**
     * Nothing here enforces uniqueness. Two entries built with the same folderId are independent
     * messages.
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

    /**
     * The manifest entry holds only a folder id and a revision; this index entry also records the
     * path.
     */
    public var path: kotlin.String
      @JvmName("getPath")
      get() = _builder.getPath()
      @JvmName("setPath")
      set(value) {
        _builder.setPath(value)
      }
    /**
     * Clearing resets path to its default rather than removing the entry's other fields.
     */
    public fun clearPath() {
      _builder.clearPath()
    }
  }
}
/**
 * For example, entry.copy { path = newPath } returns an entry with the same folderId and revision
 * but the new path.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncFolderIndexEntryProto.copy(block: `galsaria`.FileSyncFolderIndexEntryProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderIndexEntryProto =
  `galsaria`.FileSyncFolderIndexEntryProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
