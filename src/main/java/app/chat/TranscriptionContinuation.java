/*
 * Resumption frame for the static LiveTranscriptionRepository.fetchRecording, which receives the
 * owner, zero for both long arguments and this frame. The time, chunk, recording and session slots
 * are not set by this class.
 */
package app.chat;

import app.coroutine.Continuation;
import ha.ContinuationImpl;
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData;

public final class TranscriptionContinuation extends ContinuationImpl {
    public long startTimeMillis;
    public long endTimeMillis;
    public Object chunk;
    public RecordingLiveTranscriptionData recording;
    public hb.b_2 session;
    public Object result;
    public int resumeLabel;
    public final LiveTranscriptionRepository owner;

    public TranscriptionContinuation(final LiveTranscriptionRepository owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // 0x80000000 is the same bit as the Integer.MIN_VALUE set by the other frames.
        this.resumeLabel |= 0x80000000;
        // Unlike its sibling frames, it returns the result as given, with no Result wrapping even
        // when the call did not suspend.
        return LiveTranscriptionRepository.fetchRecording(this.owner, 0L, 0L, this);
    }
}
