/*
 * Continuation for the static FolderRenameInfo.fetchPage, holding folderId, newNotes and oldNotes
 * beside the resumed value and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import runtime.Result;

public final class RetryContinuation extends ContinuationImpl {
    public Long folderId;
    public int label;
    public long newNotes;
    public boolean oldNotes;
    public final FolderRenameInfo this$0;
    public Object value;

    public RetryContinuation(FolderRenameInfo this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // The owning FolderRenameInfo is passed first and this frame last; the suspension marker
        // is returned untouched, and other results are wrapped in a Result.
        Object result = FolderRenameInfo.fetchPage(this.this$0, null, false, RetryContinuation.this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
