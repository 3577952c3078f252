/*
 * Wraps a VersionInfoProto builder in a Kotlin DSL with three string fields, buildNumber, os and
 * buildDate. Each field's getter, setter and clear function delegate directly to the builder, and
 * _build returns the immutable message. None of these fields offers a presence check.
 */
package galsaria

public object VersionInfoProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.VersionInfoProto.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.VersionInfoProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.VersionInfoProto = _builder.build()

    /**
     * Accepts only non-null strings because of the Kotlin type; clearBuildNumber restores the
     * field's default.
     */
    public var buildNumber: kotlin.String
      @JvmName("getBuildNumber")
      get() = _builder.getBuildNumber()
      @JvmName("setBuildNumber")
      set(value) {
        _builder.setBuildNumber(value)
      }
    public fun clearBuildNumber() {
      _builder.clearBuildNumber()
    }

    public var os: kotlin.String
      @JvmName("getOs")
      get() = _builder.getOs()
      @JvmName("setOs")
      set(value) {
        _builder.setOs(value)
      }
    public fun clearOs() {
      _builder.clearOs()
    }

    public var buildDate: kotlin.String
      @JvmName("getBuildDate")
      get() = _builder.getBuildDate()
      @JvmName("setBuildDate")
      set(value) {
        _builder.setBuildDate(value)
      }
    /**
     * Resets buildDate to its default without touching the other two fields.
     */
    public fun clearBuildDate() {
      _builder.clearBuildDate()
    }
  }
}
