/*
 * Fills a file index entry (file id, revision and content hash) by forwarding property writes to
 * one wrapped FileSyncIndexEntryProto.Builder, with _build returning the finished message. The
 * result's type matches the entries list in FileSyncIndexProtoKt.Dsl.
 */
package galsaria

public object FileSyncIndexEntryProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncIndexEntryProto.Builder
  ) {
    public companion object {
      /**
       * A Dsl exists only around a builder handed in here; writes land in that builder directly.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncIndexEntryProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncIndexEntryProto = _builder.build()

    /**
     * <code>int64 file_id;</code>
     */
    public var fileId: kotlin.Long
      @JvmName("getFileId")
      get() = _builder.getFileId()
      @JvmName("setFileId")
      set(value) {
        _builder.setFileId(value)
      }
    /**
     * <code>int64 file_id;</code>
     */
    public fun clearFileId() {
      _builder.clearFileId()
    }

    /**
     * <code>int64 revision;</code>
     */
    public var revision: kotlin.Long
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
     * <code>string content_hash;</code>
     */
    public var contentHash: kotlin.String
      /**
       * Has no presence: reads "" until assigned, and clearContentHash() makes it "" again,
       * indistinguishable from an empty hash in the built message.
       */
      @JvmName("getContentHash")
      get() = _builder.getContentHash()
      @JvmName("setContentHash")
      set(value) {
        _builder.setContentHash(value)
      }
    /**
     * <code>string content_hash;</code>
     */
    public fun clearContentHash() {
      _builder.clearContentHash()
    }
  }
}
