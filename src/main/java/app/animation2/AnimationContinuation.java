/*
 * Resumption state for the static FloatAnimation.animateInternal: on resume it records the result,
 * sets the sign bit of label and calls animateInternal again with placeholder arguments and itself
 * as the continuation.
 */
package app.animation2;

import coroutines.ContinuationImpl;

public final class AnimationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FloatAnimation owner;

    public AnimationContinuation(FloatAnimation floatAnimation, ContinuationImpl completion) {
        super(completion);
        this.owner = floatAnimation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FloatAnimation.animateInternal(this.owner, null, 0.0f, 0.0f, null, this);
    }
}
