package recorder

internal data class Note(
    val id: Long,
    override val orderMs: Long,
    val text: String,
) : TimedKey {
    /**
     * The "note-" prefix keeps keys distinct from asks sharing an id.
     */
    override val key: String get() = "note-$id"
}
