/*
 * Coroutine body bound to a target object and a long id, with its behaviour picked by kind. create
 * copies the lambda for a new run with the same target, id and kind. invoke builds that copy and
 * runs invokeSuspend with Unit. Kind 0 reads the sync store's root and index, pairs them with the
 * id in a SyncRequest and returns TransferRepository.buildResult. Kind 1 loads the note only when
 * the current selection differs. Other kinds start the transcript view model unless it reports
 * itself initialized.
 */
package app.sync;

import app.document2.TranscriptViewModel;
import app.filesync.store.LibraryIndex;
import app.note.ui.NoteDetailViewModel;
import java.io.File;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend lambda carrying an id. Kind 0 builds the file state of a {@link TransferRepository},
 * kind 1 stores the id in a {@link NoteDetailViewModel} and loads it when it changed, kind 2
 * starts a {@link TranscriptViewModel} once.
 */
public final class TransferLambda extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Must match the target's class: 0 needs a TransferRepository, 1 a NoteDetailViewModel and
     * anything else a TranscriptViewModel. A mismatch fails with ClassCastException in create.
     */
    public final int kind;
    public final Object target;
    public final long recordingId;

    public TransferLambda(Object self, long recordingId, Continuation continuation, int kind) {
        // Arity 2: the coroutine scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.target = self;
        this.recordingId = recordingId;
    }

    @Override
    public final Continuation create(Object outcome, Continuation continuation) {
        switch (this.kind) {
            case 0: return new TransferLambda((TransferRepository) this.target, this.recordingId, continuation, 0);
            case 1: return new TransferLambda((NoteDetailViewModel) this.target, this.recordingId, continuation, 1);
            default: return new TransferLambda((TranscriptViewModel) this.target, this.recordingId, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object outcome, Object continuation) {
        switch (this.kind) {
            // Kind 0 returns whatever invokeSuspend yields, the built FileState. Kinds 1 and 2
            // discard it and return Unit.
            case 0: return ((TransferLambda) create((CoroutineScope) outcome, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1: {
                TransferLambda self = (TransferLambda) create((CoroutineScope) outcome, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                self.invokeSuspend(unit);
                return unit;
            }
            default: {
                TransferLambda self = (TransferLambda) create((CoroutineScope) outcome, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                self.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        switch (this.kind) {
            case 0: {
                // Rethrows if the value this step resumed with is a failed result.
                ResultKt.throwOnFailure(outcome);
                TransferRepository owner = (TransferRepository) this.target;
                // getValue takes one snapshot of each store flow, so later changes are not seen by
                // this run.
                return TransferRepository.buildResult(owner, new SyncRequest((File) owner.store.state.getValue(), (LibraryIndex) owner.store.ops.getValue(), Long.valueOf(recordingId)));
            }
            case 1: {
                ResultKt.throwOnFailure(outcome);
                NoteDetailViewModel owner = (NoteDetailViewModel) this.target;
                kotlinx.coroutines.flow.MutableStateFlow mutableState = owner.selection;
                Long current = (Long) mutableState.getValue();
                long recordingId = this.recordingId;
                // Example: a selection of 5 with id 5 skips loading; a selection of null or 7
                // calls load(5).
                if (current == null || current.longValue() != recordingId) {
                    owner.load(recordingId);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(outcome);
                TranscriptViewModel owner = (TranscriptViewModel) this.target;
                if (!owner.isInitialized()) {
                    // The view model's load sets the flag and the id before it starts the load.
                    owner.loadRecording(this.recordingId);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
