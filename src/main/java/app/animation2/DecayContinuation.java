/*
 * Resumption state for FloatAnimation.decay: on resume it stores the result, sets the top bit of
 * label and re-enters decay with placeholder arguments, handing itself over as the continuation.
 */
package app.animation2;

import coroutines.ContinuationImpl;

public final class DecayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FloatAnimation owner;

    public DecayContinuation(FloatAnimation floatAnimation, ContinuationImpl completion) {
        super(completion);
        this.owner = floatAnimation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.decay(null, 0.0f, null, this);
    }
}
