package galsaria

/**
 * Generated class from proto message galsaria.UploadStreamParamsProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object UploadStreamParamsProtoKt {
  /**
   * Wraps an UploadStreamParamsProto builder. Only deviceName and recognitionModeForAudio track
   * presence.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.UploadStreamParamsProto.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.UploadStreamParamsProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.UploadStreamParamsProto = _builder.build()

    /**
     * ```
     * The full filename not including the full path
     * ```
     */
    public var filename: kotlin.String
      @JvmName("getFilename")
      get() = _builder.getFilename()
      @JvmName("setFilename")
      set(value) {
        _builder.setFilename(value)
      }
    /**
     * ```
     * The full filename not including the full path
     * ```
     */
    public fun clearFilename() {
      _builder.clearFilename()
    }

    /**
     * ```
     * The type of file this is being sent
     * ```
     */
    public var fileType: CcRecorder.RecordingFileTypeProto
      /**
       * Setting fileType and setting fileTypeValue write the same field. Reading fileType gives
       * UNRECOGNIZED if the stored number has no constant.
       */
      @JvmName("getFileType")
      get() = _builder.getFileType()
      @JvmName("setFileType")
      set(value) {
        _builder.setFileType(value)
      }
    /**
     * ```
     * The type of file this is being sent
     * ```
     */
    public fun clearFileType() {
      _builder.clearFileType()
    }
    /**
     * ```
     * The type of file this is being sent
     * ```
     */
    public var fileTypeValue: kotlin.Int
      /**
       * This is the raw number behind fileType, so an unknown number can be stored and read back
       * unchanged.
       */
      @JvmName("getFileTypeValue")
      get() = _builder.getFileTypeValue()
      @JvmName("setFileTypeValue")
      set(value) {
        _builder.setFileTypeValue(value)
      }

    /**
     * There is no has method, so a recording id of 0 looks the same as no id.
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
     * ```
     * Time that the recording was made in UTC MS
     * ```
     */
    public var onDeviceStartTimeMs: kotlin.Long
      /**
       * Without presence, 0 here reads the same as never set.
       */
      @JvmName("getOnDeviceStartTimeMs")
      get() = _builder.getOnDeviceStartTimeMs()
      @JvmName("setOnDeviceStartTimeMs")
      set(value) {
        _builder.setOnDeviceStartTimeMs(value)
      }
    /**
     * ```
     * Time that the recording was made in UTC MS
     * ```
     */
    public fun clearOnDeviceStartTimeMs() {
      _builder.clearOnDeviceStartTimeMs()
    }

    /**
     * ```
     * Optional name of the device that made the recording
     * ```
     */
    public var deviceName: kotlin.String
      /**
       * Presence is tracked, so a name deliberately set to empty differs from no name. Check
       * hasDeviceName.
       */
      @JvmName("getDeviceName")
      get() = _builder.getDeviceName()
      @JvmName("setDeviceName")
      set(value) {
        _builder.setDeviceName(value)
      }
    /**
     * ```
     * Optional name of the device that made the recording
     * ```
     */
    public fun clearDeviceName() {
      _builder.clearDeviceName()
    }
    /**
     * ```
     * Optional name of the device that made the recording
     * ```
     *
     * @return Whether the deviceName field is set.
     */
    public fun hasDeviceName(): kotlin.Boolean {
      return _builder.hasDeviceName()
    }

    /**
     * This field has presence, so hasRecognitionModeForAudio tells a default mode from an unset
     * one.
     */
    public var recognitionModeForAudio: CcRecorder.RecognitionModeTypeProto
      @JvmName("getRecognitionModeForAudio")
      get() = _builder.getRecognitionModeForAudio()
      @JvmName("setRecognitionModeForAudio")
      set(value) {
        _builder.setRecognitionModeForAudio(value)
      }
    public fun clearRecognitionModeForAudio() {
      _builder.clearRecognitionModeForAudio()
    }
    /**
     * @return Whether the recognitionModeForAudio field is set.
     */
    public fun hasRecognitionModeForAudio(): kotlin.Boolean {
      return _builder.hasRecognitionModeForAudio()
    }
    /**
     * This is the raw number behind recognitionModeForAudio. Both properties write the same field.
     */
    public var recognitionModeForAudioValue: kotlin.Int
      @JvmName("getRecognitionModeForAudioValue")
      get() = _builder.getRecognitionModeForAudioValue()
      @JvmName("setRecognitionModeForAudioValue")
      set(value) {
        _builder.setRecognitionModeForAudioValue(value)
      }

  }
}
