package testsupport

import android.content.Context
import kotlinx.coroutines.runBlocking
import recording.RecognitionModeKind
import recording.RecordingRecord
import recording.RecordingStore
import recording.UploadState
import ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData
import stubs.StubState
import stubs.routes.ReposRoutes
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** Two seconds of 8 kHz mono 16-bit silence as a WAV file's bytes. */
fun silentWav(): ByteArray {
    val data = ByteArray(8000 * 2 * 2)
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
    header.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray())
    header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    header.put("data".toByteArray()).putInt(data.size)
    return ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
}

/** A recording the recorder left: 4 KiB of audio in the recordings folder, its entry in [store]; the audio file. */
fun keptRecording(context: Context, store: RecordingStore, ms: Long, durationMs: Long, state: UploadState): File = runBlocking {
    val file = File(File(context.filesDir, "recordings/$ms").apply { mkdirs() }, "$ms.ogg")
    file.writeBytes(ByteArray(4_096) { it.toByte() })
    store.append(
        RecordingRecord(
            onDeviceStartTimeMs = ms, filename = "$ms.ogg", sizeBytes = 4_096, durationMs = durationMs, endedAtMs = ms + 4_000L,
            serverRecordingId = 0L, uploadState = state, bytesUploaded = 0L, lastErrorMessage = "",
            lastActivityMs = 0L, authFingerprint = "", recognitionMode = RecognitionModeKind.SINGLE_SOURCE,
        ),
    ).getOrThrow()
    file
}

/** A `cce1:` text as the server stores an encrypted note: AES-GCM, the key name as associated data. */
fun encryptNote(plain: String, keyName: String, key: ByteArray): String {
    val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
    cipher.updateAAD(keyName.toByteArray())
    return "cce1:" + Base64.getEncoder().encodeToString(iv + cipher.doFinal(plain.toByteArray()))
}

/** The account's key "team" on the stand-in server, wrapped by the passphrase "correct horse" (PBKDF2, its verifier). */
fun registerPassphraseKey(state: StubState, accountId: Long) {
    val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
    val derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(PBEKeySpec("correct horse".toCharArray(), salt, 1000, 256)).encoded
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(derived, "HmacSHA256")) }
    val verifier = Base64.getEncoder().encodeToString(mac.doFinal("examplevendor-e2ee-verifier-v1".toByteArray()))
    ReposRoutes.keyRegistry(state, accountId)
        .add(EncryptionKeyData("team", "pbkdf2-sha256", 1000, Base64.getEncoder().encodeToString(salt), verifier, "2025-01-01T00:00:00Z"))
}
