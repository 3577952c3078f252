/*
 * Supplies Kotlin block syntax for the file-upsert message. The message carries the file's
 * identity (op id, file id, folder path, name), the base revision it was edited from, its bytes,
 * and metadata: modification time in milliseconds, size, content hash, a meta-only flag and an
 * optional encryption key name. The builder function and copy both go through Dsl over a single
 * builder, and _build() produces the immutable message. Nothing here derives sizeBytes or
 * contentHash from content; each field is stored exactly as assigned, so keeping them consistent
 * with the bytes is up to the caller.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncClientUpsertProto")
public inline fun fileSyncClientUpsertProto(block: galsaria.FileSyncClientUpsertProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientUpsertProto =
  galsaria.FileSyncClientUpsertProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncClientUpsertProto.newBuilder()).apply { block() }._build()
public object FileSyncClientUpsertProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncClientUpsertProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncClientUpsertProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncClientUpsertProto = _builder.build()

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

    /**
     * The file is identified by fileId together with folderPath and name. This code does not
     * cross-check them against each other.
     */
    public var fileId: kotlin.Long
      @JvmName("getFileId")
      get() = _builder.getFileId()
      @JvmName("setFileId")
      set(value) {
        _builder.setFileId(value)
      }
    public fun clearFileId() {
      _builder.clearFileId()
    }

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

    /**
     * Stored as given, with no comparison against any other revision field here.
     */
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
     * This takes an immutable ByteString. To turn a byte array into one, use
     * ByteString.copyFrom(bytes); later changes to that array then cannot alter the stored
     * content.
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
     * The unit comes only from the field name, and the value is stored unchanged. For example,
     * 1500 stands for 1.5 seconds if callers follow the Ms suffix.
     */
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

    /**
     * Setting content to 10 bytes does not set this to 10; it keeps whatever was last assigned or
     * its default.
     */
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
     * Nothing here links metaOnly to content. Setting it to true leaves any assigned content in
     * the message.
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

    /**
     * This is the only field in this message with a has-check. See hasEncryptionKeyName() below.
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
  }
}
/**
 * For example, msg.copy { metaOnly = true } returns a message with the same content, hash and size
 * as msg, because untouched fields carry over from toBuilder().
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncClientUpsertProto.copy(block: `galsaria`.FileSyncClientUpsertProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncClientUpsertProto =
  `galsaria`.FileSyncClientUpsertProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
