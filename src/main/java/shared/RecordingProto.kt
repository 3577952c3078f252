package shared

/**
 * An upload prepared by FileSyncStore.encryptForUpload: the bytes that go on the wire, their SHA-256
 * hex, the SHA-256 hex of the plaintext (empty when unencrypted) and the encryption key name (empty
 * when unencrypted). Written from its users (FileSyncStore, PendingOpFactory2, ApplyOpLambda,
 * FileSyncSession).
 */
class RecordingProto(
    @JvmField val uploadBytes: ByteArray,
    @JvmField val contentHash: String,
    @JvmField val plaintextHash: String,
    @JvmField val encryptionKeyName: String,
) {
    /** The form FileSyncStore calls (R8 left a `$default` mask as the last argument). */
    constructor(uploadBytes: ByteArray, contentHash: String, plaintextHash: String, encryptionKeyName: String, mask: Int) :
        this(uploadBytes, contentHash, plaintextHash, encryptionKeyName)

    /** The names FileSyncSession reads. */
    val blob: ByteArray get() = uploadBytes
    val keyName: String get() = encryptionKeyName
    val bytes: ByteArray get() = uploadBytes
}
