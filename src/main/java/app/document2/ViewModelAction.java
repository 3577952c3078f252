/*
 * No-argument action bound to a TranscriptViewModel. actionId 0 pauses playback when it is
 * running; any other id starts a PrefetchBlock coroutine in the view model's scope, but only once
 * the view model is initialized. It always returns Unit.
 */
package app.document2;

public final class ViewModelAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final TranscriptViewModel owner;

    public ViewModelAction(TranscriptViewModel transcriptViewModel, int actionId) {
        this.actionId = actionId;
        this.owner = transcriptViewModel;
    }

    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Reads the current progress state first. If it is not playing, or there is no
                // controller, this action does nothing; for example, isPlaying false leaves the
                // player untouched.
                PlaybackState playbackState = (PlaybackState) this.owner.getProgressState().getValue();
                if (playbackState.isPlaying) {
                    PlaybackController playbackController = this.owner.getPlayer();
                    if (playbackController != null) {
                        androidx.media3.exoplayer.ExoPlayer exoPlayer = playbackController.player;
                        exoPlayer.pause();
                        break;
                    }
                }
                break;
            // Every id other than 0, such as 1 or 5, lands here.
            default:
                TranscriptViewModel transcriptViewModel = this.owner;
                // Without initialization no coroutine is launched. When one is, it is tied to
                // viewModelScope, so it is cancelled with the view model.
                if (transcriptViewModel.isInitialized()) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(transcriptViewModel),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrefetchBlock(transcriptViewModel, null, 8));
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
