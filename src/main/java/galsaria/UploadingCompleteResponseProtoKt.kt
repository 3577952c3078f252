/*
 * Wraps one UploadingCompleteResponseProto builder in a Kotlin DSL in which the ok flag and the
 * repeated files list forward straight to that builder. Callers get an instance from _create, set
 * ok and add FileInfoProto entries, then call _build to get an immutable message of the builder's
 * state at that moment. The files operations are the same as those on the upload-complete DSL but
 * are bound to this message's own proxy type, so the two sets of extensions do not mix.
 */
package galsaria

public object UploadingCompleteResponseProtoKt {
  /**
   * The private constructor leaves _create as the only way to get an instance; the builder it
   * receives is the single place any state lives.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.UploadingCompleteResponseProto.Builder
  ) {
    public companion object {
      @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.UploadingCompleteResponseProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * Can be called repeatedly, and each call yields a separate message from the builder's current
     * contents.
     */
    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.UploadingCompleteResponseProto = _builder.build()

    public var ok: kotlin.Boolean
      @JvmName("getOk")
      get() = _builder.getOk()
      @JvmName("setOk")
      set(value) {
        _builder.setOk(value)
      }
    /**
     * After clearOk, ok reads false and hasOk returns false, while explicitly assigning false
     * keeps hasOk true.
     */
    public fun clearOk() {
      _builder.clearOk()
    }
    /**
     * @return Whether the ok field is set.
     */
    public fun hasOk(): kotlin.Boolean {
      return _builder.hasOk()
    }

    /**
     * Marker type for the files list.
     */
    public class FilesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * A fresh DslList over the builder's list is made on every read. Writes must go through the
      * extensions below rather than the wrapper.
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
      _builder.addFiles(value)
    }
    /**
     * @param value The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFiles")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.plusAssign(value: galsaria.CcRecorder.FileInfoProto) {
      // Lets `files += item` append one entry through add.
      add(value)
    }
    /**
     * @param values The files to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFiles")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileInfoProto>) {
      // With an empty list and three items passed, the result holds exactly those three in the
      // same order.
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
      // Overwrites the existing entry at index; it cannot be used to append.
      _builder.setFiles(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFiles")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileInfoProto, FilesProxy>.clear() {
      // Removes every entry, leaving ok as it was.
      _builder.clearFiles()
    }

  }
}
