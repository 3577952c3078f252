/*
 * Combine function that packs a File, a LibraryIndex and two Longs into a DocumentRequest, turning
 * a null second Long into 0L.
 */
package app.sync;

import app.filesync.store.LibraryIndex;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;
import kotlin.jvm.functions.Function5;

public final class RecordingFileLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public File L$0;
    public LibraryIndex L$1;
    public Long L$2;
    public Long L$3;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        File file = (File) obj;
        LibraryIndex libraryIndex = (LibraryIndex) obj2;
        Long l = (Long) obj3;
        Long l2 = (Long) obj4;
        Continuation continuation = (Continuation) obj5;
        // A fresh instance per call keeps each invocation's four inputs in its own fields instead
        // of in the shared lambda object.
        RecordingFileLambda recordingFileLambda = new RecordingFileLambda(5, continuation);
        recordingFileLambda.L$0 = file;
        recordingFileLambda.L$1 = libraryIndex;
        recordingFileLambda.L$2 = l;
        recordingFileLambda.L$3 = l2;
        return recordingFileLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File file = this.L$0;
        LibraryIndex libraryIndex = this.L$1;
        Long l = this.L$2;
        Long l2 = this.L$3;
        // Rethrows if the resumed value holds a failure; invoke always passes Unit, so this call
        // returns normally.
        ResultKt.throwOnFailure(obj);
        // Example: l2 null gives 0L and l2 7 gives 7, while l is passed on even when it is null.
        return new DocumentRequest(file, libraryIndex, l, l2 != null ? l2.longValue() : 0L);
    }

    public RecordingFileLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
