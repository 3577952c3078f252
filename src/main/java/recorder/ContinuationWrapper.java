package recorder;

// Continuation for the suspending call owner.c; the sign bit of label marks a resumed call.
public final class ContinuationWrapper extends ha.c_2 {

    public int label;
    public Object result;
    public CollectorState state;
    public final cb.u_2 owner;

    public ContinuationWrapper(cb.u_2 owner, fa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed before owner.c runs again with it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.c(null, this);
    }

}
