/*
 * Decides whether an upload should count as active from three inputs: a count, a list of
 * RecordingRecord values and an enabled flag. invoke unboxes the arguments into a fresh instance,
 * and invokeSuspend computes the result at once without suspending, returning a boxed Boolean.
 */
package app.upload;

import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import recording.RecordingRecord;
import recording.UploadState;

public final class ActiveRecordingCheck extends SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public int I$0;
    public List L$1;
    public boolean Z$0;

    @Override
    public final Object invoke(Object number, Object list, Object z, Object continuation) {
        int count = ((Number) number).intValue();
        List records = (List) list;
        boolean enabled = (Boolean) z;
        Continuation completion = (Continuation) continuation;
        ActiveRecordingCheck activeRecordingCheck = new ActiveRecordingCheck(4, completion);
        activeRecordingCheck.I$0 = count;
        activeRecordingCheck.L$1 = records;
        activeRecordingCheck.Z$0 = enabled;
        return activeRecordingCheck.invokeSuspend(Unit.INSTANCE);
    }

    // True while the count is positive, or when enabled and some record is neither pending nor retrying.
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.I$0;
        List list = this.L$1;
        boolean z = this.Z$0;
        // Rethrows if the value passed in is a failed Result; invoke always passes Unit, so this
        // only matters on resumption.
        ResultKt.throwOnFailure(obj);
        boolean hasActiveUpload = true;
        // For example, count 2 gives true without reading the list; count 0 with enabled false
        // gives false; count 0, enabled, with records all PENDING or UPLOADING gives false; a
        // single record in any other state gives true.
        if (i <= 0) {
            hasActiveUpload = false;
            if (z && !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    UploadState uploadState = ((RecordingRecord) it.next()).getUploadState();
                    if (!(uploadState == UploadState.PENDING.INSTANCE || uploadState == UploadState.UPLOADING.INSTANCE)) {
                        hasActiveUpload = true;
                        break;
                    }
                }
            }
        }
        return Boolean.valueOf(hasActiveUpload);
    }

    public ActiveRecordingCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
