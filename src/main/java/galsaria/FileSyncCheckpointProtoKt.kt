/*
 * Builds CcRecorder.FileSyncCheckpointProto messages from a Kotlin block. fileSyncCheckpointProto
 * wraps a new builder in Dsl, runs the block and returns the built message. Fields the block
 * leaves alone keep their defaults, false and 0.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncCheckpointProto")
public inline fun fileSyncCheckpointProto(block: FileSyncCheckpointProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.FileSyncCheckpointProto =
        FileSyncCheckpointProtoKt.Dsl._create(CcRecorder.FileSyncCheckpointProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.FileSyncCheckpointProto`
 */
public object FileSyncCheckpointProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.FileSyncCheckpointProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.FileSyncCheckpointProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.FileSyncCheckpointProto = _builder.build()

      /**
       * Neither initialSyncComplete nor revision has a has-check, so a cleared field reads false
       * or 0, just like one that was never set.
       */
      public var initialSyncComplete: kotlin.Boolean
        @JvmName("getInitialSyncComplete")
        get() = _builder.getInitialSyncComplete()
        @JvmName("setInitialSyncComplete")
        set(value) {
          _builder.setInitialSyncComplete(value)
        }
      public fun clearInitialSyncComplete() {
        _builder.clearInitialSyncComplete()
      }

      /**
       * If a block assigns revision twice, only the last value is kept, since each set writes
       * straight to the builder.
       */
      public var revision: kotlin.Long
        @JvmName("getRevision")
        get() = _builder.getRevision()
        @JvmName("setRevision")
        set(value) {
          _builder.setRevision(value)
        }
      public fun clearRevision() {
        _builder.clearRevision()
      }
    }
}
