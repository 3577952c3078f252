package app.filesync.store

/**
 * A key-store change that keeps [keyBytes] as key [keyName] of account [accountId], replacing a key of
 * that name; EncryptionKeysRepository hands it to the store once a passphrase is verified.
 */
class EncryptionKeyEntry(
    val accountId: Long,
    val keyName: String,
    val keyBytes: ByteArray,
) : (Map<Long, Map<String, ByteArray>>) -> Map<Long, Map<String, ByteArray>> {
    override fun invoke(keys: Map<Long, Map<String, ByteArray>>): Map<Long, Map<String, ByteArray>> {
        val byName = LinkedHashMap(keys[accountId] ?: emptyMap())
        byName[keyName] = keyBytes
        return LinkedHashMap(keys).also { it[accountId] = byName }
    }
}
