/*
 * Builds and copies CcRecorder.ClientInfoProto messages with a Kotlin block. clientInfoProto
 * starts from a new builder, while copy starts from toBuilder() of an existing message, so fields
 * the block leaves alone keep that message's values and the source message stays unchanged. Both
 * run the block on Dsl and finish with _build.
 */
package galsaria

@kotlin.jvm.JvmName("-initializeclientInfoProto")
public inline fun clientInfoProto(block: ClientInfoProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.ClientInfoProto =
        ClientInfoProtoKt.Dsl._create(CcRecorder.ClientInfoProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.ClientInfoProto`
 */
public object ClientInfoProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.ClientInfoProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.ClientInfoProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.ClientInfoProto = _builder.build()

      public var instanceName: kotlin.String
        @JvmName("getInstanceName")
        get() = _builder.getInstanceName()
        @JvmName("setInstanceName")
        set(value) {
          _builder.setInstanceName(value)
        }
      public fun clearInstanceName() {
        _builder.clearInstanceName()
      }

      public var version: CcRecorder.VersionInfoProto
        @JvmName("getVersion")
        get() = _builder.getVersion()
        @JvmName("setVersion")
        set(value) {
          _builder.setVersion(value)
        }
      public fun clearVersion() {
        _builder.clearVersion()
      }
      /**
       * @return Whether the version field is set.
       */
      public fun hasVersion(): kotlin.Boolean {
        return _builder.hasVersion()
      }
      /**
       * Delegates to the top-level versionOrNull extension, which the builder satisfies because it
       * is a ClientInfoProtoOrBuilder.
       */
      public val ClientInfoProtoKt.Dsl.versionOrNull: CcRecorder.VersionInfoProto?
        get() = _builder.versionOrNull
    }
}
public inline fun CcRecorder.ClientInfoProto.copy(block: ClientInfoProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.ClientInfoProto =
  ClientInfoProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * When hasVersion is false, getVersion would yield the default VersionInfoProto, so this returns
 * null instead and lets callers tell an unset version from an empty one.
 */
public val CcRecorder.ClientInfoProtoOrBuilder.versionOrNull: CcRecorder.VersionInfoProto?
  get() = if (hasVersion()) getVersion() else null
