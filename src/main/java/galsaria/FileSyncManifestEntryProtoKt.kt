/*
 * Fills a manifest entry that carries a file id, revision and content hash. Each property reads or
 * writes one wrapped FileSyncManifestEntryProto.Builder, and _build returns the message, whose
 * type matches the element type of the manifest list in FileSyncHelloProtoKt.Dsl.
 */
package galsaria

public object FileSyncManifestEntryProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncManifestEntryProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncManifestEntryProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the builder's state at the time of the call, so an entry built before later
     * writes keeps the old values.
     */
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncManifestEntryProto = _builder.build()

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
      /**
       * Reads 0 until assigned; clearRevision() and revision = 0 leave the builder identical,
       * since the field has no presence.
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
     * <code>string content_hash;</code>
     */
    public var contentHash: kotlin.String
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
