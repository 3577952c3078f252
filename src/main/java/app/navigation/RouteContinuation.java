/*
 * Keeps the suspended state of AppViewModel.bootstrapUser, with cursor as an extra slot. Resuming
 * stores the value in result, sets the sign bit of label and calls the static bootstrapUser with
 * the owner and this continuation.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code AppViewModel.bootstrapUser}.
 */
public final class RouteContinuation extends ContinuationImpl {

    public RecordingActive cursor;
    public Object result;
    public int label;
    public final AppViewModel owner;

    public RouteContinuation(AppViewModel self, Continuation continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object sessionKey) {
        this.result = sessionKey;
        this.label = this.label | Integer.MIN_VALUE;
        return AppViewModel.bootstrapUser(this.owner, this);
    }
}
