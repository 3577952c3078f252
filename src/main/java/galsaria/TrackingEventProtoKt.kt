/*
 * Exposes a TrackingEventProto builder as a DSL: each property getter and setter forwards to the
 * wrapped builder, the clear methods reset a field to its default, and _build turns the fields set
 * so far into the message.
 */
package galsaria

/**
 * An event to be sent to the server.
 *
 * Generated class from proto message galsaria.TrackingEventProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object TrackingEventProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.TrackingEventProto.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.TrackingEventProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.TrackingEventProto = _builder.build()

    /**
     * timestamp is a plain string without presence, so after clearTimestamp it reads back as an
     * empty string, the same as an explicit empty value.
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

    public var event: kotlin.String
      @JvmName("getEvent")
      get() = _builder.getEvent()
      @JvmName("setEvent")
      set(value) {
        _builder.setEvent(value)
      }
    public fun clearEvent() {
      _builder.clearEvent()
    }

    /**
     * Unlike timestamp and event, propsJson tracks presence: after propsJson = "" hasPropsJson
     * returns true, and after clearPropsJson it returns false, though both read back an empty
     * string.
     */
    public var propsJson: kotlin.String
      @JvmName("getPropsJson")
      get() = _builder.getPropsJson()
      @JvmName("setPropsJson")
      set(value) {
        _builder.setPropsJson(value)
      }
    public fun clearPropsJson() {
      _builder.clearPropsJson()
    }
    /**
     * @return Whether the propsJson field is set.
     */
    public fun hasPropsJson(): kotlin.Boolean {
      return _builder.hasPropsJson()
    }

  }
}
