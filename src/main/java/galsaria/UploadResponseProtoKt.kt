/*
 * Builds UploadResponseProto values through a DSL that holds one builder and forwards each
 * property read, write and clear to it. _build makes an immutable message from whatever the
 * builder holds when it is called.
 */
package galsaria

/**
 * Generated class from proto message galsaria.UploadResponseProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object UploadResponseProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.UploadResponseProto.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.UploadResponseProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * _build reads the live builder, so calling it, changing completed, then calling it again
     * gives two messages that differ only in completed.
     */
    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.UploadResponseProto = _builder.build()

    /**
     * ```
     * The confirmed position
     * ```
     */
    public var confirmedPosition: kotlin.Long
      @JvmName("getConfirmedPosition")
      get() = _builder.getConfirmedPosition()
      @JvmName("setConfirmedPosition")
      set(value) {
        _builder.setConfirmedPosition(value)
      }
    /**
     * ```
     * The confirmed position
     * ```
     */
    public fun clearConfirmedPosition() {
      // With no has method, a cleared confirmedPosition reads 0L and is the same as an explicit
      // confirmed position of 0.
      _builder.clearConfirmedPosition()
    }

    public var sendTimestampMs: kotlin.Long
      @JvmName("getSendTimestampMs")
      get() = _builder.getSendTimestampMs()
      @JvmName("setSendTimestampMs")
      set(value) {
        _builder.setSendTimestampMs(value)
      }
    public fun clearSendTimestampMs() {
      _builder.clearSendTimestampMs()
    }

    /**
     * ```
     * If the file is completed
     * ```
     */
    public var completed: kotlin.Boolean
      @JvmName("getCompleted")
      get() = _builder.getCompleted()
      @JvmName("setCompleted")
      set(value) {
        _builder.setCompleted(value)
      }
    /**
     * ```
     * If the file is completed
     * ```
     */
    public fun clearCompleted() {
      _builder.clearCompleted()
    }

  }
}
