package app.upload;

import app.audio.AudioSource;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import recording.RecordingRecord;

/**
 * Holds the suspended state of UploadCoordinator.uploadRecording across each pause: the
 * cancellation flag, file, recording, liveness and audio source, plus two longs and an int. On
 * resume it stores the value and sets label's sign bit, then re-enters uploadRecording with
 * placeholder 0L, 0L and null arguments.
 */
public final class UploadContinuation extends ContinuationImpl {
    public Object result;
    public long J$0;
    public long J$1;
    public int I$0;
    public AtomicBoolean cancelled;
    public File file;
    public int label;
    public RecordingRecord recording;
    public RecordingLiveness sealed;
    public AudioSource source;
    public final UploadCoordinator this$0;

    public UploadContinuation(UploadCoordinator uploadCoordinator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = uploadCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadRecording(0L, 0L, null, null, this);
    }
}
