package app.chat

/**
 * kind 0 calls fetchRange; every other value calls fetchRangeAlt.
 */
class FetchPageLambda(
    private val source: AccountChatRepository,
    private val start: Long,
    private val end: Long,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> source.accountApi.fetchRange(start, end)
            else -> source.accountApi.fetchRangeAlt(start, end)
        }
}
