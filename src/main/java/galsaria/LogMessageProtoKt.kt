/*
 * Builds LogMessageProto messages through a Kotlin block whose properties forward straight to the
 * wrapped builder; _build snapshots it. Both recording ids carry presence, so a reader can tell an
 * id left unset from an id of 0, while level, facility, text and timestamp fall back to defaults
 * when unset.
 */
package galsaria

import com.google.protobuf.kotlin.ProtoDslMarker

/**
 * Dsl of [galsaria.CcRecorder.LogMessageProto]
 */
public object LogMessageProtoKt {
  /**
   * Dsl of [galsaria.CcRecorder.LogMessageProto]
   */
  @ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.LogMessageProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.LogMessageProto.Builder): Dsl = Dsl(builder)
    }

    @PublishedApi
    internal fun _build(): galsaria.CcRecorder.LogMessageProto = _builder.build()

    /**
     * Presence-tracked: hasRecordingId turns true on any assignment, including 0, and false again
     * after clearRecordingId.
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
    /**
     * @return Whether the recordingId field is set.
     */
    public fun hasRecordingId(): kotlin.Boolean {
      return _builder.hasRecordingId()
    }

    public var recordingFileId: kotlin.Long
      @JvmName("getRecordingFileId")
      get() = _builder.getRecordingFileId()
      @JvmName("setRecordingFileId")
      set(value) {
        _builder.setRecordingFileId(value)
      }
    public fun clearRecordingFileId() {
      _builder.clearRecordingFileId()
    }
    /**
     * @return Whether the recordingFileId field is set.
     */
    public fun hasRecordingFileId(): kotlin.Boolean {
      return _builder.hasRecordingFileId()
    }

    /**
     * level and levelValue are two views of one field: assigning either changes what the other
     * reads, and levelValue can carry a number that has no named constant.
     */
    public var level: galsaria.CcRecorder.LogLevelProto
      @JvmName("getLevel")
      get() = _builder.getLevel()
      @JvmName("setLevel")
      set(value) {
        _builder.setLevel(value)
      }
    /**
     * Raw numeric value of the level field.
     */
    public var levelValue: kotlin.Int
      @JvmName("getLevelValue")
      get() = _builder.getLevelValue()
      @JvmName("setLevelValue")
      set(value) {
        _builder.setLevelValue(value)
      }
    /**
     * Clears the shared field, so level returns the enum's zero-numbered constant and levelValue
     * returns 0.
     */
    public fun clearLevel() {
      _builder.clearLevel()
    }

    public var facility: kotlin.String
      @JvmName("getFacility")
      get() = _builder.getFacility()
      @JvmName("setFacility")
      set(value) {
        _builder.setFacility(value)
      }
    public fun clearFacility() {
      _builder.clearFacility()
    }

    public var text: kotlin.String
      @JvmName("getText")
      get() = _builder.getText()
      @JvmName("setText")
      set(value) {
        _builder.setText(value)
      }
    public fun clearText() {
      _builder.clearText()
    }

    /**
     * Stored as a string rather than a number, so parsing or ordering it is left to whoever reads
     * the message.
     */
    public var timestamp: kotlin.String
      @JvmName("getTimestamp")
      get() = _builder.getTimestamp()
      @JvmName("setTimestamp")
      set(value) {
        _builder.setTimestamp(value)
      }
    public fun clearTimestamp() {
      _builder.clearTimestamp()
    }
  }
}
