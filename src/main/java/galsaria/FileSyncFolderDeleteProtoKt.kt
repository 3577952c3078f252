/*
 * Provides Kotlin block syntax for the folder-delete message, which holds a folder id and a
 * revision. The top-level function starts from an empty builder and copy starts from toBuilder()
 * of an existing message. Either one runs the block on the wrapped builder and returns the result
 * of _build(). Both fields are plain values with no has-check.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncFolderDeleteProto")
public inline fun fileSyncFolderDeleteProto(block: galsaria.FileSyncFolderDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderDeleteProto =
  galsaria.FileSyncFolderDeleteProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncFolderDeleteProto.newBuilder()).apply { block() }._build()
public object FileSyncFolderDeleteProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncFolderDeleteProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncFolderDeleteProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncFolderDeleteProto = _builder.build()

    /**
     * The client folder-delete message carries an op id, a folder id and a base revision. This
     * message carries only a folder id and a revision.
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
     * An unassigned revision reads back as the field default, just like one that was set to that
     * value.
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
 * Fields the block leaves alone carry over from the receiver. For example, copy { revision = 4 }
 * keeps the same folderId.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncFolderDeleteProto.copy(block: `galsaria`.FileSyncFolderDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncFolderDeleteProto =
  `galsaria`.FileSyncFolderDeleteProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
