/*
 * Suspend lambda with two jobs chosen by kind: with a LiveTranscriptionRepository it launches
 * three jobs in the given scope, and with an optional Long it returns a rebuilt copy of a
 * SettingsMessage. invoke always goes through create, which makes a fresh instance holding the
 * argument in value, and then runs invokeSuspend on that instance.
 */
package app.chat;

import app.coroutine.Continuation;
import app.settings.SettingsMessage;
import app.settings.SettingsMessageBuilder;
import com.google.protobuf.GeneratedMessageLite;
import continuations.SuspendLambda;
import events.RecordingLambda;
import functions.SuspendFunction2;
import runtime.ResultKt;
import runtime.Unit;
import scopes.CoroutineBuilders;
import scopes.CoroutineScope2;

public final class RecordingTimesUpdater extends SuspendLambda implements SuspendFunction2 {
    /**
     * For kind 1 this becomes updateDismissedBuild; for kind 0 it is passed to all three launched
     * lambdas.
     */
    public final long timestamp;
    /**
     * For kind 1 this is the lower bound for updatePromptedBuild; for kind 0 it goes to the sync
     * and watch lambdas.
     */
    public final long times;
    public Object value;
    // 0: launches the recording jobs, otherwise: updates the settings message
    private final int kind;
    /**
     * Either the repository for kind 0 or the optional shown-at time for kind 1, so its cast must
     * match kind.
     */
    final Object this$0$inlined;

    public RecordingTimesUpdater(long timestamp, long times, Long shownAt, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.timestamp = timestamp;
        this.times = times;
        this.this$0$inlined = shownAt;
    }

    public RecordingTimesUpdater(LiveTranscriptionRepository recordingRepository, long metaRow, long event, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.this$0$inlined = recordingRepository;
        this.timestamp = metaRow;
        this.times = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                RecordingTimesUpdater updater = new RecordingTimesUpdater((LiveTranscriptionRepository) this.this$0$inlined, this.timestamp, this.times, continuation);
                updater.value = obj;
                return updater;
            default:
                Long shownAt = (Long) this.this$0$inlined;
                RecordingTimesUpdater updater2 = new RecordingTimesUpdater(this.timestamp, this.times, shownAt, continuation);
                updater2.value = obj;
                return updater2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                RecordingTimesUpdater updater = (RecordingTimesUpdater) create((CoroutineScope2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Kind 0 runs the body and returns Unit whatever invokeSuspend returns; kind 1
                // returns the body's result, which is the built message.
                updater.invokeSuspend(unit);
                return unit;
            default:
                return ((RecordingTimesUpdater) create((SettingsMessage) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.value;
                ResultKt.throwOnFailure(obj);
                LiveTranscriptionRepository repository = (LiveTranscriptionRepository) this.this$0$inlined;
                // Three launches go out in order: RecordingLambda with timestamp only, then the
                // sync and watch lambdas with times before timestamp; the method returns without
                // waiting for them.
                CoroutineBuilders.launch(coroutineScope2, null, new RecordingLambda(repository, this.timestamp, null, 4), 3);
                CoroutineBuilders.launch(coroutineScope2, null, new TranscriptionSyncLambda(repository, this.times, this.timestamp, null), 3);
                CoroutineBuilders.launch(coroutineScope2, null, new TranscriptionWatchLambda(repository, this.times, this.timestamp, null, 1), 3);
                return Unit.INSTANCE;
            default:
                SettingsMessage message = (SettingsMessage) this.value;
                ResultKt.throwOnFailure(obj);
                SettingsMessageBuilder builder = (SettingsMessageBuilder) message.toBuilder();
                builder.setUpdateDismissedBuild(this.timestamp);
                // Math.max keeps updatePromptedBuild from moving backwards: a stored 120 with
                // times 100 keeps 120, while times 150 sets 150.
                builder.setUpdatePromptedBuild(Math.max(message.getUpdatePromptedBuild(), this.times));
                Long l = (Long) this.this$0$inlined;
                // A null shown-at value leaves updatePromptShownAtMs as it was in the copied
                // message.
                if (l != null) {
                    builder.setUpdatePromptShownAtMs(l);
                }
                GeneratedMessageLite built = builder.build();
                return built;
        }
    }
}
