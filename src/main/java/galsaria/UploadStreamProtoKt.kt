package galsaria

/**
 * Generated class from proto message galsaria.UploadStreamProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object UploadStreamProtoKt {
  /**
   * Wraps an UploadStreamProto builder. Every field here tracks presence, so each has method tells
   * an explicit default apart from unset.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.UploadStreamProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.UploadStreamProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * The built message is a snapshot. Later writes through this Dsl do not reach it.
     */
    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.UploadStreamProto = _builder.build()

    /**
     * Declared as an extension on Dsl, so it resolves only where a Dsl receiver is in scope.
     */
    public val UploadStreamProtoKt.Dsl.initialOrNull: CcRecorder.UploadStreamParamsProto?
      get() = UploadStreamProtoKtKt.getInitialOrNull(_builder)
    /**
     * ```
     * The initial data packet; contains metadata and session parameters
     * ```
     */
     public var initial: CcRecorder.UploadStreamParamsProto
      /**
       * When unset this returns a default params message, not null. Check hasInitial before
       * relying on its fields.
       */
      @JvmName("getInitial")
      get() = _builder.getInitial()
      @JvmName("setInitial")
      set(value) {
        _builder.setInitial(value)
      }
    /**
     * ```
     * The initial data packet; contains metadata and session parameters
     * ```
     */
    public fun clearInitial() {
      _builder.clearInitial()
    }
    /**
     * ```
     * The initial data packet; contains metadata and session parameters
     * ```
     *
     * @return Whether the initial field is set.
     */
    public fun hasInitial(): kotlin.Boolean {
      return _builder.hasInitial()
    }

    /**
     * ```
     * Content
     * ```
     */
    public var data: com.google.protobuf.ByteString
      /**
       * Reads as an empty ByteString when unset. hasData tells an empty chunk apart from no chunk.
       */
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }
    /**
     * ```
     * Content
     * ```
     */
    public fun clearData() {
      _builder.clearData()
    }
    /**
     * ```
     * Content
     * ```
     *
     * @return Whether the data field is set.
     */
    public fun hasData(): kotlin.Boolean {
      return _builder.hasData()
    }

    /**
     * ```
     * If this is the end of the stream, the number of frames/data messages sent.
     * ```
     */
    public var frameCount: kotlin.Int
      /**
       * Because presence is tracked, a count of 0 can be sent and told apart from no count.
       */
      @JvmName("getFrameCount")
      get() = _builder.getFrameCount()
      @JvmName("setFrameCount")
      set(value) {
        _builder.setFrameCount(value)
      }
    /**
     * ```
     * If this is the end of the stream, the number of frames/data messages sent.
     * ```
     */
    public fun clearFrameCount() {
      _builder.clearFrameCount()
    }
    /**
     * ```
     * If this is the end of the stream, the number of frames/data messages sent.
     * ```
     *
     * @return Whether the frameCount field is set.
     */
    public fun hasFrameCount(): kotlin.Boolean {
      return _builder.hasFrameCount()
    }

    /**
     * ```
     * Clients current position.
     * ```
     */
    public var position: kotlin.Long
      /**
       * 0 here may be a real position. Use hasPosition to know it was sent.
       */
      @JvmName("getPosition")
      get() = _builder.getPosition()
      @JvmName("setPosition")
      set(value) {
        _builder.setPosition(value)
      }
    /**
     * ```
     * Clients current position.
     * ```
     */
    public fun clearPosition() {
      _builder.clearPosition()
    }
    /**
     * ```
     * Clients current position.
     * ```
     *
     * @return Whether the position field is set.
     */
    public fun hasPosition(): kotlin.Boolean {
      return _builder.hasPosition()
    }

    /**
     * ```
     * File is completed.
     * ```
     */
    public var complete: kotlin.Boolean
      /**
       * False may be an explicit value or unset. hasComplete separates the two.
       */
      @JvmName("getComplete")
      get() = _builder.getComplete()
      @JvmName("setComplete")
      set(value) {
        _builder.setComplete(value)
      }
    /**
     * ```
     * File is completed.
     * ```
     */
    public fun clearComplete() {
      _builder.clearComplete()
    }
    /**
     * ```
     * File is completed.
     * ```
     *
     * @return Whether the complete field is set.
     */
    public fun hasComplete(): kotlin.Boolean {
      return _builder.hasComplete()
    }

    /**
     * ```
     * When the data began to be sent
     * ```
     */
    public var sendTimestampMs: kotlin.Long
      /**
       * Reads 0 when unset. hasSendTimestampMs shows whether a time was given.
       */
      @JvmName("getSendTimestampMs")
      get() = _builder.getSendTimestampMs()
      @JvmName("setSendTimestampMs")
      set(value) {
        _builder.setSendTimestampMs(value)
      }
    /**
     * ```
     * When the data began to be sent
     * ```
     */
    public fun clearSendTimestampMs() {
      _builder.clearSendTimestampMs()
    }
    /**
     * ```
     * When the data began to be sent
     * ```
     *
     * @return Whether the sendTimestampMs field is set.
     */
    public fun hasSendTimestampMs(): kotlin.Boolean {
      return _builder.hasSendTimestampMs()
    }

  }
}
