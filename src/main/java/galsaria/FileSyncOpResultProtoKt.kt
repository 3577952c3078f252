/*
 * Fills an operation result (op id, status enum, message text, file id and revision) through
 * properties that forward to one wrapped FileSyncOpResultProto.Builder, with _build producing the
 * message. The status field can be reached two ways that share the same stored number: status as
 * an enum constant and statusValue as its raw int.
 */
package galsaria

public object FileSyncOpResultProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncOpResultProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncOpResultProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncOpResultProto = _builder.build()

    /**
     * <code>int64 op_id;</code>
     */
    public var opId: kotlin.Long
      @JvmName("getOpId")
      get() = _builder.getOpId()
      @JvmName("setOpId")
      set(value) {
        _builder.setOpId(value)
      }
    /**
     * <code>int64 op_id;</code>
     */
    public fun clearOpId() {
      _builder.clearOpId()
    }

    /**
     * <code>.galsaria.FileSyncOpStatusProto status;</code>
     */
    public var status: galsaria.CcRecorder.FileSyncOpStatusProto
      /**
       * A stored number with no matching constant reads back as UNRECOGNIZED here, while
       * statusValue still returns that number.
       */
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        // Assigning UNRECOGNIZED throws IllegalArgumentException because that constant has no
        // number; use statusValue to store an unknown one.
        _builder.setStatus(value)
      }
    /**
     * <code>.galsaria.FileSyncOpStatusProto status;</code>
     */
    public var statusValue: kotlin.Int
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        // Writes the raw number without checking it against the enum. After statusValue = n,
        // status returns the constant numbered n, or UNRECOGNIZED if none exists.
        _builder.setStatusValue(value)
      }
    /**
     * <code>.galsaria.FileSyncOpStatusProto status;</code>
     */
    public fun clearStatus() {
      // Resets the shared number to 0, which affects both status and statusValue.
      _builder.clearStatus()
    }

    /**
     * <code>string message;</code>
     */
    public var message: kotlin.String
      @JvmName("getMessage")
      get() = _builder.getMessage()
      @JvmName("setMessage")
      set(value) {
        _builder.setMessage(value)
      }
    /**
     * <code>string message;</code>
     */
    public fun clearMessage() {
      _builder.clearMessage()
    }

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
       * Reads 0 until assigned; there is no has check, so 0 cannot be told apart from unset.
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
  }
}
