package net.ixrino

import android.app.Application
import testsupport.WAIT_MS
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import api.SettingsApi
import app.chat.UserRepository
import app.filesync.ClockSource
import app.filesync.FileSyncOrchestrator
import app.filesync.store.SyncStateHolder
import app.navigation.AppWiring
import app.recorder.RecorderClient
import galsaria.RecorderGrpcKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.filesync.FileSyncStore
import ru.valvitro.recorder.core.network.auth.AuthSessionStore

/**
 * The network going away and coming back, through ConnectivityMonitor as app/di builds it (binding 19) and
 * what it feeds: AppViewModel.isOnline (the root's offline banner), the upload coordinator's drain loop
 * (MultiCollector kind 5) and the file sync between sessions (kind 7).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityTest {
    @Test
    fun offlineShowsTheBannerAndTheNetworkComingBackWakesUploadsAndSync() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AppWiring(context).use { app ->
            val network = app.network
            val authSessionStore = AuthSessionStore(network.appScope, network.sessionExpiry)
            val syncStateHolder = SyncStateHolder()
            val keyStore = EncryptionKeyStore(context)
            val orchestrator = FileSyncOrchestrator(
                context, network.appScope, network.dispatcher,
                RecorderClient(RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel)),
                UserRepository(network.retrofit.create(SettingsApi::class.java), network.dispatcher, network.eventHub, authSessionStore, network.appScope),
                authSessionStore, app.connectivity, ClockSource(), syncStateHolder, FileSyncStore(syncStateHolder, keyStore), keyStore,
            )
            val cm = context.getSystemService(ConnectivityManager::class.java)!!
            val callbacks = shadowOf(cm).networkCallbacks
            assertEquals(1, callbacks.size)
            val net = cm.activeNetwork!!
            val coordinator = app.uploadCoordinator
            // Settle: whatever the first value woke is taken out.
            Thread.sleep(300)
            orchestrator.revisionChannel.tryReceive()
            val wakes = coordinator.drainRequestCount.value

            // The network goes away: the banner's flag drops, nothing is woken.
            callbacks.forEach { it.onLost(net) }
            waitFor { !app.viewModel.isOnline.value }
            Thread.sleep(300)
            assertEquals(wakes, coordinator.drainRequestCount.value)
            assertFalse(orchestrator.revisionChannel.tryReceive().isSuccess)

            // It comes back: the banner goes, the drain loop and the sync are woken once.
            callbacks.forEach { it.onAvailable(net) }
            waitFor { app.viewModel.isOnline.value }
            waitFor { coordinator.drainRequestCount.value == wakes + 1 }
            assertTrue(coordinator.lastDrainRequestAt.value > 0L)
            waitFor { orchestrator.revisionChannel.tryReceive().isSuccess }

            // A second "available" while online is no return of the network: no new wake.
            callbacks.forEach { it.onAvailable(net) }
            Thread.sleep(300)
            assertEquals(wakes + 1, coordinator.drainRequestCount.value)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }
}
