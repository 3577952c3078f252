package app.update

import android.app.Activity
import testsupport.WAIT_MS
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.update2.RuStoreUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store side of the update job: the install channel picks the controller (app/di case 38), the
 * RuStore flow (against the SDK stand-in, which has no update) and the store page.
 */
// A plain Application (RecorderApp, which the manifest names, would launch its start-up jobs).
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class StoreUpdateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    // app/di's appScope: a supervisor job on the app's dispatcher.
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()

    @After
    fun tearDown() = appScope.cancel()

    private fun installedFrom(installer: String?): StoreType {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)
        // app/di case 39, read the way case 38 reads it.
        return UpdateManager(app).storeLazy.value as StoreType
    }

    @Test
    fun installChannelFollowsTheInstallingStore() {
        assertEquals(StoreType.RUSTORE, installedFrom("ru.vk.store"))
        assertEquals(StoreType.PLAY, installedFrom("com.android.vending"))
        assertEquals(StoreType.APK, installedFrom(null))
        assertEquals(StoreType.APK, installedFrom("com.example.sideloader"))
    }

    @Test
    fun ruStoreWithoutAnUpdateOffersNothingAndOpensTheStorePage() {
        installedFrom("ru.vk.store")
        // app/di cases 39, 49 and 48.
        val updater = RuStoreUpdater(app, appScope, StoreUpdateController(UpdateManager(app)))
        assertEquals(StoreType.RUSTORE, updater.storeType())
        assertNull(runBlocking { updater.download(473L) })

        updater.startUpdate(activity, null)
        val opened = waitForStartedActivity()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://apps.rustore.ru/app/ru.valvitro.recorder", opened.dataString)
        assertEquals(Idle, updater.state().value)
    }

    @Test
    fun storePageFollowsTheChannelAndAnUnreachableStoreFails() {
        installedFrom("com.android.vending")
        val controller = StoreUpdateController(UpdateManager(app))
        controller.startUpdate(activity, null)
        assertEquals("https://play.google.com/store/apps/details?id=ru.valvitro.recorder", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(Idle, controller.state().value)

        // No activity can show the page: the update fails with the store's reason.
        shadowOf(app).checkActivities(true)
        controller.startUpdate(activity, null)
        assertEquals(Failed(UpdateError.STORE_UNAVAILABLE), controller.state().value)
    }

    private fun waitForStartedActivity(): Intent {
        val deadline = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no activity was started")
    }
}
