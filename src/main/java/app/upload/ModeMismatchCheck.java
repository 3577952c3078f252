/*
 * A suspending predicate over ints that reports whether the given value differs from the mode
 * fixed at construction, completing without suspending.
 */
package app.upload;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ModeMismatchCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public int I$0;
    public final int mode;

    public ModeMismatchCheck(int mode, Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance keeps this mode and stores the argument in I$0, so one prototype can
        // serve many calls with separate state.
        ModeMismatchCheck modeMismatchCheck = new ModeMismatchCheck(this.mode, continuation);
        modeMismatchCheck.I$0 = ((Number) obj).intValue();
        return modeMismatchCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModeMismatchCheck) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.I$0;
        ResultKt.throwOnFailure(obj);
        // For example, with mode 2, an input of 3 gives true and an input of 2 gives false.
        return Boolean.valueOf(i != this.mode);
    }
}
