/*
 * Resumes CacheConfig.process: invokeSuspend stores the resumed result, sets label's sign bit,
 * re-enters process with null arguments and itself, and wraps any non-suspended result in an l_2.
 */
package app.files;

import ba.l_2;
import ga.a_2;
import ha.c_2;

public final class ResumeContinuation extends c_2 {
    public Object result;
    public int label;
    public final CacheConfig this$0;

    public ResumeContinuation(CacheConfig cacheConfig, c_2 continuation) {
        super(continuation);
        this.this$0 = cacheConfig;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        int mModifiers = this.label;
        // The sign bit marks the call below as a resumption.
        this.label = mModifiers | Integer.MIN_VALUE;
        Object outcome = this.this$0.process(null, null, this);
        return outcome == a_2.COROUTINE_SUSPENDED ? outcome : new l_2(outcome);
    }
}
