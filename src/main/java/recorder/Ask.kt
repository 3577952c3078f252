package recorder

internal data class AskItem(
    val id: Long,
    val orderMs: Long,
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
    override fun getKey(): String = "ask-$id"

    override fun getTimestamp(): Long = orderMs
}
