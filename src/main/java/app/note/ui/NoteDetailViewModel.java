/*
 * Keeps the selected note id in a flow that starts at null and merges it with the repository's
 * change stream through ResolveSuspendLambda into state, which lives in the view model's scope.
 * Loads start through NoteDetailLoads: load stores the id first, and onRetry reuses the stored id.
 */
package app.note.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.chat.TranscriptStore;

import cb.b1_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.flow.n0_2;
import cb.y0_2;

public final class NoteDetailViewModel extends ViewModel {
    private static final Companion Companion = new Companion();
    public final TranscriptStore repository;
    public final MutableStateFlow selection;
    public final kotlinx.coroutines.flow.StateFlow<NoteDetailState> state;

    public NoteDetailViewModel(TranscriptStore repository) {
        super();
        this.repository = repository;
        this.selection = ChannelState.initial();
        kotlinx.coroutines.flow.StateFlow source = repository.changes();
        ResolveSuspendLambda transform = new ResolveSuspendLambda(this, null);
        // Built once in the constructor, so selection must be assigned before this line, since
        // n0_2 receives that field.
        state = (kotlinx.coroutines.flow.StateFlow) y0_2.r(new n0_2(this.selection, source, transform), ViewModelKt.getViewModelScope(this), b1_2.b,
                RecordingProtoBuilder.DEFAULT);
    }

    /** Shows note [noteId]: selects it and loads it into the repository's state (LoadSuspendLambda). */
    public final void load(long noteId) {
        // The id is stored before launching, so onRetry can reuse it if this load fails.
        this.selection.setValue(noteId);
        NoteDetailLoads.launchLoad(this, noteId);
    }

    /** Loads the selected note again after a failure. */
    public final void onRetry() {
        Object id = this.selection.getValue();
        // A null here means load was never called, so there is no id to retry and nothing is
        // launched.
        if (id != null) {
            NoteDetailLoads.launchLoad(this, (Long) id);
        }
    }

    private static final class ChannelState {
        static MutableStateFlow initial() {
            return y0_2.c(null);
        }
    }
}
