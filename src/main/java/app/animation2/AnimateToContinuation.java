/*
 * Resumption state for FloatAnimation.animateToTarget: on resume it stores the result, sets the
 * sign bit of label and re-enters animateToTarget with placeholder arguments, passing itself so
 * the call can read label and result.
 */
package app.animation2;

import coroutines.ContinuationImpl;
import functions.SuspendFunction;

public final class AnimateToContinuation extends ContinuationImpl {
    /**
     * Slots that keep values across suspension points; animateToTarget reads and writes them.
     */
    public SuspendFunction onEnd;
    public Object result;
    public int label;
    public final FloatAnimation owner;

    public AnimateToContinuation(FloatAnimation floatAnimation, ContinuationImpl completion) {
        super(completion);
        this.owner = floatAnimation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.animateToTarget(null, 0.0f, null, this);
    }
}
