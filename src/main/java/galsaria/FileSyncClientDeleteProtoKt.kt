/*
 * Builds CcRecorder.FileSyncClientDeleteProto messages from a Kotlin block.
 * fileSyncClientDeleteProto wraps a new builder in Dsl through _create, and the block writes
 * fields straight into that builder. _build then turns the builder into the message, so the
 * message exists only after the block returns.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncClientDeleteProto")
public inline fun fileSyncClientDeleteProto(block: FileSyncClientDeleteProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.FileSyncClientDeleteProto =
        FileSyncClientDeleteProtoKt.Dsl._create(CcRecorder.FileSyncClientDeleteProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.FileSyncClientDeleteProto`
 */
public object FileSyncClientDeleteProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.FileSyncClientDeleteProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.FileSyncClientDeleteProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.FileSyncClientDeleteProto = _builder.build()

      /**
       * baseRevision, like every Long field in this Dsl, has no has-check. clearBaseRevision puts
       * back 0, and a message holding 0 reads the same as one where the field was never assigned.
       */
      public var baseRevision: kotlin.Long
        @JvmName("getBaseRevision")
        get() = _builder.getBaseRevision()
        @JvmName("setBaseRevision")
        set(value) {
          _builder.setBaseRevision(value)
        }
      public fun clearBaseRevision() {
        _builder.clearBaseRevision()
      }

      /**
       * deletedAtMs accepts any Long; the Dsl passes it on without a range or sign check.
       */
      public var deletedAtMs: kotlin.Long
        @JvmName("getDeletedAtMs")
        get() = _builder.getDeletedAtMs()
        @JvmName("setDeletedAtMs")
        set(value) {
          _builder.setDeletedAtMs(value)
        }
      public fun clearDeletedAtMs() {
        _builder.clearDeletedAtMs()
      }

      public var fileId: kotlin.Long
        @JvmName("getFileId")
        get() = _builder.getFileId()
        @JvmName("setFileId")
        set(value) {
          _builder.setFileId(value)
        }
      public fun clearFileId() {
        _builder.clearFileId()
      }

      public var opId: kotlin.Long
        @JvmName("getOpId")
        get() = _builder.getOpId()
        @JvmName("setOpId")
        set(value) {
          _builder.setOpId(value)
        }
      public fun clearOpId() {
        _builder.clearOpId()
      }
    }
}
