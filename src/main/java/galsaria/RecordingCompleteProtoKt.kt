/*
 * Builds RecordingCompleteProto messages through a Kotlin block whose two long properties forward
 * to the wrapped builder; _build snapshots its state. Neither field has a has method, so 0 and
 * unset read the same for both.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.RecordingCompleteProto]
 */
public object RecordingCompleteProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.RecordingCompleteProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.RecordingCompleteProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.RecordingCompleteProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.RecordingCompleteProto = _builder.build()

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

    /**
     * Clearing resets it to 0, the same value an unset field returns, so a reader cannot tell
     * whether a stop time of 0 was sent.
     */
    public var onDeviceStopTimeMs: kotlin.Long
      @JvmName("getOnDeviceStopTimeMs")
      get() = _builder.getOnDeviceStopTimeMs()
      @JvmName("setOnDeviceStopTimeMs")
      set(value) {
        _builder.setOnDeviceStopTimeMs(value)
      }
    public fun clearOnDeviceStopTimeMs() {
      _builder.clearOnDeviceStopTimeMs()
    }
  }
}
