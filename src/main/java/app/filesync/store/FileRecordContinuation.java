/*
 * Holds FileSyncStore.openLibrary's state across a suspension: lock, file and name keep its
 * locals, and invokeSuspend saves the resumed value, sets the sign bit of stateBits and calls
 * openLibrary again with this object.
 */
package app.filesync.store;

import java.io.File;
import ru.valvitro.recorder.core.filesync.FileSyncStore;

public final class FileRecordContinuation extends ha.c_2 {
    public int stateBits;
    public Object result;
    public final FileSyncStore service;
    public hb.b_2 lock;
    public File file;
    public String name;

    public FileRecordContinuation(FileSyncStore service, ha.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.service.openLibrary(null, null, this);
    }
}
