/*
 * Listens to a media3 Player and keeps a PlaybackController's published state in step with it.
 * Changes to playing, playback parameters and playback state each call publishState. Playing
 * changes also start or stop the job from PlaybackJobs.launchPositionPolling, which is kept in the
 * controller's pendingJob. Errors do not go through publishState: the error code is turned into a
 * readable name and written, with the last known position, duration, playing flag and speed,
 * straight into the controller's playbackState flow.
 */
package app.document2;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player.Listener;

public final class PlayerListener implements Listener {
    /**
     * The controller this listener updates; every callback works through it, and pendingJob on it
     * is the state shared between playing changes.
     */
    public final PlaybackController viewModel;

    public PlayerListener(PlaybackController playbackController) {
        this.viewModel = playbackController;
    }

    /**
     * Keeps a polling job running only while the player is playing. A true flag starts one if
     * needed; a false flag cancels any job and clears the field.
     */
    public final void onIsPlayingChanged(boolean active) {
        PlaybackController playbackController = this.viewModel;
        // Publishes before touching the job, whichever way the flag went.
        playbackController.publishState();
        kotlinx.coroutines.Job job = playbackController.pendingJob;
        if (active) {
            // Starts a job only when there is none or the old one is no longer active, so repeated
            // true calls do not stack up several jobs.
            if (job == null || !job.isActive()) {
                playbackController.pendingJob = PlaybackJobs.launchPositionPolling(playbackController);
                return;
            }
            return;
        }
        // With no job there is nothing to cancel, but the field is still cleared below.
        if (job != null) {
            job.cancel(null);
        }
        // Clearing the field lets the next true call see null and launch a fresh job.
        playbackController.pendingJob = null;
    }

