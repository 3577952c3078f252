package app.chat;

import ba.Result;
import ga.CoroutineSingletons;
import ha.ContinuationImpl;

/**
 * Continuation für die refresh-Operation von AccountChatRepository
 * Hält Zustand über mehrere Suspendierungspunkte
 */
public final class SyncContinuation2 extends ContinuationImpl {

    // Referenz auf das aktuelle Repository
    public final AccountChatRepository delegate;

    /**
     * Stores the value passed to invokeSuspend; it must be set before refresh is re-entered with
     * this object.
     */
    public Object result;

    public int label;

    public hb.b_2 scope;

    public int attempt;

    public SyncContinuation2(AccountChatRepository delegate, ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // Vorzeichenbit kennzeichnet den Aufruf als Wiederaufnahme
        this.label |= Integer.MIN_VALUE;

        Object res = this.delegate.refresh(this);

        // The suspension marker goes back unwrapped so the caller sees the suspension; any
        // finished value is boxed in Result.
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return res;
        }

        return new Result(res);
    }
}
