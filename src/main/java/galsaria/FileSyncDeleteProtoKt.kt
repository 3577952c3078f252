/*
 * Gives Kotlin block syntax for the delete message, which holds a file id and a revision. The
 * top-level function and copy both wrap a builder in Dsl, run the block, and call _build(). The
 * properties pass reads and writes straight to that builder. Neither field has a has-check, so an
 * unassigned id or revision reads back as the field's default.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileSyncDeleteProto")
public inline fun fileSyncDeleteProto(block: galsaria.FileSyncDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncDeleteProto =
  galsaria.FileSyncDeleteProtoKt.Dsl._create(galsaria.CcRecorder.FileSyncDeleteProto.newBuilder()).apply { block() }._build()
public object FileSyncDeleteProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncDeleteProto.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncDeleteProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncDeleteProto = _builder.build()

    /**
     * Changing fileId in a copy produces a delete for another file that keeps the receiver's
     * revision.
     */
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
/**
 * For example, existing.copy { revision = existing.revision + 1 } returns a new message with the
 * same fileId and the next revision, and existing is left unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun galsaria.CcRecorder.FileSyncDeleteProto.copy(block: `galsaria`.FileSyncDeleteProtoKt.Dsl.() -> kotlin.Unit): galsaria.CcRecorder.FileSyncDeleteProto =
  `galsaria`.FileSyncDeleteProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
