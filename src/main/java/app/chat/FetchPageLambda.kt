package app.chat

/**
 * kind 0 loads the chat (getChat); every other value deletes it (deleteChat).
 */
class FetchPageLambda(
    private val source: AccountChatRepository,
    private val start: Long,
    private val end: Long,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> source.accountApi.getChat(start, end)
            else -> source.accountApi.deleteChat(start, end)
        }
}
