/*
 * Fills ProgressProto messages through a Kotlin block: every property reads or writes the wrapped
 * builder, and _build copies its state into an immutable message. Of the six fields, only
 * recordingStopTime tracks presence; the rest read as 0 or false when unset.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.ProgressProto]
 */
public object ProgressProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.ProgressProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.ProgressProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.ProgressProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.ProgressProto = _builder.build()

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
     * uploadedSize and fileSize are independent longs; nothing here keeps uploadedSize at or below
     * fileSize.
     */
    public var uploadedSize: kotlin.Long
      @JvmName("getUploadedSize")
      get() = _builder.getUploadedSize()
      @JvmName("setUploadedSize")
      set(value) {
        _builder.setUploadedSize(value)
      }
    public fun clearUploadedSize() {
      _builder.clearUploadedSize()
    }

    public var fileSize: kotlin.Long
      @JvmName("getFileSize")
      get() = _builder.getFileSize()
      @JvmName("setFileSize")
      set(value) {
        _builder.setFileSize(value)
      }
    public fun clearFileSize() {
      _builder.clearFileSize()
    }

    /**
     * The name starts with has, but this is a plain boolean field with getHasVideo and
     * setHasVideo, not a presence check.
     */
    public var hasVideo: kotlin.Boolean
      @JvmName("getHasVideo")
      get() = _builder.getHasVideo()
      @JvmName("setHasVideo")
      set(value) {
        _builder.setHasVideo(value)
      }
    public fun clearHasVideo() {
      _builder.clearHasVideo()
    }

    /**
     * No presence: a duration of 0 and no duration read alike, unlike recordingStopTime below.
     */
    public var durationMs: kotlin.Long
      @JvmName("getDurationMs")
      get() = _builder.getDurationMs()
      @JvmName("setDurationMs")
      set(value) {
        _builder.setDurationMs(value)
      }
    public fun clearDurationMs() {
      _builder.clearDurationMs()
    }

    /**
     * hasRecordingStopTime separates unset from an explicit 0, and clearRecordingStopTime makes it
     * false again.
     */
    public var recordingStopTime: kotlin.Long
      @JvmName("getRecordingStopTime")
      get() = _builder.getRecordingStopTime()
      @JvmName("setRecordingStopTime")
      set(value) {
        _builder.setRecordingStopTime(value)
      }
    public fun clearRecordingStopTime() {
      _builder.clearRecordingStopTime()
    }
    /**
     * @return Whether the recordingStopTime field is set.
     */
    public fun hasRecordingStopTime(): kotlin.Boolean {
      return _builder.hasRecordingStopTime()
    }
  }
}
