package shared

/**
 * An upload prepared by FileSyncStore.encryptForUpload: the bytes that go on the wire, their SHA-256
 * hex, the SHA-256 hex of the plaintext (empty when unencrypted) and the encryption key name (empty
 * when unencrypted). Written from its users (FileSyncStore, PendingOpFactory2, ApplyOpLambda).
 */
class RecordingProto(
    @JvmField val uploadBytes: ByteArray,
    @JvmField val contentHash: String,
    @JvmField val plaintextHash: String,
    @JvmField val encryptionKeyName: String,
)
