/*
 * Saved state for a suspended TranscriptViewModel.loadIfNeeded call; it holds a ServerRecording
 * next to the result, and on resume it re-enters loadIfNeeded with itself.
 */
package app.document2;

import app.chat.ServerRecording;

public final class ContinuationQ extends ha.c_2 {
    public final TranscriptViewModel owner;
    public Object result;
    public ServerRecording session;
    public int stateFlags;

    public ContinuationQ(TranscriptViewModel transcriptViewModel, ha.c_2 completion) {
        super(completion);
        this.owner = transcriptViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, making stateFlags negative, before handing control back.
        this.stateFlags |= 0x80000000;
        RecordingState recordingState = TranscriptViewModel.Companion;
        return this.owner.loadIfNeeded(this);
    }
}
