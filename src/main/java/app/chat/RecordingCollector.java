/*
 * Flow collector whose emit behaviour is chosen by switching: 0 forwards each event to
 * LiveTranscriptionRepository.handleEvent, and anything else hands each string to
 * HomeViewModel.updateAsk; both use the stored long.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.ui.StringActionLambda;
import app.eventbus.EventBusEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import recorder.HomeViewModel;
import kotlin.Unit;

public final class RecordingCollector implements FlowCollector {
    /**
     * Also decides what this$0 must be, since each branch casts it to a different type.
     */
    private final int switching;
    final Object this$0;
    final long versions$inlined;

    public RecordingCollector(Object target, int switching, long versions) {
        this.switching = switching;
        this.this$0 = target;
        this.versions$inlined = versions;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        switch (this.switching) {
            case 0: {
                EventBusEvent event = (EventBusEvent) value;
                Object result = ((LiveTranscriptionRepository) this.this$0).handleEvent(event, this.versions$inlined, completion);
                // The suspension marker is passed back; a finished handleEvent result becomes
                // Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                String headerText = (String) value;
                HomeViewModel viewModel = (HomeViewModel) this.this$0;
                // Wraps the string in a StringActionLambda for updateAsk; this branch never
                // suspends.
                StringActionLambda action = new StringActionLambda(headerText, 6);
                viewModel.updateAsk(this.versions$inlined, (kotlin.jvm.functions.Function1) action);
                return Unit.INSTANCE;
            }
        }
    }
}
