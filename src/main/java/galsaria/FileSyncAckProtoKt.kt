/*
 * Builds CcRecorder.FileSyncAckProto messages from a Kotlin block. fileSyncAckProto creates a
 * fresh builder, Dsl._create wraps it, the block assigns fields through Dsl, and _build returns
 * the message.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncAckProto")
public inline fun fileSyncAckProto(block: FileSyncAckProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.FileSyncAckProto =
        FileSyncAckProtoKt.Dsl._create(CcRecorder.FileSyncAckProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.FileSyncAckProto`
 */
public object FileSyncAckProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.FileSyncAckProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.FileSyncAckProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.FileSyncAckProto = _builder.build()

      /**
       * appliedRevision has no presence check, so clearAppliedRevision and an assignment of 0 give
       * the same message, which reads 0 either way.
       */
      public var appliedRevision: kotlin.Long
        @JvmName("getAppliedRevision")
        get() = _builder.getAppliedRevision()
        @JvmName("setAppliedRevision")
        set(value) {
          _builder.setAppliedRevision(value)
        }
      public fun clearAppliedRevision() {
        _builder.clearAppliedRevision()
      }
    }
}
