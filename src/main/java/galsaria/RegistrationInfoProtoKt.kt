/*
 * Wraps a RegistrationInfoProto builder in a Kotlin DSL whose properties read and write that
 * builder directly, so each assignment takes effect at once and _build turns the builder's current
 * state into an immutable message.
 */
package galsaria

/**
 * The registration info for this tracker.
 *
 * Generated class from proto message galsaria.RegistrationInfoProto.
 *
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object RegistrationInfoProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.RegistrationInfoProto.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.RegistrationInfoProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.RegistrationInfoProto = _builder.build()

    public var ok: kotlin.Boolean
      @JvmName("getOk")
      get() = _builder.getOk()
      @JvmName("setOk")
      set(value) {
        _builder.setOk(value)
      }
    /**
     * Since ok has no has method, clearing it and setting it to false leave the same state, and
     * both read back false.
     */
    public fun clearOk() {
      _builder.clearOk()
    }

    /**
     * The session data JSON with subscribed sections.
     */
    public var sessionDataJson: kotlin.String
      @JvmName("getSessionDataJson")
      get() = _builder.getSessionDataJson()
      @JvmName("setSessionDataJson")
      set(value) {
        _builder.setSessionDataJson(value)
      }
    /**
     * The session data JSON with subscribed sections.
     */
    public fun clearSessionDataJson() {
      _builder.clearSessionDataJson()
    }

  }
}
