/*
 * Wraps a FileSyncUpsertProto builder in a Kotlin builder block: each property forwards reads and
 * writes to the builder, and _build, reached through the published _create path, snapshots it into
 * a message. Unset scalar fields read back their default (0, empty string, false or empty bytes),
 * and encryptionKeyName is the one field here that tracks presence separately.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.FileSyncUpsertProto]
 */
public object FileSyncUpsertProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.FileSyncUpsertProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncUpsertProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncUpsertProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncUpsertProto = _builder.build()

    /**
     * Plain scalar with no has method, so an unset fileId and one set to 0 read the same.
     */
    public var fileId: kotlin.Long
      @JvmName("getFileId")
      get() = _builder.getFileId()
      @JvmName("setFileId")
      set(value) {
        _builder.setFileId(value)
      }
    /**
     * Resets to the default: after fileId = 42 and then clearFileId(), the getter returns 0.
     */
    public fun clearFileId() {
      _builder.clearFileId()
    }

    /**
     * String setters take non-null values only; for folderPath, name, slug and contentHash an
     * empty string cannot be told from unset.
     */
    public var folderPath: kotlin.String
      @JvmName("getFolderPath")
      get() = _builder.getFolderPath()
      @JvmName("setFolderPath")
      set(value) {
        _builder.setFolderPath(value)
      }
    public fun clearFolderPath() {
      _builder.clearFolderPath()
    }

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }

    public var slug: kotlin.String
      @JvmName("getSlug")
      get() = _builder.getSlug()
      @JvmName("setSlug")
      set(value) {
        _builder.setSlug(value)
      }
    public fun clearSlug() {
      _builder.clearSlug()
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

    public var modifiedAtMs: kotlin.Long
      @JvmName("getModifiedAtMs")
      get() = _builder.getModifiedAtMs()
      @JvmName("setModifiedAtMs")
      set(value) {
        _builder.setModifiedAtMs(value)
      }
    public fun clearModifiedAtMs() {
      _builder.clearModifiedAtMs()
    }

    public var sizeBytes: kotlin.Long
      @JvmName("getSizeBytes")
      get() = _builder.getSizeBytes()
      @JvmName("setSizeBytes")
      set(value) {
        _builder.setSizeBytes(value)
      }
    public fun clearSizeBytes() {
      _builder.clearSizeBytes()
    }

    public var contentHash: kotlin.String
      @JvmName("getContentHash")
      get() = _builder.getContentHash()
      @JvmName("setContentHash")
      set(value) {
        _builder.setContentHash(value)
      }
    public fun clearContentHash() {
      _builder.clearContentHash()
    }

    /**
     * Unlike the other strings here, this field tracks presence: after it is set to an empty
     * string, hasEncryptionKeyName is true even though the getter returns the same empty value as
     * when unset.
     */
    public var encryptionKeyName: kotlin.String
      @JvmName("getEncryptionKeyName")
      get() = _builder.getEncryptionKeyName()
      @JvmName("setEncryptionKeyName")
      set(value) {
        _builder.setEncryptionKeyName(value)
      }
    public fun clearEncryptionKeyName() {
      _builder.clearEncryptionKeyName()
    }
    /**
     * @return Whether the encryptionKeyName field is set.
     */
    public fun hasEncryptionKeyName(): kotlin.Boolean {
      return _builder.hasEncryptionKeyName()
    }

    /**
     * Raw bytes held as an immutable ByteString; when unset it reads as ByteString.EMPTY, with
     * size 0.
     */
    public var content: com.google.protobuf.ByteString
      @JvmName("getContent")
      get() = _builder.getContent()
      @JvmName("setContent")
      set(value) {
        _builder.setContent(value)
      }
    public fun clearContent() {
      _builder.clearContent()
    }

    /**
     * Boolean with no presence, so false and unset cannot be told apart, and clearMetaOnly has the
     * same effect as metaOnly = false.
     */
    public var metaOnly: kotlin.Boolean
      @JvmName("getMetaOnly")
      get() = _builder.getMetaOnly()
      @JvmName("setMetaOnly")
      set(value) {
        _builder.setMetaOnly(value)
      }
    public fun clearMetaOnly() {
      _builder.clearMetaOnly()
    }
  }
}
