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

/** The rules a file-sync session rests on: conflict copies, encryption of uploads, rejected ops. */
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

    private suspend fun serve(message: CcRecorder.FileSyncServerProto) {
        store.transaction { serverMessageCoroutine(message, session, client) }
    }

    private fun drain(): List<CcRecorder.FileSyncClientProto> {
        val out = ArrayList<CcRecorder.FileSyncClientProto>()
        while (true) out += sent.tryReceive().getOrNull() ?: return out
    }

    private fun upsert(fileId: Long, name: String, content: ByteArray) =
        CcRecorder.FileSyncServerProto.newBuilder().setUpsert(
            CcRecorder.FileSyncUpsertProto.newBuilder().setFileId(fileId).setName(name).setSlug(name.substringBefore('.'))
                .setRevision(1).setModifiedAtMs(1_000L).setSizeBytes(content.size.toLong())
                .setContentHash(FileSyncUtils.sha256Hex(content)).setContent(ByteString.copyFrom(content)),
        ).build()

    private fun result(opId: Long, status: CcRecorder.FileSyncOpStatusProto) =
        CcRecorder.FileSyncServerProto.newBuilder().setOpResult(
            CcRecorder.FileSyncOpResultProto.newBuilder().setOpId(opId).setStatus(status).setFileId(1001L).setRevision(2).setMessage("refused"),
        ).build()
}
