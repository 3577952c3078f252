/*
 * Drives a Media3 ExoPlayer for one media source and mirrors its position, duration, playing flag,
 * speed and error into a state flow. The constructor attaches a listener, loads and prepares the
 * source, then publishes a first snapshot, and seekTo publishes again after each seek. Readers see
 * the state through the read-only scope flow. Release comes last, as it cancels any job held in
 * pendingJob and frees the engine.
 */
package app.document2;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PlaybackController {
    public final ExoPlayer player;
    public final CoroutineScope analyticsListener;
    /**
     * Starts at PlaybackState.DEFAULT; currentState reads its error back, so it must hold a value
     * before the first snapshot.
     */
    public final MutableStateFlow playbackState;
    public final StateFlow scope;

    public Job pendingJob;
    public final PlayerListener playerListener;

    public PlaybackController(ExoPlayer player, MediaSource source, CoroutineScope analyticsListener) {
        this.player = player;
        this.analyticsListener = analyticsListener;
        playbackState = StateFlowKt.MutableStateFlow(PlaybackState.DEFAULT);
        scope = FlowKt.asStateFlow(playbackState);
        playerListener = new PlayerListener(this);
        player.addListener(playerListener);
        // The new source becomes the only playlist entry, and the idle player is prepared.
        player.setMediaSource(source);
        player.prepare();
        publishState();
    }

    public final PlaybackState currentState() {
        ExoPlayer playerEngine = player;
        long position = playerEngine.getCurrentPosition();
        // A negative position reading is clamped, so -5 becomes 0.
        if (position < 0L) {
            position = 0L;
        }
        long duration = 0L;
        long durMs = playerEngine.getDuration();
        // The duration stays 0 when the reading is unknown or is negative.
        if (durMs != -9223372036854775807L && durMs >= 0L) {
            duration = durMs;
        }
        boolean isPlaying = playerEngine.isPlaying();
        float speed = playerEngine.getPlaybackParameters().speed;
        // The error does not come from the engine but is carried over from the last published
        // state, so publishing never clears it.
        String error = ((PlaybackState) playbackState.getValue()).error;
        return new PlaybackState(position, duration, isPlaying, speed, error);
    }

    public final void publishState() {
        PlaybackState stateVal = currentState();
        playbackState.setValue(stateVal);
    }

    public final void release() {
        Job job = pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        pendingJob = null;
        // Detaches this controller's listener before the engine is released.
        player.removeListener(playerListener);
        player.release();
    }

    public final void seekTo(long positionMs) {
        // A seek to -100 ms goes to 0, and with a 60000 ms duration a seek to 90000 ms is capped
        // at 60000.
        if (positionMs < 0L) {
            positionMs = 0L;
        }
        ExoPlayer playerEngine = player;
        long durMs = playerEngine.getDuration();
        // There is no upper clamp when the duration is unknown or is 0.
        if (durMs != -9223372036854775807L) {
            if (durMs > 0L && positionMs > durMs) {
                positionMs = durMs;
            }
        }
        playerEngine.seekTo(positionMs);
        publishState();
    }

    public final void setPlaybackSpeed(float speed) {
        player.setPlaybackSpeed(speed);
    }
}
