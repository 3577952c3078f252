/*
 * Implements a of x.i1_2 by running an EmitCoroutine for the task through owner.withSource with
 * the UserInput source.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Forwards work to its {@link StateOwner} under the UserInput source.
 */
public final class UserInputHandler implements x.i1_2 {

    public final StateOwner owner;
    public final IndexedEntry eventBox;

    public UserInputHandler(StateOwner stateOwner) {
        owner = stateOwner;
        eventBox = new IndexedEntry(stateOwner, 0);
    }

    @Override
    public final Object a(ResumableTaskLambda task, x.c1_2 continuation) {
        Object withSource = owner.withSource(v.e1_2.UserInput, new EmitCoroutine(this, task, null), continuation);
        // The COROUTINE_SUSPENDED marker is passed through so the caller suspends; any other
        // result becomes Unit.
        return withSource == CoroutineSingletons.COROUTINE_SUSPENDED ? withSource : Unit.INSTANCE;
    }
}
