/*
 * Continuation for NotesRepository.decryptNote; fileSize, offset and metaData sit next to value,
 * which receives the resumed result, and label.
 */
package app.chat;

import continuations.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import java.io.Serializable;
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData;
import runtime.Result;

public final class FileMetaContinuation extends ContinuationImpl {
    public long fileSize;
    public long offset;
    public int label;
    public FileMetaData metaData;
    public final NotesRepository this$0;
    public Object value;

    public FileMetaContinuation(NotesRepository this$0, ContinuationImpl completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        this.label |= Integer.MIN_VALUE;
        // decryptNote returns a Serializable here; the suspension marker is handed back as is, and
        // any other value is wrapped in a Result.
        Serializable result = this.this$0.decryptNote(0L, 0L, FileMetaContinuation.this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new Result(result);
    }
}
