package app.audio;

/**
 * Suspend lambda that returns the negation of its boolean argument.
 */
public final class NotBooleanContinuation extends ha.j implements oa.p {
    /**
     * Boolean argument copied in by create(). invokeSuspend negates it.
     */
    public boolean key$0;
    // Selects one of two lambdas that share this class; both behave the same.
    public final int variant;

    /**
     * Arity 2 matches invoke(value, continuation). Uses variant 0 and no completion.
     */
    public NotBooleanContinuation() {
        super(2, null);
        variant = 0;
    }

    public NotBooleanContinuation(int arity, fa.c_2 $completion, int variant) {
        super(arity, $completion);
        this.variant = variant;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        boolean value = this.key$0;
        switch (this.variant) {
            case 0:
                ba.a_2.e($result);
                // Returns a boxed Boolean. Both variants give the same result.
                return !value;
            default:
                ba.a_2.e($result);
                return !value;
        }
    }

    @Override
    public fa.c_2 create(Object value, fa.c_2 completion) {
        switch (this.variant) {
            case 0: {
                NotBooleanContinuation notBooleanContinuation = new NotBooleanContinuation(2, completion, 0);
                // value must be a Boolean. A null or other type throws while unboxing or casting.
                notBooleanContinuation.key$0 = ((Boolean) value).booleanValue();
                return notBooleanContinuation;
            }
            default: {
                NotBooleanContinuation notBooleanContinuation = new NotBooleanContinuation(2, completion, 1);
                notBooleanContinuation.key$0 = ((Boolean) value).booleanValue();
                return notBooleanContinuation;
            }
        }
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        fa.c_2 completion = (fa.c_2) continuation;
        switch (this.variant) {
            case 0:
                // Every call builds a fresh instance through create(), so this instance's key$0 is
                // never read here.
                return ((NotBooleanContinuation) create(flag, completion)).invokeSuspend(ba.z_2.a);
            default:
                return ((NotBooleanContinuation) create(flag, completion)).invokeSuspend(ba.z_2.a);
        }
    }
}
