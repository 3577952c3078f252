package app.document2

import android.net.Uri
import testsupport.WAIT_MS
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.test.core.app.ApplicationProvider
import testsupport.silentWav
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The recording's player (PlaybackController on media3's ExoPlayer, as TranscriptViewModel.preparePlayer builds it from a
 * local copy): it publishes the loaded duration, clamps a seek into [0, duration], and takes the chosen speed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaybackControllerTest {

    /** Two seconds of 8 kHz mono 16-bit silence as a WAV file. */
    private fun wav(): File = File.createTempFile("recording", ".wav").apply { writeBytes(silentWav()) }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            // The clock moves on too: the player's own thread runs its delayed work only when it comes due.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun `the player publishes the duration, clamps seeks and takes the chosen speed`() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val factory = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context), DefaultExtractorsFactory())
        val exoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(factory).build()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val controller = PlaybackController(exoPlayer, factory.createMediaSource(MediaItem.fromUri(Uri.fromFile(wav()))), scope)
        try {
            waitUntil { exoPlayer.playbackState == Player.STATE_READY }
            controller.publishState()
            val duration = (controller.playbackState.value as PlaybackState).durationMs
            assertTrue("duration $duration", duration in 1990L..2000L)

            controller.seekTo(-500L)
            assertEquals(0L, (controller.playbackState.value as PlaybackState).positionMs)
            controller.seekTo(90_000L)
            // Clamped to the end (the player reports the last sample's position).
            val atEnd = (controller.playbackState.value as PlaybackState).positionMs
            assertTrue("position $atEnd", atEnd in (duration - 5)..duration)
            controller.seekTo(1200L)
            assertEquals(1200L, (controller.playbackState.value as PlaybackState).positionMs)

            controller.setPlaybackSpeed(1.5f)
            controller.publishState()
            assertEquals(1.5f, (controller.playbackState.value as PlaybackState).speed)
            assertTrue((controller.playbackState.value as PlaybackState).error == null)
        } finally {
            controller.release()
            scope.cancel()
            ShadowLooper.idleMainLooper()
        }
    }
}
