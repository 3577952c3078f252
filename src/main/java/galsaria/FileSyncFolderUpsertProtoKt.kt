/*
 * Lets Kotlin code fill a folder upsert message through properties. A Dsl wraps one
 * FileSyncFolderUpsertProto.Builder, every read or write goes straight to it, and _build returns
 * the message from its current state. The private constructor leaves _create as the only way to
 * obtain a Dsl. folder_id, path and revision have no presence, so clearing one is the same as
 * assigning its default. encryption_key_name is optional and is the only field with a has check.
 */
package galsaria

public object FileSyncFolderUpsertProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncFolderUpsertProto.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline code call this despite internal visibility. The Java
       * facade FileSyncFolderUpsertProtoKtKt calls it too.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncFolderUpsertProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * Returns a message that reflects the builder at this moment; later writes through this Dsl do
     * not alter a message already returned.
     */
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncFolderUpsertProto = _builder.build()

    /**
     * <code>int64 folder_id;</code>
     */
    public var folderId: kotlin.Long
      @JvmName("getFolderId")
      get() = _builder.getFolderId()
      @JvmName("setFolderId")
      set(value) {
        _builder.setFolderId(value)
      }
    /**
     * <code>int64 folder_id;</code>
     */
    public fun clearFolderId() {
      _builder.clearFolderId()
    }

    /**
     * <code>string path;</code>
     */
    public var path: kotlin.String
      @JvmName("getPath")
      get() = _builder.getPath()
      @JvmName("setPath")
      set(value) {
        _builder.setPath(value)
      }
    /**
     * <code>string path;</code>
     */
    public fun clearPath() {
      _builder.clearPath()
    }

    /**
     * <code>int64 revision;</code>
     */
    public var revision: kotlin.Long
      /**
       * Reads 0 until assigned; revision = 0 and clearRevision() leave the builder in the same
       * state.
       */
      @JvmName("getRevision")
      get() = _builder.getRevision()
      @JvmName("setRevision")
      set(value) {
        _builder.setRevision(value)
      }
    /**
     * <code>int64 revision;</code>
     */
    public fun clearRevision() {
      _builder.clearRevision()
    }

    /**
     * <code>optional string encryption_key_name;</code>
     */
    public var encryptionKeyName: kotlin.String
      /**
       * Reads "" both when unset and when set to "". After clearEncryptionKeyName(),
       * hasEncryptionKeyName() is false; after assigning "", it is true.
       */
      @JvmName("getEncryptionKeyName")
      get() = _builder.getEncryptionKeyName()
      @JvmName("setEncryptionKeyName")
      set(value) {
        _builder.setEncryptionKeyName(value)
      }
    /**
     * <code>optional string encryption_key_name;</code>
     */
    public fun clearEncryptionKeyName() {
      _builder.clearEncryptionKeyName()
    }
    /**
     * <code>optional string encryption_key_name;</code>
     * @return Whether the encryptionKeyName field is set.
     */
    public fun hasEncryptionKeyName(): kotlin.Boolean {
      return _builder.hasEncryptionKeyName()
    }
  }
}
