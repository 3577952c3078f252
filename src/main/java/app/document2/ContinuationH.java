/*
 * Saved state for a suspended TranscriptViewModel.syncRecording call; on resume it stores the
 * incoming value and re-enters that method with itself.
 */
package app.document2;

public final class ContinuationH extends ha.c_2 {
    public Object result;
    public final TranscriptViewModel owner;
    public Object value;
    public int stateFlags;

    public ContinuationH(TranscriptViewModel transcriptViewModel, ha.c_2 completion) {
        super(completion);
        this.owner = transcriptViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, making stateFlags negative, before handing control back to
        // syncRecording.
        this.stateFlags |= 0x80000000;
        return TranscriptViewModel.syncRecording(this.owner, this);
    }
}
