/*
 * Assembles an index message from two independent repeated lists, file entries and folder entries,
 * by forwarding each operation to one wrapped FileSyncIndexProto.Builder. Both lists are read
 * through DslList views that are rebuilt on every access. Additions, replacement and clearing use
 * member extension functions that only resolve with a Dsl as receiver. The EntriesProxy and
 * FoldersProxy type arguments route identically named calls, such as add or plusAssign, to the
 * correct list, and _build returns the message holding both.
 */
package galsaria

public object FileSyncIndexProtoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: galsaria.CcRecorder.FileSyncIndexProto.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: galsaria.CcRecorder.FileSyncIndexProto.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): galsaria.CcRecorder.FileSyncIndexProto = _builder.build()

     /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     */
     public val entries: com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>
      /**
       * Builds a fresh read-only wrapper over the builder's entry list on each access, so size and
       * elements match the builder at the moment of reading.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getEntriesList()
      )
    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addEntries")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.add(value: galsaria.CcRecorder.FileSyncIndexEntryProto) {
      // Appends one entry. Distinct JvmName values keep this and the folders add from clashing
      // once DslList's type arguments are erased on the JVM.
      _builder.addEntries(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     * @param value The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignEntries")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.plusAssign(value: galsaria.CcRecorder.FileSyncIndexEntryProto) {
      // Lets `entries += entry` inline to the add above.
      add(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllEntries")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncIndexEntryProto>) {
      // Appends in iteration order after the current last entry: with 3 entries, adding two more
      // places them at indices 3 and 4.
      _builder.addAllEntries(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     * @param values The entries to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllEntries")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.plusAssign(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncIndexEntryProto>) {
      // Picked for `entries += iterable`; the single-value overload takes one
      // FileSyncIndexEntryProto.
      addAll(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     * @param index The index to set the value at.
     * @param value The entries to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setEntries")
    public operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.set(index: kotlin.Int, value: galsaria.CcRecorder.FileSyncIndexEntryProto) {
      // Overwrites an existing position only. The index must satisfy 0 <= index < size, otherwise
      // the builder throws IndexOutOfBoundsException.
      _builder.setEntries(index, value)
    }    /**
     * <code>repeated .galsaria.FileSyncIndexEntryProto entries;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearEntries")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncIndexEntryProto, EntriesProxy>.clear() {
      // Drops all file entries; the folders list is kept.
      _builder.clearEntries()
    }

     /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     */
     public val folders: com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>
      /**
       * View of the folders list, which is stored separately from entries; rebuilt on each read,
       * like entries.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getFoldersList()
      )
    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     * @param value The folders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addFolders")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.add(value: galsaria.CcRecorder.FileSyncFolderIndexEntryProto) {
      // Reached from folders.add because FoldersProxy in the receiver type excludes the entries
      // overload.
      _builder.addFolders(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     * @param value The folders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignFolders")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.plusAssign(value: galsaria.CcRecorder.FileSyncFolderIndexEntryProto) {
      add(value)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     * @param values The folders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllFolders")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.addAll(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncFolderIndexEntryProto>) {
      // Adds every folder entry from values at the end, in order; an empty Iterable changes
      // nothing.
      _builder.addAllFolders(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     * @param values The folders to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllFolders")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.plusAssign(values: kotlin.collections.Iterable<galsaria.CcRecorder.FileSyncFolderIndexEntryProto>) {
      addAll(values)
    }
    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     * @param index The index to set the value at.
     * @param value The folders to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setFolders")
    public operator fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.set(index: kotlin.Int, value: galsaria.CcRecorder.FileSyncFolderIndexEntryProto) {
      // Replaces one folder entry in place. An index equal to size is out of range, so append with
      // add instead.
      _builder.setFolders(index, value)
    }    /**
     * <code>repeated .galsaria.FileSyncFolderIndexEntryProto folders;</code>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearFolders")
    public fun com.google.protobuf.kotlin.DslList<galsaria.CcRecorder.FileSyncFolderIndexEntryProto, FoldersProxy>.clear() {
      // Removes all folder entries only.
      _builder.clearFolders()
    }
    /**
     * Never instantiated, given its private constructor; it exists only as the type marker that
     * binds the entries extensions to the entries list.
     */
    public class EntriesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * Marker for folders; being a different class from EntriesProxy keeps the two lists' extension
     * sets apart.
     */
    public class FoldersProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
