package recorder

internal data class Ask(
    val id: Long,
    override val orderMs: Long,
    val question: String,
    val answer: String,
    /** True while this answer is still streaming. */
    val streaming: Boolean,
    /** True when this Ask failed. */
    val failed: Boolean,
    /** True when the question was spoken. */
    val voice: Boolean,
) : TimedKey {
    /**
     * The "ask-" prefix keeps keys distinct from notes and segments sharing an id.
     */
    override val key: String get() = "ask-$id"
}
