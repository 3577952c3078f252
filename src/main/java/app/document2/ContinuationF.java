/*
 * Saved state for a suspended TranscriptViewModel.pollTranscriptReady call; it carries a path and
 * page counters alongside the result, and on resume it re-enters that method with itself.
 */
package app.document2;

public final class ContinuationF extends ha.c_2 {
    public int stateFlags;
    public final TranscriptViewModel owner;
    public Object result;
    public int pageCount;
    public int pageIndex;
    public String path;

    public ContinuationF(TranscriptViewModel viewModel, ha.c_2 completion) {
        super(completion);
        this.owner = viewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit, making stateFlags negative, then passes null as the first argument and
        // this object as the continuation.
        this.stateFlags |= 0x80000000;
        return TranscriptViewModel.pollTranscriptReady(this.owner, null, this);
    }
}
