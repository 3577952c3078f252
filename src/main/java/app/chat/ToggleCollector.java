/*
 * Flow collector that ignores each emitted value and instead calls
 * LiveTranscriptionRepository.fetchRecording with the fixed timestamp and endTime given at
 * construction.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ToggleCollector implements FlowCollector {
    public final long endTime;
    public final LiveTranscriptionRepository this$0;
    public final long timestamp;

    public ToggleCollector(LiveTranscriptionRepository this$0, long timestamp, long endTime) {
        this.this$0 = this$0;
        this.timestamp = timestamp;
        this.endTime = endTime;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Object result = this.this$0.fetchRecording(this.timestamp, this.endTime, completion);
        // Passes on the suspension marker so collection suspends; a completed fetch is reported as
        // Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