    /**
     * Turns the error's numeric code into a name and stores it as the last field of a new
     * PlaybackState. Codes are matched through nested switches grouped by range. A code that falls
     * through every group ends up either as custom or as invalid, depending on the threshold at
     * the bottom.
     */
    public final void onPlayerError(PlaybackException error) {
        String str;
        // Throws NullPointerException on a null error before any state is touched.
        error.getClass();
        PlaybackController playbackController = this.viewModel;
        kotlinx.coroutines.flow.MutableStateFlow mutableState = playbackController.playbackState;
        // Snapshot taken before the mapping; its position, duration, playing flag and speed are
        // copied unchanged into the new state.
        PlaybackState currentState = playbackController.currentState();
        int i = error.errorCode;
        // Single codes outside the range switches are tested first: -100, -6, -4, -3, -2, 7000 and
        // 7001.
        if (i == -100) {
            str = "ERROR_CODE_DISCONNECTED";
        } else if (i == -6) {
            str = "ERROR_CODE_NOT_SUPPORTED";
        } else if (i == -4) {
            str = "ERROR_CODE_PERMISSION_DENIED";
        } else if (i == -3) {
            str = "ERROR_CODE_BAD_VALUE";
        } else if (i == -2) {
            str = "ERROR_CODE_INVALID_STATE";
        } else if (i == 7000) {
            str = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
        } else if (i == 7001) {
            str = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
        } else {
            // Covers -110 through -102. -101 is not listed here, so it falls through every later
            // group to the invalid name.
            switch (i) {
                case -110:
                    str = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                    break;
                case -109:
                    str = "ERROR_CODE_END_OF_PLAYLIST";
                    break;
                case -108:
                    str = "ERROR_CODE_SETUP_REQUIRED";
                    break;
                case -107:
                    str = "ERROR_CODE_SKIP_LIMIT_REACHED";
                    break;
                case -106:
                    str = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                    break;
                case -105:
                    str = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                    break;
                case -104:
                    str = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                    break;
                case -103:
                    str = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                    break;
                case -102:
                    str = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                    break;
                default:
                    // Covers 1000 through 1004.
                    switch (i) {
                        case 1000:
                            str = "ERROR_CODE_UNSPECIFIED";
                            break;
                        case 1001:
                            str = "ERROR_CODE_REMOTE_ERROR";
                            break;
                        case 1002:
                            str = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                            break;
                        case 1003:
                            str = "ERROR_CODE_TIMEOUT";
                            break;
                        case 1004:
                            str = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                            break;
                        default:
                            // Covers 2000 through 2008. For example, 2001 passes the earlier
                            // checks and both earlier switches by default and matches here as
                            // IO_NETWORK_CONNECTION_FAILED.
                            switch (i) {
                                case 2000:
                                    str = "ERROR_CODE_IO_UNSPECIFIED";
                                    break;
                                case 2001:
                                    str = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                                    break;
                                case 2002:
                                    str = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                                    break;
                                case 2003:
                                    str = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                                    break;
                                case 2004:
                                    str = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                                    break;
                                case 2005:
                                    str = "ERROR_CODE_IO_FILE_NOT_FOUND";
                                    break;
                                case 2006:
                                    str = "ERROR_CODE_IO_NO_PERMISSION";
                                    break;
                                case 2007:
                                    str = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                                    break;
                                case 2008:
                                    str = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                                    break;
                                default:
                                    // Starts at 3001, so 3000 matches nothing and ends up as
                                    // invalid error code.
                                    switch (i) {
                                        case 3001:
                                            str = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                                            break;
                                        case 3002:
                                            str = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                                            break;
                                        case 3003:
                                            str = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                                            break;
                                        case 3004:
                                            str = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                                            break;
                                        default:
                                            // Covers 4001 through 4006.
                                            switch (i) {
                                                case 4001:
                                                    str = "ERROR_CODE_DECODER_INIT_FAILED";
                                                    break;
                                                case 4002:
                                                    str = "ERROR_CODE_DECODER_QUERY_FAILED";
                                                    break;
                                                case 4003:
                                                    str = "ERROR_CODE_DECODING_FAILED";
                                                    break;
                                                case 4004:
                                                    str = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                                                    break;
                                                case 4005:
                                                    str = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                                                    break;
                                                case 4006:
                                                    str = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                                                    break;
                                                default:
                                                    // Covers 5001 through 5004.
                                                    switch (i) {
                                                        case 5001:
                                                            str = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                                                            break;
                                                        case 5002:
                                                            str = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                                                            break;
                                                        case 5003:
                                                            str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                                                            break;
                                                        case 5004:
                                                            str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                                                            break;
                                                        default:
                                                            // Covers 6000 through 6008.
                                                            switch (i) {
                                                                case 6000:
                                                                    str = "ERROR_CODE_DRM_UNSPECIFIED";
                                                                    break;
                                                                case 6001:
                                                                    str = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                                                                    break;
                                                                case 6002:
                                                                    str = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                                                                    break;
                                                                case 6003:
                                                                    str = "ERROR_CODE_DRM_CONTENT_ERROR";
                                                                    break;
                                                                case 6004:
                                                                    str = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                                                                    break;
                                                                case 6005:
                                                                    str = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                                                                    break;
                                                                case 6006:
                                                                    str = "ERROR_CODE_DRM_SYSTEM_ERROR";
                                                                    break;
                                                                case 6007:
                                                                    str = "ERROR_CODE_DRM_DEVICE_REVOKED";
                                                                    break;
                                                                case 6008:
                                                                    str = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                                                                    break;
                                                                default:
                                                                    // Any code not matched above is named by size alone:
                                                                    // 1000000 or more gives custom error code, while
                                                                    // anything smaller, such as 0, 2500 or 8000, gives
                                                                    // invalid error code.
                                                                    if (i >= 1000000) {
                                                                        str = "custom error code";
                                                                        break;
                                                                    } else {
                                                                        str = "invalid error code";
                                                                        break;
                                                                    }
                                                            }
                                                    }
                                            }
                                    }
                            }
                    }
            }
        }
        // Only the name changes; every other field is copied from the snapshot.
        PlaybackState newState = new PlaybackState(currentState.positionMs, currentState.durationMs, currentState.isPlaying, currentState.speed, str);
        mutableState.getClass();
        // Written straight to the flow rather than through publishState; getClass on the line
        // above throws if the flow is null.
        mutableState.setValue(newState);
    }

    /**
     * A change of speed or other parameters republishes state; a null change throws
     * NullPointerException first.
     */
    public final void onPlaybackParametersChanged(PlaybackParameters change) {
        change.getClass();
        this.viewModel.publishState();
    }

    /**
     * The new state number is ignored; any change just republishes.
     */
    public final void onPlaybackStateChanged(int i) {
        this.viewModel.publishState();
    }
}
