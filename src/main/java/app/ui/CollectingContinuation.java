/*
 * Continuation object for SuspendCollector.emit: on resumption it stores the result, sets label's
 * sign bit and calls emit again with null and itself.
 */
package app.ui;

public final class CollectingContinuation extends ha.c_2 {

  public Object flowValue;

  public Object result;

  public int label;

  public final SuspendCollector collector;

  public CollectingContinuation(SuspendCollector flowCollector, fa.c_2 continuation) {
    super(continuation);
    this.collector = flowCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
  }
}
