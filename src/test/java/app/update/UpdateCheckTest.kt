package app.update

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsMessage
import app.settings.SettingsRepository
import app.settings.SettingsSerializer
import app.update2.RuStoreUpdater
import java.io.File
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import tasks.PrimaryShard

/**
 * The update check RecorderApp starts (PrimaryShard kind 4 on the UpdateChecker), with the classes
 * built as app/di builds them, against the manifest the stand-in server publishes.
 */
// A plain Application (RecorderApp, which the manifest names, would launch its start-up jobs).
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start().install()
    // app/di's appScope: a supervisor job on the app's dispatcher.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // app/di case 51: the settings.pb DataStore; case 50: the repository over it.
    @Suppress("UNCHECKED_CAST")
    private val settings = SettingsRepository(
        DataStoreFactory.create(
            SettingsSerializer.INSTANCE as androidx.datastore.core.Serializer<SettingsMessage>,
            ReplaceFileCorruptionHandler { SettingsSerializer.defaultSettings },
            emptyList(),
            CoroutineScope(appScope.coroutineContext + SupervisorJob()),
        ) { File(app.filesDir, "datastore/settings.pb") } as DataStore<SettingsMessage>,
    )

    @After
    fun tearDown() {
        appScope.cancel()
        // A test may have stopped the server already.
        runCatching { server.close() }
    }

    /** app/di cases 43, 42, 37, with the controller case 38 picks for the installing store. */
    private fun checker(installer: String?): UpdateChecker {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)
        val updateHttpClient = OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).build()
        val manager = UpdateManager(app)
        val store = StoreUpdateController(manager)
        val controller: UpdateController = when (manager.storeLazy.value as StoreType) {
            StoreType.RUSTORE -> RuStoreUpdater(app, appScope, store)
            StoreType.PLAY -> store
            StoreType.APK -> error("the APK controller (apkinstall.MessageSyncer) is UpdateFromStartTest's")
        }
        val clock = Clock.systemUTC()
        return UpdateChecker(controller, ManifestFetcher(updateHttpClient, Dispatchers.IO, clock), settings, clock, appScope)
    }

    /** What RecorderApp.onCreate does with the checker. */
    private fun startupCheck(checker: UpdateChecker): UpdateDecision = runBlocking {
        checker.scope.launch(block = PrimaryShard(4, null, checker)).join()
        checker.stateFlow.value
    }

    @Test
    fun startupCheckForcesAnUpdateBelowTheManifestsFloor() {
        server.state.update.buildNumber = 490
        server.state.update.minBuildNumber = 480
        assertEquals(RequiredUpdate(480L, null), startupCheck(checker("ru.vk.store")))
        assertEquals(listOf("GET /builds/recorder/android/version.json"), server.requestLog.toList())

        // The build is at the floor: nothing is offered (neither store has an update for it).
        server.state.update.minBuildNumber = 473
        assertEquals(NoUpdate, startupCheck(checker("com.android.vending")))
    }

    @Test
    fun aFloorThatCannotBeMetOrAMissingManifestForcesNothing() {
        // A floor above the newest published build is a publishing mistake and is ignored.
        server.state.update.buildNumber = 490
        server.state.update.minBuildNumber = 500
        assertEquals(NoUpdate, startupCheck(checker("com.android.vending")))
        // A manifest without a newest build ignores its floor too.
        server.state.update.buildNumber = 0
        server.state.update.minBuildNumber = 480
        assertEquals(NoUpdate, startupCheck(checker("com.android.vending")))
        // No manifest at all.
        server.close()
        assertEquals(NoUpdate, startupCheck(checker("com.android.vending")))
    }
}
