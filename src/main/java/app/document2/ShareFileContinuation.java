/*
 * Saved state for a suspended DetailEffectHandler.handleEffect call, holding a ShareFile next to
 * the result; on resume it re-enters handleEffect with itself.
 */
package app.document2;

public final class ShareFileContinuation extends ha.c_2 {
    public final DetailEffectHandler owner;
    public Object result;
    public ShareFile share;
    public int stateFlags;

    public ShareFileContinuation(DetailEffectHandler detailEffectHandler, fa.c_2 completion) {
        super(completion);
        this.owner = detailEffectHandler;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        // Passes null as the effect and this object as the continuation, after the top bit of
        // stateFlags is set.
        return this.owner.handleEffect(null, this);
    }
}
