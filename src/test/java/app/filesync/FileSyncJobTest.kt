package app.filesync

import android.content.Context
import testsupport.WAIT_MS
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.chat.UserRepository
import app.filesync.store.SyncStateHolder
import app.recorder.RecorderClient
import api.SettingsApi
import crypto.CryptoUtils
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.ixrino.ConnectivityMonitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import stubs.StubServer
import testsupport.AppNetwork
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The file-sync job: FileSyncOrchestrator and its store built with the arguments app/di gives them,
 * the four jobs launched as RecorderApp launches them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileSyncJobTest {
    private lateinit var server: StubServer
    private lateinit var network: AppNetwork

    @Before
    fun start() {
        server = StubServer().start().install()
        network = AppNetwork()
    }

    @After
    fun stop() {
        network.close()
        server.close()
    }

    @Test
    fun libraryFolderSyncsBothWaysKeepsConflictCopiesAndEncryptsEncryptedFolders() {
        val state = server.state
        val account = state.createAccount("ann@example.com", "secret")
        account.extra["ui.toggles"] = mapOf("android_alfa" to true)
        val token = state.newSession(account.id)
        state.createFile(account.id, null, null, "welcome.md", "hello from the server".toByteArray())
        val key = ByteArray(32) { (it * 7).toByte() }
        val secret = state.createFolder(account.id, "Secret").apply { encryptionKeyName = "k1" }
        state.createFile(account.id, null, secret.id, "plan.md", seal("top secret plan", "k1", key)).encryptionKeyName = "k1"

        // app/di: the signed-in session and the gRPC channel (testsupport.AppNetwork: bindings 1-12), the recorder
        // client (bindings 8, 7), the session's account (binding 28) and the file-sync bindings 33-36 and 30.
        val context = ApplicationProvider.getApplicationContext<Context>()
        network.signIn(token, account.id)
        val appScope = network.appScope
        val authSessionStore = AuthSessionStore(appScope, network.sessionExpiry)
        val recorderClient = RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel))
        val userRepository = UserRepository(network.retrofit.create(SettingsApi::class.java), network.dispatcher, network.eventHub, authSessionStore, appScope)
        val connectivityMonitor = ConnectivityMonitor(context)
        val syncStateHolder = SyncStateHolder()
        val keyStore = EncryptionKeyStore(context)
        val fileSyncStore = FileSyncStore(syncStateHolder, keyStore)
        val orchestrator = FileSyncOrchestrator(
            context, appScope, network.dispatcher, recorderClient, userRepository, authSessionStore,
            connectivityMonitor, ClockSource(), syncStateHolder, fileSyncStore, keyStore,
        )
        runBlocking { keyStore.update { mapOf(account.id to mapOf("k1" to key)) } }
        connectivityMonitor.connected.value = true

        // RecorderApp.onCreate's four file-sync jobs.
        if (!orchestrator.running.getAndSet(true)) {
            for (kind in 2..5) orchestrator.scope.launch(block = OrchestratorStopJob(orchestrator, null, kind))
        }

        val root = File(File(context.filesDir, "library"), account.id.toString())
        // The server's files arrive; the encrypted one decrypted with the device's key.
        await { File(root, "welcome.md").readTextOrNull() == "hello from the server" }
        await { File(root, "Secret/plan.md").readTextOrNull() == "top secret plan" }

        // A note created in the library folder reaches the server.
        runBlocking { fileSyncStore.createFolder("", "Shopping", "md", "milk, bread") }
        assertEquals("milk, bread", File(root, "Shopping.md").readText())
        await { state.filesOf(account.id).any { it.name == "Shopping.md" && String(it.content) == "milk, bread" } }
        // One created in the encrypted folder goes up sealed with the folder's key.
        runBlocking { fileSyncStore.createFolder("Secret", "vault", "md", "the combination") }
        assertEquals("the combination", File(root, "Secret/vault.md").readText())
        await { state.filesOf(account.id).any { it.name == "vault.md" && it.folderId == secret.id && it.encryptionKeyName == "k1" } }
        val vault = String(state.filesOf(account.id).single { it.name == "vault.md" }.content)
        assertTrue(vault, vault.startsWith("cce1:"))
        assertEquals("the combination", CryptoUtils.decryptGcm(vault, "k1", key)?.let { String(it) })
        // A folder made inside the encrypted folder reaches the server with the folder's key.
        assertTrue(runBlocking { fileSyncStore.createFile("Secret", "Drafts") }.isSuccess)
        await { state.foldersOf(account.id).any { it.name == "Secret/Drafts" && it.encryptionKeyName == "k1" } }

        // Both sides edit while sync is off; the server's edit is older than the local one.
        account.extra["ui.toggles"] = mapOf("android_alfa" to false)
        runBlocking { userRepository.fetchAndCache() }
        await { !orchestrator.isSyncing.value }
        File(root, "welcome.md").writeText("edited on the phone")
        File(root, "Secret/plan.md").writeText("the new secret plan")
        val welcome = state.filesOf(account.id).single { it.name == "welcome.md" }
        welcome.content = "edited on the web".toByteArray()
        welcome.modifiedAtMs = System.currentTimeMillis() - 60_000L
        welcome.revision = (account.extra["filesync.revision"] as AtomicLong).incrementAndGet()
        account.extra["ui.toggles"] = mapOf("android_alfa" to true)
        runBlocking { userRepository.fetchAndCache() }

        // The local edit wins and goes up; the server's version is kept as a conflict copy.
        await { String(welcome.content) == "edited on the phone" }
        val copies = File(root, ".conflicts").walk().filter { it.isFile }.map { it.readText() }.toList()
        assertTrue("conflict copies: $copies", "edited on the web" in copies)
        assertEquals("edited on the phone", File(root, "welcome.md").readText())

        // The edit in the encrypted folder travels encrypted.
        val plan = state.filesOf(account.id).single { it.name == "plan.md" }
        await { String(plan.content).startsWith("cce1:") && CryptoUtils.decryptGcm(String(plan.content), "k1", key)?.let { String(it) } == "the new secret plan" }
        assertEquals("k1", plan.encryptionKeyName)

        // Sign-out's stop: the sync ends and the local copy is wiped.
        runBlocking { orchestrator.stop() }
        assertTrue(!orchestrator.isSyncing.value && !root.exists())
    }

    private fun File.readTextOrNull(): String? = if (isFile) readText() else null

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out; server log: ${server.state.logs}; files: ${server.state.files.values.map { it.name + "@" + it.folderId + ":" + it.encryptionKeyName + ":" + String(it.content).take(12) }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The wire form of an encrypted library file: "cce1:" + base64(iv + AES-GCM(plaintext), key name as AAD). */
    private fun seal(text: String, keyName: String, key: ByteArray): ByteArray {
        val iv = ByteArray(12) { (it + 1).toByte() }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        cipher.updateAAD(keyName.toByteArray())
        return ("cce1:" + CryptoUtils.encoder.encodeToString(iv + cipher.doFinal(text.toByteArray()))).toByteArray()
    }
}
