/*
 * Saved state for a suspended TranscriptViewModel.processPendingItems call; it keeps an iterator
 * and an index next to the result, and on resume it re-enters that method with itself.
 */
package app.document2;

import java.util.Iterator;

public final class ContinuationL extends ha.c_2 {
    public Iterator iterator;
    public int stateFlags;
    public final TranscriptViewModel owner;
    public Object result;
    public int index;

    public ContinuationL(TranscriptViewModel viewModel, ha.c_2 completion) {
        super(completion);
        this.owner = viewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, making stateFlags negative, before processPendingItems runs again.
        this.stateFlags |= 0x80000000;
        RecordingState recordingState = TranscriptViewModel.Companion;
        return this.owner.processPendingItems(this);
    }
}
