package net.ixrino

import app.upload.UploadCoordinator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag

/**
 * Connectivity from the program's start: signed in, the network going away shows the offline banner over the tabs;
 * its return hides the banner, wakes RecorderApp's upload coordinator's drain loop once and pings the file sync
 * (its revision channel, which ends the wait between sync sessions).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityFromStartTest : FromStart() {
    @Test
    fun offlineShowsTheBannerAndTheNetworkComingBackHidesItAndWakesUploadsAndSync() = AppStart().use { start ->
        start.launch().signIn(server, account)
        val coordinator = start.app.uploadCoordinator as UploadCoordinator
        assertNull(nodeWithTag("offline-banner"))

        start.network(false)
        start.waitFor("the offline banner") { nodeWithTag("offline-banner") != null }
        val wakes = coordinator.drainRequestCount.value
        // The file sync's wake-up channel: emptied while offline (file sync is off by default, so nothing takes it).
        val syncWake = start.app.fileSyncOrchestrator.revisionChannel
        syncWake.tryReceive()

        start.network(true)
        start.waitFor("the banner to go") { nodeWithTag("offline-banner") == null }
        start.waitFor("the upload drain loop woken") { coordinator.drainRequestCount.value == wakes + 1 }
        start.waitFor("the file sync woken") { syncWake.tryReceive().isSuccess }
        assertEquals(wakes + 1, coordinator.drainRequestCount.value)
    }
}
