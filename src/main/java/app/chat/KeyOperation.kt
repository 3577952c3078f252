/*
 * Kind 0 fetches the account for keyId from accountApi; any other kind fetches local events.
 */
package app.chat

class KeyOperation(
    private val kind: Int,
    private val store: AccountRepository,
    private val keyId: Long,
) {
    suspend fun run(): Any? =
        when (kind) {
            0 -> store.accountApi.fetchAccount(keyId)
            else -> store.localStore.fetchEvents(keyId)
        }
}
