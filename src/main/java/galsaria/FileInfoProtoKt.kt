/*
 * Builds and copies CcRecorder.FileInfoProto messages from a Kotlin block. fileInfoProto starts
 * from an empty builder, and copy starts from toBuilder() of an existing message, so copy keeps
 * every field the block leaves alone. Both hand the builder to Dsl through _create and finish with
 * _build. Each property forwards to the builder, and each clear function restores that field's
 * default.
 */
package galsaria

@kotlin.jvm.JvmName("-initializefileInfoProto")
public inline fun fileInfoProto(block: FileInfoProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.FileInfoProto =
        FileInfoProtoKt.Dsl._create(CcRecorder.FileInfoProto.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `galsaria.FileInfoProto`
 */
public object FileInfoProtoKt {
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
      private val _builder: CcRecorder.FileInfoProto.Builder
    ) {
      public companion object {
        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _create(builder: CcRecorder.FileInfoProto.Builder): Dsl = Dsl(builder)
      }

      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _build(): CcRecorder.FileInfoProto = _builder.build()

      /**
       * errorDetail tracks presence, so hasErrorDetail separates an explicitly assigned empty
       * string from an unset one.
       */
      public var errorDetail: kotlin.String
        @JvmName("getErrorDetail")
        get() = _builder.getErrorDetail()
        @JvmName("setErrorDetail")
        set(value) {
          _builder.setErrorDetail(value)
        }
      public fun clearErrorDetail() {
        _builder.clearErrorDetail()
      }
      /**
       * @return Whether the errorDetail field is set.
       */
      public fun hasErrorDetail(): kotlin.Boolean {
        return _builder.hasErrorDetail()
      }

      /**
       * errorReason and errorReasonValue read and write the same field. The enum view maps numbers
       * that have no constant to UNRECOGNIZED, and assigning UNRECOGNIZED here throws
       * IllegalArgumentException, whereas errorReasonValue stores any Int as given.
       */
      public var errorReason: CcRecorder.UploadErrorReasonProto
        @JvmName("getErrorReason")
        get() = _builder.getErrorReason()
        @JvmName("setErrorReason")
        set(value) {
          _builder.setErrorReason(value)
        }
      public fun clearErrorReason() {
        _builder.clearErrorReason()
      }
      /**
       * @return Whether the errorReason field is set.
       */
      public fun hasErrorReason(): kotlin.Boolean {
        return _builder.hasErrorReason()
      }
      public var errorReasonValue: kotlin.Int
        @JvmName("getErrorReasonValue")
        get() = _builder.getErrorReasonValue()
        @JvmName("setErrorReasonValue")
        set(value) {
          _builder.setErrorReasonValue(value)
        }

      /**
       * fileSize and filename have no has-check, so 0 and the empty string cannot be told apart
       * from an unset field.
       */
      public var fileSize: kotlin.Long
        @JvmName("getFileSize")
        get() = _builder.getFileSize()
        @JvmName("setFileSize")
        set(value) {
          _builder.setFileSize(value)
        }
      public fun clearFileSize() {
        _builder.clearFileSize()
      }

      public var filename: kotlin.String
        @JvmName("getFilename")
        get() = _builder.getFilename()
        @JvmName("setFilename")
        set(value) {
          _builder.setFilename(value)
        }
      public fun clearFilename() {
        _builder.clearFilename()
      }
    }
}
public inline fun CcRecorder.FileInfoProto.copy(block: FileInfoProtoKt.Dsl.() -> kotlin.Unit): CcRecorder.FileInfoProto =
  FileInfoProtoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
