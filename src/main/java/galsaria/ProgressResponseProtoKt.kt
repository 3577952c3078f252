/*
 * Builds ProgressResponseProto messages with a Kotlin block that writes straight through to the
 * wrapped builder until _build snapshots it. Both fields track presence, so a response can leave
 * status or uploadClosed out rather than carry a default.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.ProgressResponseProto]
 */
public object ProgressResponseProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.ProgressResponseProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.ProgressResponseProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.ProgressResponseProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.ProgressResponseProto = _builder.build()

    /**
     * status and statusValue share one field: setting either makes hasStatus true, and clearStatus
     * resets both and makes it false.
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
     * Because presence is tracked, uploadClosed = false still sets hasUploadClosed to true, which
     * an unset field would not.
     */
    public var uploadClosed: kotlin.Boolean
      @JvmName("getUploadClosed")
      get() = _builder.getUploadClosed()
      @JvmName("setUploadClosed")
      set(value) {
        _builder.setUploadClosed(value)
      }
    public fun clearUploadClosed() {
      _builder.clearUploadClosed()
    }
    /**
     * @return Whether the uploadClosed field is set.
     */
    public fun hasUploadClosed(): kotlin.Boolean {
      return _builder.hasUploadClosed()
    }
  }
}
