/*
 * Suspend lambda that takes a Boolean and returns its negation without suspending. create copies
 * the argument into key$0 on a fresh instance, and invoke builds that instance and runs
 * invokeSuspend at once.
 */
package app.audio;

/**
 * Suspend lambda that returns the negation of its boolean argument.
 */
public final class NotBooleanContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create from the Boolean argument; a null argument fails on unboxing.
     */
    public boolean key$0;
    // Selects one of two lambdas that share this class; both behave the same.
    public final int variant;

    /**
     * Arity 2 (value and continuation), no completion, variant 0.
     */
    public NotBooleanContinuation() {
        super(2, null);
        variant = 0;
    }

    public NotBooleanContinuation(int arity, kotlin.coroutines.Continuation<Object> $completion, int variant) {
        super(arity, $completion);
        this.variant = variant;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        boolean value = this.key$0;
        switch (this.variant) {
            case 0:
                ba.a_2.e($result);
                return !value;
            default:
                ba.a_2.e($result);
                return !value;
        }
    }

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (this.variant) {
            case 0: {
                NotBooleanContinuation notBooleanContinuation = new NotBooleanContinuation(2, (kotlin.coroutines.Continuation<Object>) completion, 0);
                notBooleanContinuation.key$0 = ((Boolean) value).booleanValue();
                return notBooleanContinuation;
            }
            default: {
                // Any nonzero variant is normalised to 1 on copy.
                NotBooleanContinuation notBooleanContinuation = new NotBooleanContinuation(2, (kotlin.coroutines.Continuation<Object>) completion, 1);
                notBooleanContinuation.key$0 = ((Boolean) value).booleanValue();
                return notBooleanContinuation;
            }
        }
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        kotlin.coroutines.Continuation<?> completion = (kotlin.coroutines.Continuation<?>) continuation;
        switch (this.variant) {
            case 0:
                // The Boolean result is autoboxed, so callers get a Boolean object.
                return ((NotBooleanContinuation) create(flag, completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((NotBooleanContinuation) create(flag, completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }
}
