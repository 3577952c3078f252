/*
 * Fills a negative acknowledgement, holding a file id and a reason string, by writing straight
 * into one wrapped FileSyncNackProto.Builder; _build returns the message.
 */
package galsaria

public object FileSyncNackProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncNackProto.Builder
  ) {
    public companion object {
      /**
       * The only entry point to a Dsl; no copy of the builder is taken.
       */
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncNackProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncNackProto = _builder.build()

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
     * <code>string reason;</code>
     */
    public var reason: kotlin.String
      /**
       * Reads "" until assigned; clearReason() restores "", so an empty reason and a cleared one
       * build the same message.
       */
      @JvmName("getReason")
      get() = _builder.getReason()
      @JvmName("setReason")
      set(value) {
        _builder.setReason(value)
      }
    /**
     * <code>string reason;</code>
     */
    public fun clearReason() {
      _builder.clearReason()
    }
  }
}
