/*
 * Builds the hello message, which carries an epoch, the last applied revision and two repeated
 * lists: manifest entries and folder manifest entries. Every property and list operation is
 * forwarded to one wrapped FileSyncHelloProto.Builder. The lists are exposed as read-only DslList
 * views. Changes go through member extension functions (add, addAll, set, clear), which only
 * resolve with a Dsl as receiver. The ManifestProxy and FolderManifestProxy type arguments tell
 * the two lists apart, so the same call on either list reaches the matching builder method.
 */
package galsaria

public object FileSyncHelloProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncHelloProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncHelloProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncHelloProto = _builder.build()

    /**
     * <code>string epoch;</code>
     */
    public var epoch: kotlin.String
      @JvmName("getEpoch")
      get() = _builder.getEpoch()
      @JvmName("setEpoch")
      set(value) {
        _builder.setEpoch(value)
      }
    /**
     * <code>string epoch;</code>
     */
    public fun clearEpoch() {
      _builder.clearEpoch()
    }

    /**
     * <code>int64 last_applied_revision;</code>
     */
    public var lastAppliedRevision: kotlin.Long
      /**
       * Reads 0 until assigned; with no presence, a value of 0 and a cleared field build the same
       * message.
       */
      @JvmName("getLastAppliedRevision")
      get() = _builder.getLastAppliedRevision()
      @JvmName("setLastAppliedRevision")
      set(value) {
        _builder.setLastAppliedRevision(value)
      }
    /**
     * <code>int64 last_applied_revision;</code>
     */
    public fun clearLastAppliedRevision() {
      _builder.clearLastAppliedRevision()
    }

    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     */
     public val manifest: com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>
      /**
       * Each read wraps the builder's current manifest list in a new DslList. That view has no
       * mutators of its own, so use the extensions below. JvmSynthetic keeps this getter out of
       * Java's view.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getManifestList()
      )
    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     * @param value The manifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.add(value: galsaria.CcRecorder.FileSyncManifestEntryProto) {
      // Appends at the end, so call order becomes list order: two adds give indices 0 and 1. The
      // distinct JvmName matters because DslList's type arguments erase, and this add would
      // otherwise clash with the folder-manifest add on the JVM.
      _builder.addManifest(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     * @param value The manifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignManifest")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.plusAssign(value: galsaria.CcRecorder.FileSyncManifestEntryProto) {
      // Inlined so `manifest += entry` compiles to the add call above; the suppression only
      // silences the warning that inlining gains nothing here.
      add(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     * @param values The manifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncManifestEntryProto>) {
      // Appends every element of values, in iteration order, after the existing entries; an empty
      // Iterable leaves the list unchanged.
      _builder.addAllManifest(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     * @param values The manifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllManifest")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.plusAssign(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncManifestEntryProto>) {
      // Chosen over the single-value plusAssign when the right side is an Iterable, e.g. `manifest
      // += listOf(a, b)`.
      addAll(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     * @param index The index to set the value at.
     * @param value The manifest to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setManifest")
    public operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.set(index: kotlin.Int, value: galsaria.CcRecorder.FileSyncManifestEntryProto) {
      // Replaces the entry at index and never grows the list. Index must be in 0 until size: with
      // two entries, set(2, x) fails with IndexOutOfBoundsException, so use add to append.
      _builder.setManifest(index, value)
    }    /**
     * <code>repeated .galsaria.FileSyncManifestEntryProto manifest;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncManifestEntryProto, ManifestProxy>.clear() {
      // Empties the whole manifest list. The receiver DslList only selects this overload; its
      // contents are not consulted.
      _builder.clearManifest()
    }

     /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     */
     public val folderManifest: com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>
      /**
       * Folder counterpart of manifest, backed by the builder's separate folder list; entries
       * added to one never appear in the other.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFolderManifestList()
      )
    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     * @param value The folderManifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFolderManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.add(value: galsaria.CcRecorder.FileSyncFolderManifestEntryProto) {
      // Appends to the folder manifest only. FolderManifestProxy in the receiver type is what
      // routes folderManifest.add here instead of to addManifest.
      _builder.addFolderManifest(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     * @param value The folderManifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFolderManifest")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.plusAssign(value: galsaria.CcRecorder.FileSyncFolderManifestEntryProto) {
      add(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     * @param values The folderManifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFolderManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncFolderManifestEntryProto>) {
      _builder.addAllFolderManifest(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     * @param values The folderManifest to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFolderManifest")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.plusAssign(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncFolderManifestEntryProto>) {
      addAll(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     * @param index The index to set the value at.
     * @param value The folderManifest to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFolderManifest")
    public operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.set(index: kotlin.Int, value: galsaria.CcRecorder.FileSyncFolderManifestEntryProto) {
      // The index must already exist, as with set on manifest; this changes one folder entry in
      // place.
      _builder.setFolderManifest(index, value)
    }    /**
     * <code>repeated .galsaria.FileSyncFolderManifestEntryProto folder_manifest;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFolderManifest")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderManifestEntryProto, FolderManifestProxy>.clear() {
      // Removes every folder manifest entry and leaves manifest untouched.
      _builder.clearFolderManifest()
    }
    /**
     * Type tag only. The private constructor means no instance is ever made; the class exists so
     * that the manifest extensions match this list alone.
     */
    public class ManifestProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Type tag for folderManifest, distinct from ManifestProxy so the two lists' extensions never
     * overlap.
     */
    public class FolderManifestProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
