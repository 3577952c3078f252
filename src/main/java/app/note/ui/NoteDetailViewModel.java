package app.note.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.DbAdapter;

import app.flow.b1_2;
import app.flow.k1_2;
import app.flow.n0_2;
import app.flow.y0_2;

public final class NoteDetailViewModel extends ViewModel {
    private static final Companion Companion = new Companion();
    public final DbAdapter repository;
    public final k1_2 selection;
    public final cb.s0_2 state;

    public NoteDetailViewModel(DbAdapter repository) {
        super();
        this.repository = repository;
        // Selection starts as null, so the first combined value is computed with no selection.
        this.selection = ChannelState.initial();
        cb.s0_2 source = repository.observe();
        ResolveSuspendLambda transform = new ResolveSuspendLambda(this, null);
        // State combines selection with the repository flow through ResolveSuspendLambda, starting
        // from RecordingProtoBuilder.DEFAULT. It lives in viewModelScope, so collection ends when
        // the view model is cleared.
        state = y0_2.r(new n0_2(this.selection, source, transform), ViewModelKt.getViewModelScope(this), b1_2.b,
                RecordingProtoBuilder.DEFAULT);
    }

    private static final class ChannelState {
        static k1_2 initial() {
            return y0_2.c(null);
        }
    }
}
