/*
 * Wraps the folder-delete message, which holds an op id, a folder id and a base revision, in
 * Kotlin block syntax. The top-level function starts from an empty builder and copy starts from an
 * existing message's toBuilder(). Either way the builder is wrapped in Dsl, the caller's block
 * runs against it, and _build() returns the finished message. Each property reads and writes
 * straight through to that one builder, so if a block assigns the same field twice, the last write
 * wins.
 */
package galsaria

/**
 * The JvmName begins with a dash, which is not a legal Java identifier, so Java callers cannot see
 * this function.
 */
@kotlin.jvm.JvmName("-initializefileSyncClientFolderDeleteProto")
public inline fun fileSyncClientFolderDeleteProto(block: galsaria.FileSyncClientFolderDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientFolderDeleteProto =
  galsaria.FileSyncClientFolderDeleteProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncClientFolderDeleteProto.newBuilder()).apply { block() }._build()
public object FileSyncClientFolderDeleteProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncClientFolderDeleteProto.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline builders call this internal factory once they are
       * inlined at call sites outside the module.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncClientFolderDeleteProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncClientFolderDeleteProto = _builder.build()

    public var opId: kotlin.Long
      @JvmName("getOpId")
      get() = _builder.getOpId()
      @JvmName("setOpId")
      set(value) {
        _builder.setOpId(value)
      }
    public fun clearOpId() {
      _builder.clearOpId()
    }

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

    public var baseRevision: kotlin.Long
      @JvmName("getBaseRevision")
      get() = _builder.getBaseRevision()
      @JvmName("setBaseRevision")
      set(value) {
        _builder.setBaseRevision(value)
      }
    public fun clearBaseRevision() {
      _builder.clearBaseRevision()
    }
  }
}
/**
 * The receiver is left unchanged, because the block edits a builder made by toBuilder() and a new
 * message is returned. Fields the block does not touch keep the receiver's values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncClientFolderDeleteProto.copy(block: `galsaria`.FileSyncClientFolderDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientFolderDeleteProto =
  `galsaria`.FileSyncClientFolderDeleteProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
