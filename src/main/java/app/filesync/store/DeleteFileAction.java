/*
 * Deletes one file from a SyncContext as a suspending step, handling two kinds of id. A negative
 * id names a create still in the local queue: the matching op is found by negating its op id, its
 * local file is deleted and the op is removed. A non-negative id names a tracked file: once any
 * needed key is confirmed loaded, that file's pending ops are filtered out, a delete op is
 * appended, the local file is removed and its fingerprint forgotten. Each path returns a boxed
 * Unit or a boxed failure.
 */
package app.filesync.store;

import android.util.Log;

import app.ui.panel.DeferredAction;
import failures.FileError;
import java.util.Iterator;
import ru.valvitro.recorder.core.filesync.FileSyncStore;
import ru.valvitro.recorder.core.filesync.OpQueue;
import ru.valvitro.recorder.core.filesync.PendingOp;
import ru.valvitro.recorder.core.filesync.TrackedFile;
import text.StringBuilders;
import util.HashUtil;

public final class DeleteFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final long fileId;
    public final FileSyncStore service;

    public DeleteFileAction(long fileId, FileSyncStore service, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fileId = fileId;
        this.service = service;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DeleteFileAction deleteFileAction = new DeleteFileAction(this.fileId, this.service, continuation);
        deleteFileAction.scope = obj;
        return deleteFileAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteFileAction)this.create((SyncContext)obj, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        SyncContext store = (SyncContext)this.scope;
        ba.a_2.e(value);
        long fileId = this.fileId;
        Object unit;
        // Negative ids refer to creates that are still queued locally.
        if (fileId < 0) {
            PendingOp queued = null;
            Iterator iterator = store.store.pendingOps().iterator();
            while (iterator.hasNext()) {
                PendingOp candidate = (PendingOp) iterator.next();
                // Example: fileId -7 matches the op whose opId is 7, the value CreateFileAction
                // returned for it.
                if (-candidate.opId == fileId) {
                    queued = candidate;
                    break;
                }
            }
            // With no matching op the result is an IllegalStateException failure and no file or op
            // is touched.
            if (queued == null) {
                return ba.Results.box(kotlin.ResultKt.createFailure(new IllegalStateException(HashUtil.concatLong("fileSync: no queued create for ", fileId))));
            }
            // Both the file written by the create and its queued op are removed; no delete op is
            // queued for a file the server side was never sent through this queue.
            store.resolveFile(queued.relPath).delete();
            store.store.remove(queued.opId);
            unit = kotlin.Unit.INSTANCE;
        }
        else {
            FolderState folder = store.folder;
            OpQueue queue = store.store;
            // The folder's files map is keyed by the boxed id; an id not held locally fails with
            // IllegalStateException.
            TrackedFile trackedFile = (TrackedFile)folder.files.get(new Long(fileId));
            if (trackedFile == null) {
                return ba.Results.box(kotlin.ResultKt.createFailure(new IllegalStateException(StringBuilders.surround("fileSync: file ", " is not in the local copy", fileId))));
            }
            else {
                String path = trackedFile.path;
                path.getClass();
                String resolveKeyId = this.service.resolveKeyId(store, path, trackedFile);
                // An empty key id means no key is needed; a non-empty id whose key does not load
                // fails with FileError before the queue or the file is changed.
                if (resolveKeyId.length() > 0 && this.service.loadKey(store, resolveKeyId) == null) {
                    return ba.Results.box(kotlin.ResultKt.createFailure(new FileError(this.service.resolveKeyId(store, path, trackedFile))));
                }
                else {
                    // Pending ops that PendingOpFilter selects for this id are removed first, then
                    // the delete op is appended, so the delete is queued after the filtering.
                    queue.removeWhere(new PendingOpFilter(fileId, store, 0));
                    queue.append(null, new DeferredAction(fileId, trackedFile, this.service, store, 3));
                    store.resolveFile(path).delete();
                    // The stored fingerprint for the id is dropped only after the local file has
                    // been deleted.
                    this.service.forgetFingerprint(store, fileId);
                    Log.i("FileSyncStore", "queued delete file_id=" + fileId + " path=" + path);
                    unit = kotlin.Unit.INSTANCE;
                }
            }
        }
        return ba.Results.box(unit);
    }
}
