package app.document2;

/**
 * One action type that serves two behaviours, selected by actionId.
 */
public final class ViewModelAction implements oa.a_2 {
    public final int actionId;
    public final TranscriptViewModel owner;

    public ViewModelAction(TranscriptViewModel transcriptViewModel, int actionId) {
        this.actionId = actionId;
        this.owner = transcriptViewModel;
    }

    public final Object a() {
        switch (this.actionId) {
            case 0:
                // Acts only while playing and with a player present; otherwise this does nothing.
                PlaybackState playbackState = (PlaybackState) this.owner.progressState.getValue();
                if (playbackState.isPlaying) {
                    PlaybackController playbackController = this.owner.player;
                    if (playbackController != null) {
                        v5.a0_2 exoPlayer = playbackController.player;
                        exoPlayer.w();
                        exoPlayer.t(1, false);
                        break;
                    }
                }
                break;
            // Any id other than 0 lands here, and nothing happens until the view model is
            // initialized.
            default:
                TranscriptViewModel transcriptViewModel = this.owner;
                if (transcriptViewModel.isInitialized) {
                    za.u_2.u(androidx.lifecycle.m0_2.h(transcriptViewModel), null,
                            new PrefetchBlock(transcriptViewModel, null, 8), 3);
                    break;
                }
                break;
        }
        // The same value is returned on every path.
        return ba.z_2.a;
    }
}
