package storage

/**
 * The per-account store of folder encryption keys: key bytes by key name, replaced as a whole by
 * [update], dropped from memory by [invalidate].
 */
interface EncryptionKeyRepository {
    /** The 32-byte key named [keyName] of account [accountId], or null when this device lacks it. */
    fun getKeyBytes(keyName: String, accountId: Long): ByteArray?

    /** Replaces all keys (account id → key name → bytes) with [transform]'s result; gives the revision before. */
    suspend fun update(
        transform: (Map<Long, Map<String, ByteArray>>) -> Map<Long, Map<String, ByteArray>>
    ): Long

    /** Forgets every key held in memory. */
    suspend fun invalidate()
}
