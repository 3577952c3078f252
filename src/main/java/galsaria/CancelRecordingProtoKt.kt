/*
 * Builds CcRecorder.CancelRecordingProto messages from a Kotlin block. cancelRecordingProto starts
 * a fresh builder, wraps it in Dsl through _create, runs the block against it and returns the
 * message from _build. Each Dsl property reads and writes the wrapped builder directly, so a later
 * assignment in the same block overwrites an earlier one.
 */
package galsaria

@kotlin.jvm.JvmName("-initializecancelRecordingProto")
public inline fun cancelRecordingProto(block: CancelRecordingProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.CancelRecordingProto =
        CancelRecordingProtoKt.Dsl._create(CcRecorder.CancelRecordingProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.CancelRecordingProto`
 */
public object CancelRecordingProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.CancelRecordingProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.CancelRecordingProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.CancelRecordingProto = _builder.build()

      public var reason: kotlin.String
        @JvmName("getReason")
        get() = _builder.getReason()
        @JvmName("setReason")
        set(value) {
          _builder.setReason(value)
        }
      public fun clearReason() {
        _builder.clearReason()
      }
      /**
       * @return Whether the reason field is set.
       */
      public fun hasReason(): kotlin.Boolean {
        return _builder.hasReason()
      }

      /**
       * the ID of the recording
       */
      public var recordingId: kotlin.Long
        @JvmName("getRecordingId")
        get() = _builder.getRecordingId()
        @JvmName("setRecordingId")
        set(value) {
          _builder.setRecordingId(value)
        }
      /**
       * recordingId has no has-check: clearing it restores 0, which reads the same as a field that
       * was never assigned.
       */
      public fun clearRecordingId() {
        _builder.clearRecordingId()
      }
    }
}
