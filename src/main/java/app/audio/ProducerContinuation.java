/*
 * Resume point for stopQuestionCapture. Each resumption stores the result and re-enters that
 * method with this object so it can continue from label.
 */
package app.audio;

import app.ui2.AudioBuffer;

/**
 * Continuation of {@link RecorderController#stopQuestionCapture}.
 */
public final class ProducerContinuation extends ha.c_2 {
    public AudioBuffer buffer;
    public Object result;
    public int label;
    public final RecorderController this$0;

    public ProducerContinuation(RecorderController controller, ha.c_2 continuationImpl) {
        super(continuationImpl);
        this.this$0 = controller;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopQuestionCapture(this);
    }
}
