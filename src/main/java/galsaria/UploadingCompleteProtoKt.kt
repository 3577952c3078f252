/*
 * Wraps one UploadingCompleteProto builder in a Kotlin DSL in which every property and function
 * forwards directly to that builder, and _build turns the builder's current state into an
 * immutable message. The expected order is _create with a builder, then assignments to the scalar
 * fields and appends to files, then _build last. Edits made after _build change only the builder,
 * not a message already returned. Only onDeviceStopTimeMs and errorMessage offer presence checks,
 * so for recordingId and error an unset field cannot be told apart from one holding its default.
 */
package galsaria

public object UploadingCompleteProtoKt {
  /**
   * The private constructor means instances come only from _create, and the wrapper holds no state
   * besides the builder, so two Dsl objects made over the same builder edit the same pending
   * message.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.UploadingCompleteProto.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.UploadingCompleteProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.UploadingCompleteProto = _builder.build()

    /**
     * The JvmName annotations pin the JVM accessor names to getRecordingId and setRecordingId,
     * matching the builder's own names.
     */
    public var recordingId: kotlin.Long
      @JvmName("getRecordingId")
      get() = _builder.getRecordingId()
      @JvmName("setRecordingId")
      set(value) {
        _builder.setRecordingId(value)
      }
    public fun clearRecordingId() {
      _builder.clearRecordingId()
    }

    public var onDeviceStopTimeMs: kotlin.Long
      @JvmName("getOnDeviceStopTimeMs")
      get() = _builder.getOnDeviceStopTimeMs()
      @JvmName("setOnDeviceStopTimeMs")
      set(value) {
        _builder.setOnDeviceStopTimeMs(value)
      }
    /**
     * Clearing restores 0 and makes hasOnDeviceStopTimeMs return false, whereas assigning 0
     * explicitly still counts as set.
     */
    public fun clearOnDeviceStopTimeMs() {
      _builder.clearOnDeviceStopTimeMs()
    }
    /**
     * @return Whether the onDeviceStopTimeMs field is set.
     */
    public fun hasOnDeviceStopTimeMs(): kotlin.Boolean {
      return _builder.hasOnDeviceStopTimeMs()
    }

    /**
     * Marker type for the files list.
     */
    public class FilesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Each read wraps the builder's current list in a new DslList. Edits go through the extension
      * functions below, which call the builder directly, and the FilesProxy type argument confines
      * those extensions to this field's list.
      */
     public val files: com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFilesList()
      )
    /**
     * @param value The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFiles")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.add(value: galsaria.CcRecorder.FileInfoProto) {
      /**
       * Appends at the end, after any entries already present.
       */
      _builder.addFiles(value)
    }
    /**
     * @param value The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFiles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.plusAssign(value: galsaria.CcRecorder.FileInfoProto) {
      // `files += item` resolves here, so it behaves exactly like add.
      add(value)
    }
    /**
     * @param values The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFiles")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileInfoProto>) {
      // Appends in iteration order: with one existing entry and a two-element argument, the list
      // grows to three, with the new items at indices 1 and 2.
      _builder.addAllFiles(values)
    }
    /**
     * @param values The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFiles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.plusAssign(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileInfoProto>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The files to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFiles")
    public operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.set(index: kotlin.Int, value: galsaria.CcRecorder.FileInfoProto) {
      // `files[i] = item` replaces the entry at index i in place and does not grow the list, so i
      // must point at an existing entry.
      _builder.setFiles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFiles")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.clear() {
      // Empties the whole list; the other fields are left untouched.
      _builder.clearFiles()
    }


    /**
     * Plain flag with no presence check; after clearError it reads false.
     */
    public var error: kotlin.Boolean
      @JvmName("getError")
      get() = _builder.getError()
      @JvmName("setError")
      set(value) {
        _builder.setError(value)
      }
    public fun clearError() {
      _builder.clearError()
    }

    public var errorMessage: kotlin.String
      @JvmName("getErrorMessage")
      get() = _builder.getErrorMessage()
      @JvmName("setErrorMessage")
      set(value) {
        _builder.setErrorMessage(value)
      }
    /**
     * Clearing makes hasErrorMessage return false; assigning any value, even the default, makes it
     * return true.
     */
    public fun clearErrorMessage() {
      _builder.clearErrorMessage()
    }
    /**
     * @return Whether the errorMessage field is set.
     */
    public fun hasErrorMessage(): kotlin.Boolean {
      return _builder.hasErrorMessage()
    }
  }
}
