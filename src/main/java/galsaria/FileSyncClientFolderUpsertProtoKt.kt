/*
 * Builds and copies the folder-upsert message through Kotlin block syntax. The message carries an
 * op id, a folder id, a base revision, a path and an encryption key name.
 * fileSyncClientFolderUpsertProto begins with an empty builder, while copy begins from the
 * existing message's toBuilder(). In both cases the block changes one wrapped builder, and
 * _build() turns it into a new immutable message. Only encryptionKeyName has a has-check, so it is
 * the one field here whose absence can be told apart from being set to its default value.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncClientFolderUpsertProto")
public inline fun fileSyncClientFolderUpsertProto(block: galsaria.FileSyncClientFolderUpsertProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientFolderUpsertProto =
  galsaria.FileSyncClientFolderUpsertProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncClientFolderUpsertProto.newBuilder()).apply { block() }._build()
public object FileSyncClientFolderUpsertProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncClientFolderUpsertProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncClientFolderUpsertProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncClientFolderUpsertProto = _builder.build()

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

    /**
     * Reading path when it was never assigned returns the field's default, never null.
     */
    public var path: kotlin.String
      @JvmName("getPath")
      get() = _builder.getPath()
      @JvmName("setPath")
      set(value) {
        _builder.setPath(value)
      }
    public fun clearPath() {
      _builder.clearPath()
    }

    public var encryptionKeyName: kotlin.String
      @JvmName("getEncryptionKeyName")
      get() = _builder.getEncryptionKeyName()
      @JvmName("setEncryptionKeyName")
      set(value) {
        _builder.setEncryptionKeyName(value)
      }
    /**
     * Clearing makes hasEncryptionKeyName() return false. Assigning the default value through the
     * setter instead would leave it returning true.
     */
    public fun clearEncryptionKeyName() {
      _builder.clearEncryptionKeyName()
    }
    /**
     * @return Whether the encryptionKeyName field is set.
     */
    public fun hasEncryptionKeyName(): kotlin.Boolean {
      return _builder.hasEncryptionKeyName()
    }
  }
}
/**
 * A block that assigns only the fields it wants produces a changed copy. For example, copy {
 * baseRevision = 7 } keeps the receiver's opId, folderId, path and key name.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncClientFolderUpsertProto.copy(block: `galsaria`.FileSyncClientFolderUpsertProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientFolderUpsertProto =
  `galsaria`.FileSyncClientFolderUpsertProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
