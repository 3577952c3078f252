package galsaria

/**
 * Generated class from proto message galsaria.RecordingStartedProto.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class) public object RecordingStartedProtoKt {
  /**
   * Wraps a RecordingStartedProto builder so fields can be written with property syntax. Every
   * read and write goes straight to that one builder, which this object holds for its lifetime.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: CcRecorder.RecordingStartedProto.Builder
  ) {
    /**
     * _create and _build are internal but published, so public inline builder functions can call
     * them; so does the Java facade RecordingStartedProtoKtKt.
     */
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: CcRecorder.RecordingStartedProto.Builder): Dsl = Dsl(builder)
    }

    /**
     * The built message is a snapshot. Writes made through this Dsl afterwards do not change it.
     */
    @kotlin.PublishedApi
    internal fun _build(): CcRecorder.RecordingStartedProto = _builder.build()

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class LanguageProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * ```
     * UTC
     * ```
     */
    public var onDeviceStartTimeMs: kotlin.Long
      /**
       * This field has no presence check, so an unset value and an explicit 0 read the same.
       */
      @JvmName("getOnDeviceStartTimeMs")
      get() = _builder.getOnDeviceStartTimeMs()
      @JvmName("setOnDeviceStartTimeMs")
      set(value) {
        _builder.setOnDeviceStartTimeMs(value)
      }
    public fun clearOnDeviceStartTimeMs() {
      _builder.clearOnDeviceStartTimeMs()
    }

    public var recordingLabel: kotlin.String
      @JvmName("getRecordingLabel")
      get() = _builder.getRecordingLabel()
      @JvmName("setRecordingLabel")
      set(value) {
        _builder.setRecordingLabel(value)
      }
    public fun clearRecordingLabel() {
      _builder.clearRecordingLabel()
    }
    /**
     * @return Whether the recordingLabel field is set.
     */
    public fun hasRecordingLabel(): kotlin.Boolean {
      return _builder.hasRecordingLabel()
    }

    /**
     * Declared as an extension on Dsl, so it resolves only where a Dsl receiver is in scope. It
     * reads the extension receiver's builder.
     */
    public val RecordingStartedProtoKt.Dsl.extraDataOrNull: com.google.protobuf.Struct?
      get() = RecordingStartedProtoKtKt.getExtraDataOrNull(_builder)
    public var accountId: kotlin.Long
      @JvmName("getAccountId")
      get() = _builder.getAccountId()
      @JvmName("setAccountId")
      set(value) {
        _builder.setAccountId(value)
      }
    public fun clearAccountId() {
      _builder.clearAccountId()
    }
    /**
     * @return Whether the accountId field is set.
     */
    public fun hasAccountId(): kotlin.Boolean {
      return _builder.hasAccountId()
    }

    /**
     * ```
     * Source of the recording
     * ```
     */
    public var source: CcRecorder.RecordingSourceProto
      /**
       * Writing source and writing sourceValue change the same field. Reading source gives
       * UNRECOGNIZED when the stored number has no matching constant.
       */
      @JvmName("getSource")
      get() = _builder.getSource()
      @JvmName("setSource")
      set(value) {
        _builder.setSource(value)
      }
    public fun clearSource() {
      _builder.clearSource()
    }
    /**
     * @return Whether the source field is set.
     */
    public fun hasSource(): kotlin.Boolean {
      return _builder.hasSource()
    }
    /**
     * Source of the recording
     */
    public var sourceValue: kotlin.Int
      /**
       * This is the raw enum number, so numbers unknown to this build survive a read and re-write.
       * For example, storing 99 reads back 99 here while source reports UNRECOGNIZED.
       */
      @JvmName("getSourceValue")
      get() = _builder.getSourceValue()
      @JvmName("setSourceValue")
      set(value) {
        _builder.setSourceValue(value)
      }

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
    /**
     * @return Whether the recordingId field is set.
     */
    public fun hasRecordingId(): kotlin.Boolean {
      return _builder.hasRecordingId()
    }

    /**
     * ```
     * Root folder that you want to save the recording into.
     * ```
     */
    public var folder: kotlin.String
      @JvmName("getFolder")
      get() = _builder.getFolder()
      @JvmName("setFolder")
      set(value) {
        _builder.setFolder(value)
      }
    /**
     * ```
     * Root folder that you want to save the recording into.
     * ```
     */
    public fun clearFolder() {
      _builder.clearFolder()
    }
    /**
     * ```
     * Root folder that you want to save the recording into.
     * ```
     *
     * @return Whether the folder field is set.
     */
    public fun hasFolder(): kotlin.Boolean {
      return _builder.hasFolder()
    }

    /**
     * Without a has method, false cannot be told apart from never set.
     */
    public var allowLanguageChange: kotlin.Boolean
      @JvmName("getAllowLanguageChange")
      get() = _builder.getAllowLanguageChange()
      @JvmName("setAllowLanguageChange")
      set(value) {
        _builder.setAllowLanguageChange(value)
      }
    public fun clearAllowLanguageChange() {
      _builder.clearAllowLanguageChange()
    }

    /**
     * This is a read-only view of the builder's list. Changes go through the add, plusAssign, set
     * and clear extensions below, and the LanguageProxy type argument ties those extensions to
     * this field alone.
     */
    public val language: com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getLanguageList()
      )

     public var extraData: com.google.protobuf.Struct
      /**
       * When unset this returns an empty Struct rather than null. Use hasExtraData or
       * extraDataOrNull to tell the two apart.
       */
      @JvmName("getExtraData")
      get() = _builder.getExtraData()
      @JvmName("setExtraData")
      set(value) {
        _builder.setExtraData(value)
      }
    public fun clearExtraData() {
      _builder.clearExtraData()
    }
    /**
     * @return Whether the extraData field is set.
     */
    public fun hasExtraData(): kotlin.Boolean {
      return _builder.hasExtraData()
    }
    /**
     * @param value The language to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addLanguage")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.add(value: kotlin.String) {
      // Appends to the end, keeping earlier entries and any duplicates.
      _builder.addLanguage(value)
    }
    /**
     * @param value The language to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignLanguage")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.plusAssign(value: kotlin.String) {
      // language += "en" appends one entry. The Iterable overload below appends a whole list in
      // order.
      add(value)
    }
    /**
     * @param values The language to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllLanguage")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
      _builder.addAllLanguage(values)
    }
    /**
     * @param values The language to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllLanguage")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.String>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The language to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setLanguage")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.set(index: kotlin.Int, value: kotlin.String) {
      // Replaces an existing entry and never grows the list, so index must be below the current
      // size.
      _builder.setLanguage(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("setLanguage")
    public fun com.google.protobuf.kotlin.DslList<kotlin.String, LanguageProxy>.clear() {
      // Removes every entry, leaving an empty list.
      _builder.clearLanguage()
    }


  }
}
