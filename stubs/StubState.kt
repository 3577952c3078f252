// Stand-in server (stubs/): the state the stand-in keeps in memory while it runs (accounts with their
// passwords, session tokens, recordings with their files, folders, chats, encryption keys, the update
// manifest). It is not part of the app; the server in StubServer.kt and the route files read and change it.
// An area that needs a kind of record not listed here keeps it in `extra` under a name of its own.
package stubs

import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class StubAccount(
    val id: Long,
    var email: String,
    var password: String,
    var name: String,
    var plan: String = "free",
    val createdAtMs: Long = System.currentTimeMillis(),
) {
    /** Anything else an area keeps per account (settings, profile fields, ...). */
    val extra = ConcurrentHashMap<String, Any>()
}

class StubRecording(
    val id: Long,
    val accountId: Long,
    var name: String,
    var folderId: Long? = null,
    var status: String = "draft",
    var startedAtMs: Long = System.currentTimeMillis(),
    var stoppedAtMs: Long? = null,
    var durationMs: Long = 0,
    var cancelled: Boolean = false,
    var cancelReason: String? = null,
    var source: String = "MOBILE_ANDROID",
    var languages: List<String> = emptyList(),
) {
    val extra = ConcurrentHashMap<String, Any>()
}

class StubFile(
    val id: Long,
    val accountId: Long,
    var recordingId: Long?,
    var folderId: Long?,
    var name: String,
    var contentType: String = "application/octet-stream",
    var content: ByteArray = ByteArray(0),
    var revision: Long = 1,
    var modifiedAtMs: Long = System.currentTimeMillis(),
    var deleted: Boolean = false,
    var encryptionKeyName: String? = null,
) {
    val extra = ConcurrentHashMap<String, Any>()
    val sha256: String get() = StubState.sha256(content)
}

class StubFolder(
    val id: Long,
    val accountId: Long,
    var name: String,
    var parentId: Long? = null,
    var revision: Long = 1,
    var deleted: Boolean = false,
    var encryptionKeyName: String? = null,
) {
    val extra = ConcurrentHashMap<String, Any>()
}

class StubChatMessage(val id: Long, val role: String, val content: String, val createdAtMs: Long = System.currentTimeMillis())

class StubChat(val id: Long, val accountId: Long, var title: String, var recordingId: Long? = null, val createdAtMs: Long = System.currentTimeMillis()) {
    val messages = java.util.concurrent.CopyOnWriteArrayList<StubChatMessage>()
    val extra = ConcurrentHashMap<String, Any>()
}

class StubKey(val accountId: Long, val name: String, var material: String, val createdAtMs: Long = System.currentTimeMillis())

/** The manifest served at builds/recorder/android/version.json, and the package it points at. */
class StubUpdate(
    var buildNumber: Long = 473,
    var buildDate: String = "2026-08-25T20:39:28Z",
    var minBuildNumber: Long = 0,
    var packageName: String = "recorder.apk",
    var packageBytes: ByteArray = ByteArray(0),
)

class StubState {
    private val ids = AtomicLong(1000)
    fun nextId(): Long = ids.incrementAndGet()

    val accounts = ConcurrentHashMap<Long, StubAccount>()
    /** session token -> account id */
    val sessions = ConcurrentHashMap<String, Long>()
    val recordings = ConcurrentHashMap<Long, StubRecording>()
    val files = ConcurrentHashMap<Long, StubFile>()
    val folders = ConcurrentHashMap<Long, StubFolder>()
    val chats = ConcurrentHashMap<Long, StubChat>()
    /** account id -> key name -> key */
    val keys = ConcurrentHashMap<Long, ConcurrentHashMap<String, StubKey>>()
    val update = StubUpdate()
    /** Logs received through the gRPC sendLogs/sendSetupLogs calls, one line each. */
    val logs = java.util.concurrent.CopyOnWriteArrayList<String>()
    /** Records of kinds not listed above, by a name the area chooses. */
    val extra = ConcurrentHashMap<String, Any>()

    fun createAccount(email: String, password: String, name: String = email.substringBefore('@')): StubAccount {
        synchronized(accounts) {
            require(accounts.values.none { it.email.equals(email, ignoreCase = true) }) { "account exists: $email" }
            val account = StubAccount(nextId(), email, password, name)
            accounts[account.id] = account
            return account
        }
    }

    fun accountByEmail(email: String): StubAccount? = accounts.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** A new session token for the account when the password matches, else null. */
    fun signIn(email: String, password: String): String? {
        val account = accountByEmail(email) ?: return null
        if (account.password != password) return null
        return newSession(account.id)
    }

    fun newSession(accountId: Long): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = accountId
        return token
    }

    fun signOut(token: String) { sessions.remove(token) }

    /** The account a session token belongs to, or null for an unknown or ended session. */
    fun accountForToken(token: String?): StubAccount? = token?.let { sessions[it] }?.let { accounts[it] }

    fun createRecording(accountId: Long, name: String, folderId: Long? = null): StubRecording {
        val r = StubRecording(nextId(), accountId, name, folderId)
        recordings[r.id] = r
        return r
    }

    fun recordingsOf(accountId: Long): List<StubRecording> = recordings.values.filter { it.accountId == accountId }.sortedBy { it.id }

    fun createFile(accountId: Long, recordingId: Long?, folderId: Long?, name: String, content: ByteArray = ByteArray(0), contentType: String = "application/octet-stream"): StubFile {
        val f = StubFile(nextId(), accountId, recordingId, folderId, name, contentType, content)
        files[f.id] = f
        return f
    }

    fun filesOf(accountId: Long): List<StubFile> = files.values.filter { it.accountId == accountId && !it.deleted }.sortedBy { it.id }

    fun fileOfRecording(recordingId: Long, name: String): StubFile? = files.values.firstOrNull { it.recordingId == recordingId && it.name == name && !it.deleted }

    fun createFolder(accountId: Long, name: String, parentId: Long? = null): StubFolder {
        val f = StubFolder(nextId(), accountId, name, parentId)
        folders[f.id] = f
        return f
    }

    fun foldersOf(accountId: Long): List<StubFolder> = folders.values.filter { it.accountId == accountId && !it.deleted }.sortedBy { it.id }

    fun createChat(accountId: Long, title: String, recordingId: Long? = null): StubChat {
        val c = StubChat(nextId(), accountId, title, recordingId)
        chats[c.id] = c
        return c
    }

    fun keysOf(accountId: Long): ConcurrentHashMap<String, StubKey> = keys.getOrPut(accountId) { ConcurrentHashMap() }

    companion object {
        fun sha256(bytes: ByteArray): String =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
