package recorder

/**
 * A transcript segment in the live feed.
 */
internal data class SegmentItem(
    val seq: Int,
    val orderMs: Long,
    val text: String,
    val speakerId: String?,
) : TimedKey {
    /**
     * A null speaker leaves a trailing dash, e.g. seq 3 at 1200 gives "seg-3-1200-".
     */
    override fun getKey(): String = "seg-$seq-$orderMs-${speakerId.orEmpty()}"

    override fun getTimestamp(): Long = orderMs
}
