/*
 * Resumption record for HomeViewModel.saveLiveNotes: invokeSuspend stores the resumed value in
 * result, sets label's sign bit and calls saveLiveNotes again with false and itself.
 */
package recorder;

public final class StateContinuation extends ha.c_2 {
    public boolean refresh;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public StateContinuation(HomeViewModel owner, ha.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        
        return HomeViewModel.saveLiveNotes(owner, false, this);
    }
}
