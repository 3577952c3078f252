/*
 * Builds RecordingInfoProto messages through a Kotlin block: properties forward to the wrapped
 * builder, and _build turns its state into an immutable message. Only status tracks presence;
 * alreadyStarted, alreadyCompleted and recordingId read as false or 0 when unset.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.RecordingInfoProto]
 */
public object RecordingInfoProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.RecordingInfoProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.RecordingInfoProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.RecordingInfoProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.RecordingInfoProto = _builder.build()

    /**
     * status and statusValue view one field, and statusValue keeps a number with no named
     * constant; clearStatus makes hasStatus false, with both reading their zero value.
     */
    public var status: galsaria.CcRecorder.RecordingStatusProto
      @JvmName("getStatus")
      get() = _builder.getStatus()
      @JvmName("setStatus")
      set(value) {
        _builder.setStatus(value)
      }
    /**
     * Raw numeric value of the status field.
     */
    public var statusValue: kotlin.Int
      @JvmName("getStatusValue")
      get() = _builder.getStatusValue()
      @JvmName("setStatusValue")
      set(value) {
        _builder.setStatusValue(value)
      }
    public fun clearStatus() {
      _builder.clearStatus()
    }
    /**
     * @return Whether the status field is set.
     */
    public fun hasStatus(): kotlin.Boolean {
      return _builder.hasStatus()
    }

    /**
     * Independent booleans: nothing here stops alreadyStarted and alreadyCompleted from both being
     * true or both being false.
     */
    public var alreadyStarted: kotlin.Boolean
      @JvmName("getAlreadyStarted")
      get() = _builder.getAlreadyStarted()
      @JvmName("setAlreadyStarted")
      set(value) {
        _builder.setAlreadyStarted(value)
      }
    public fun clearAlreadyStarted() {
      _builder.clearAlreadyStarted()
    }

    public var alreadyCompleted: kotlin.Boolean
      @JvmName("getAlreadyCompleted")
      get() = _builder.getAlreadyCompleted()
      @JvmName("setAlreadyCompleted")
      set(value) {
        _builder.setAlreadyCompleted(value)
      }
    public fun clearAlreadyCompleted() {
      _builder.clearAlreadyCompleted()
    }

    /**
     * Without presence, a recordingId of 0 cannot be told from a missing one.
     */
    public var recordingId: kotlin.Long
      @JvmName("getRecordingId")
      get() = _builder.getRecordingId()
      @JvmName("setRecordingId")
      set(value) {
        _builder.setRecordingId(value)
      }
    public fun clearRecordingId() {
      _builder.clearRecordingId()
    }
  }
}
