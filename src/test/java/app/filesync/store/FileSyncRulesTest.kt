package app.filesync.store

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.recorder.SyncWorker
import com.google.protobuf.ByteString
import crypto.CryptoUtils
import failures.FileError
import galsaria.CcRecorder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.filesync.TrackedFile
import java.io.File

/**
 * The rules a file-sync session rests on: conflict copies, encryption of uploads, rejected ops; and the
 * library's own edits: a new folder, a move into a folder, a document dropped from a recording.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileSyncRulesTest {
    private val accountId = 42L
    private val key = ByteArray(32) { (it * 3 + 1).toByte() }
    private lateinit var root: File
    private lateinit var keys: EncryptionKeyStore
    private lateinit var store: FileSyncStore
    private lateinit var session: FileSyncSession
    private val sent = Channel<CcRecorder.FileSyncClientProto>(Channel.UNLIMITED)
    private lateinit var client: FileSyncClient

    @Before
    fun open(): Unit = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        root = File(File(context.filesDir, "library"), accountId.toString())
        keys = EncryptionKeyStore(context)
        keys.update { mapOf(accountId to mapOf("k1" to key)) }
        val holder = SyncStateHolder()
        store = FileSyncStore(holder, keys)
        session = FileSyncSession(store, root, "phone", holder)
        session.data = store.load(root, "phone")
        client = FileSyncClient(SyncWorker(Channel(), sent))
        // The server's copy of todo.md, then the end of the initial sync.
        serve(upsert(1001L, "todo.md", "first draft".toByteArray()))
        serve(CcRecorder.FileSyncServerProto.newBuilder().setCheckpoint(
            CcRecorder.FileSyncCheckpointProto.newBuilder().setInitialSyncComplete(true).setRevision(1)).build())
        drain()
        Unit
    }

    @Test
    fun aConflictingEditIsKeptAsALocalConflictCopyThatIsQueuedForUpload() = runBlocking {
        assertTrue(store.moveFile(1001L, "todo", "edited here").isSuccess)
        val update = session.data.queue.pendingOps().single()
        session.flushPendingOps(client)
        serve(result(update.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT))

        val copy = root.listFiles()!!.single { it.name.startsWith("todo (") }
        assertTrue(copy.name, Regex("""todo \(конфликт local .*\)\.md""").matches(copy.name))
        assertEquals("edited here", copy.readText())
        val create = session.data.queue.pendingOps().single()
        assertEquals(OpType.CREATE, create.kind)
        assertEquals(copy.name, create.relPath)
    }

    @Test
    fun uploadsInAnEncryptedFileAreSealedWithItsKeyAndHeldBackWithoutIt() {
        val plain = "meeting notes".toByteArray()
        val sealed = store.encryptForUpload(session.data, "Secret/notes.md", TrackedFile(path = "Secret/notes.md", encryptionKeyName = "k1"), plain)!!
        val wire = String(sealed.uploadBytes)
        assertTrue(wire, wire.startsWith("cce1:"))
        assertEquals("meeting notes", String(CryptoUtils.decryptGcm(wire, "k1", key)!!))
        assertNull(CryptoUtils.decryptGcm(wire, "k2", key))
        assertEquals("k1", sealed.encryptionKeyName)
        assertEquals(FileSyncUtils.sha256Hex(sealed.uploadBytes), sealed.contentHash)
        assertEquals(FileSyncUtils.sha256Hex(plain), sealed.plaintextHash)
        // Plain files go out as they are.
        val open = store.encryptForUpload(session.data, "todo.md", null, plain)!!
        assertEquals("meeting notes", String(open.uploadBytes))
        assertEquals("", open.encryptionKeyName)

        // A file whose key this device lacks is neither sealed nor queued.
        assertNull(store.encryptForUpload(session.data, "Other/x.md", TrackedFile(path = "Other/x.md", encryptionKeyName = "k9"), plain))
        session.data.folder.files[1001L] = session.data.folder.files[1001L]!!.copy(encryptionKeyName = "k9")
        val refused = runBlocking { store.moveFile(1001L, "todo", "secret edit") }
        assertTrue(refused.exceptionOrNull() is FileError)
        assertTrue(session.data.queue.pendingOps().isEmpty())
    }

    @Test
    fun aRefusedEditIsJournaledAndTheServerVersionAskedForAgainWhileARefusedCreateIsParked() = runBlocking {
        assertTrue(store.moveFile(1001L, "todo", "my edit").isSuccess)
        val update = session.data.queue.pendingOps().single()
        session.flushPendingOps(client)
        drain()
        serve(result(update.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_DENIED))

        val journaled = File(root, ".conflicts/phone").listFiles()!!.single()
        assertEquals("my edit", journaled.readText())
        assertTrue(session.data.queue.pendingOps().isEmpty())
        val nack = drain().single { it.hasNack() }.nack
        assertEquals(1001L, nack.fileId)
        assertEquals("restore", nack.reason)

        store.createFolder("", "Ideas", "md", "a new idea")
        val create = session.data.queue.pendingOps().single()
        session.flushPendingOps(client)
        serve(result(create.opId, CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_DENIED))
        assertEquals(listOf(create.opId), session.data.queue.pendingOps().map { it.opId })
        assertTrue(create.opId in session.data.parked)
        assertEquals("a new idea", File(root, "Ideas.md").readText())
        // A parked op is not sent again in this session.
        drain()
        session.flushPendingOps(client)
        assertTrue(drain().none { it.hasClientUpsert() })
    }

    @Test
    fun aNewFolderTakesTheKeyOfTheEncryptedFolderItIsCreatedIn() = runBlocking {
        serve(folderUpsert(7L, "/Secret", "k1"))
        serve(folderUpsert(8L, "/Vault", "k9"))
        assertTrue(store.createFile("Secret", "Plans").isSuccess)
        val create = session.data.queue.pendingOps().single()
        assertEquals(OpType.FOLDER_CREATE, create.kind)
        assertEquals("Secret/Plans", create.folderPath)
        assertEquals("k1", create.encryptionKeyName)
        assertTrue(File(root, "Secret/Plans").isDirectory)

        // Inside a folder whose key this device lacks, or onto an existing folder, nothing is made.
        assertEquals("k9", (store.createFile("Vault", "Plans").exceptionOrNull() as FileError).keyName)
        assertFalse(File(root, "Vault/Plans").exists())
        assertTrue(store.createFile("", "Secret").isFailure)
        assertEquals(listOf(create), session.data.queue.pendingOps())
    }

    @Test
    fun aFileMovesIntoAFolderUnderAFreeNameButNotAcrossAnEncryptionBoundary() = runBlocking {
        serve(folderUpsert(7L, "/Archive", null))
        serve(upsert(1002L, "todo.md", "an older list".toByteArray(), folder = "/Archive"))
        serve(folderUpsert(8L, "/Secret", "k1"))
        assertTrue(store.updateFile(1001L, "Archive").isSuccess)
        assertEquals("Archive/todo (2).md", session.data.folder.files[1001L]!!.path)
        assertEquals("first draft", File(root, "Archive/todo (2).md").readText())
        assertFalse(File(root, "todo.md").exists())
        val rename = session.data.queue.pendingOps().single()
        assertEquals(OpType.RENAME, rename.kind)
        assertEquals("Archive/todo (2).md", rename.relPath)

        val refused = store.updateFile(1001L, "Secret")
        assertTrue(refused.exceptionOrNull()!!.message!!, refused.exceptionOrNull()!!.message!!.contains("encryption boundary"))
        assertEquals("Archive/todo (2).md", session.data.folder.files[1001L]!!.path)
        assertEquals(listOf(rename), session.data.queue.pendingOps())
    }

    @Test
    fun aDocumentDroppedFromARecordingIsUploadedAndOnlyRecordingsTakeSuchEdits() = runBlocking {
        val card = """{"recording_id":5,"documents":[{"slug":"summary","content":"short"},{"slug":"notes","content":"long"}]}"""
        serve(upsert(1003L, "call.rec.json", card.toByteArray()))
        assertTrue(store.applyEdit(1003L, "summary").isSuccess)
        val edited = File(root, "call.rec.json").readText()
        assertFalse(edited, "summary" in edited)
        assertEquals(listOf("notes"), session.data.cards[1003L]!!.documents.map { it.slug })
        val update = session.data.queue.pendingOps().single()
        assertEquals(OpType.UPDATE, update.kind)
        assertEquals(5L, update.recordingId)

        assertTrue(store.applyEdit(1001L, "summary").exceptionOrNull() is IllegalArgumentException)
        assertEquals(listOf(update), session.data.queue.pendingOps())
    }

    private suspend fun serve(message: CcRecorder.FileSyncServerProto) {
        store.transaction { serverMessageCoroutine(message, session, client) }
    }

    private fun drain(): List<CcRecorder.FileSyncClientProto> {
        val out = ArrayList<CcRecorder.FileSyncClientProto>()
        while (true) out += sent.tryReceive().getOrNull() ?: return out
    }

    private fun upsert(fileId: Long, name: String, content: ByteArray, folder: String = "") =
        CcRecorder.FileSyncServerProto.newBuilder().setUpsert(
            CcRecorder.FileSyncUpsertProto.newBuilder().setFileId(fileId).setFolderPath(folder).setName(name).setSlug(name.substringBefore('.'))
                .setRevision(1).setModifiedAtMs(1_000L).setSizeBytes(content.size.toLong())
                .setContentHash(FileSyncUtils.sha256Hex(content)).setContent(ByteString.copyFrom(content)),
        ).build()

    private fun result(opId: Long, status: CcRecorder.FileSyncOpStatusProto) =
        CcRecorder.FileSyncServerProto.newBuilder().setOpResult(
            CcRecorder.FileSyncOpResultProto.newBuilder().setOpId(opId).setStatus(status).setFileId(1001L).setRevision(2).setMessage("refused"),
        ).build()

    private fun folderUpsert(folderId: Long, path: String, keyName: String?) =
        CcRecorder.FileSyncServerProto.newBuilder().setFolderUpsert(
            CcRecorder.FileSyncFolderUpsertProto.newBuilder().setFolderId(folderId).setPath(path).setRevision(1)
                .apply { if (keyName != null) setEncryptionKeyName(keyName) },
        ).build()
}
