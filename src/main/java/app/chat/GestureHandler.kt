package app.chat

/**
 * The key check FolderDocumentsRepository hands its document mapper (kind 0): whether this device holds
 * encryption key `keyName` of account [accountId] in the repository's key store.
 */
class GestureHandler(
    private val repository: FolderDocumentsRepository,
    private val accountId: Long,
    private val kind: Int,
) : (String) -> Boolean {
    override fun invoke(keyName: String): Boolean = when (kind) {
        0 -> repository.dispatcher.getKeyBytes(keyName, accountId) != null
        else -> throw IllegalArgumentException("GestureHandler kind $kind")
    }
}
