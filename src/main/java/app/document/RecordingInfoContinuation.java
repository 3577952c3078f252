/*
 * Resumption frame for RecoveryScanner.recoverEntry, with slots for two files, an upload request,
 * a recording job, recording info and a long offset and size, none of them set here. invokeSuspend
 * records the resumed value, sets the sign bit of resumeLabel and re-enters recoverEntry with two
 * nulls and itself.
 */
package app.document;

import app.upload.UploadClosureState;
import galsaria.CcRecorder;
import ha.ContinuationImpl;
import recording.RecordingRecord;

import java.io.File;

public final class RecordingInfoContinuation extends ContinuationImpl {
    public int state;
    public File cacheFile;
    public UploadClosureState uploadRequest;
    public RecordingRecord job;
    public File outputFile;
    public CcRecorder.RecordingInfoProto recordingInfo;
    public long offset;
    public long size;
    public Object result;
    public int resumeLabel;
    public final RecoveryScanner repository;

    public RecordingInfoContinuation(final RecoveryScanner repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        // The value is returned as given, with no Result wrapping.
        return this.repository.recoverEntry(null, null, this);
    }
}
