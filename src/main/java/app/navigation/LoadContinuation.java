/*
 * Keeps the suspended state of AppViewModel.handleDeepLink, with name and state as extra slots
 * beside result and label.
 */
package app.navigation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@code AppViewModel.handleDeepLink}.
 */
public final class LoadContinuation extends ContinuationImpl {

    public String name;
    public cb.k1_2 state;
    public Object result;
    public int label;
    public final AppViewModel owner;

    public LoadContinuation(AppViewModel self, Continuation continuation) {
        super(continuation);
        this.owner = self;
    }

    @Override
    public final Object invokeSuspend(Object sessionKey) {
        this.result = sessionKey;
        this.label = this.label | Integer.MIN_VALUE;
        // On resume the static handleDeepLink gets null as its middle argument, so the resumed
        // value reaches it only through result.
        return AppViewModel.handleDeepLink(this.owner, null, this);
    }
}
