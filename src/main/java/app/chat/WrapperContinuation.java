/*
 * Resumption frame for the static NotesRepository.fetchDecryptedNote: on resume it records the
 * value, sets the sign bit of state and re-enters with zero for both long arguments.
 */
package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

public final class WrapperContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public final NotesRepository owner;

    public WrapperContinuation(final NotesRepository owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        final Object value = NotesRepository.fetchDecryptedNote(this.owner, 0L, 0L, this);
        // Only a finished value is wrapped in Result; the suspension marker is passed back bare.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result(value);
    }
}
