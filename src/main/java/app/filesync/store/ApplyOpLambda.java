/*
 * Applies one edit to a file of a SyncContext and returns the outcome as a value: Unit on success,
 * or a Result.Failure holding the error. A negative id takes the queued-create branch, which finds
 * the op in the OpQueue and rewrites its encrypted op file and queue entry. Any other id takes the
 * tracked-file branch, which queues an update and then updates the FolderState and its state file.
 * Either branch may pick a new unique name, and both write the local file last. Nothing in the
 * body suspends, so each run completes within its first invokeSuspend call.
 */
package app.filesync.store;

import java.io.File;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import ru.valvitro.recorder.core.filesync.FileSyncStore;
import ru.valvitro.recorder.core.filesync.OpQueue;
import ru.valvitro.recorder.core.filesync.PendingOp;
import ru.valvitro.recorder.core.filesync.StateFileIo;
import ru.valvitro.recorder.core.filesync.TrackedFile;

/**
 * Replaces a file's content with the text {@code $newPath} and, when
 * {@code $oldPath} is set, renames it to that name plus its old extension.
 * A negative id names a queued create (its op id negated); any other id is a
 * tracked file id.
 */
public final class ApplyOpLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver of this run, set by create; invokeSuspend casts it to SyncContext, so it must be
     * set before the body runs.
     */
    public Object context;
    public final long $id;
    public final FileSyncStore $store;
    public final String $oldPath;
    public final String $newPath;

    public ApplyOpLambda(long id, FileSyncStore store, String oldPath, String newPath, Continuation continuation) {
        super(2, continuation);
        this.$id = id;
        this.$store = store;
        this.$oldPath = oldPath;
        this.$newPath = newPath;
    }

    /**
     * Builds a fresh instance with the same captured id, store and paths and stores the receiver
     * in it, so separate runs never share the context field.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        String oldPath = this.$oldPath;
        String newPath = this.$newPath;
        ApplyOpLambda applyOpLambda = new ApplyOpLambda($id, $store, oldPath, newPath, continuation);
        applyOpLambda.context = value;
        return applyOpLambda;
    }

    /**
     * Each call goes through create, then runs the body at once with Unit as the resume value.
     */
    @Override
    public final Object invoke(Object syncContext, Object continuation) {
        return ((ApplyOpLambda) create((SyncContext) syncContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SyncContext context = (SyncContext) this.context;
        ResultKt.throwOnFailure(result);
        long id = this.$id;
        Object outcome = Unit.INSTANCE;
        String newPath = this.$newPath;
        String oldPath = this.$oldPath;
        FileSyncStore store = this.$store;
        // Negative ids name queued creates: id -7 selects the pending op whose opId is 7.
        if (id < 0L) {
            Clock clock = store.clock;
            OpQueue queue = context.queue;
            Iterator iterator = queue.pendingOps().iterator();
            Object candidate;
            // Stops at the first pending op whose negated opId equals id; candidate is null if the
            // iterator runs out.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (-((PendingOp) candidate).opId != id);
            PendingOp pendingOp = (PendingOp) candidate;
            if (pendingOp == null) {
                IllegalStateException error = new IllegalStateException(util.HashUtil.concatLong("fileSync: no queued create for ", id));
                outcome = new Result.Failure(error);
            } else {
                long opId = pendingOp.opId;
                String path = pendingOp.relPath;
                // An op listed in inFlight is not rewritten; the edit fails instead.
                if (context.inFlight.contains(opId)) {
                    IllegalStateException error = new IllegalStateException(text.StringBuilders.surround("fileSync: create ", " is in flight", id));
                    outcome = new Result.Failure(error);
                } else {
                    byte[] bytes = newPath.getBytes(Charsets.UTF_8);
                    String originalPath;
                    // The new name is the sanitized oldPath plus the extension split from the
                    // current path, and uniquePath settles the final path.
                    if (oldPath != null) {
                        String ext = (String) FileSyncUtils.splitExtension(qb.j.z(path)).getSecond();
                        String parent = wa.f_2.m0('/', path, "");
                        String name = FileSyncUtils.sanitizeFileName(oldPath) + ext;
                        String queuedPath = pendingOp.relPath;
                        originalPath = path;
                        path = FileSyncStore.uniquePath(store, context, parent, name, 0L, queuedPath, 8);
                    } else {
                        originalPath = path;
                    }
                    // Encryption comes before any change on disk, so a null result fails the edit
                    // with the file, op file and queue untouched.
                    shared.RecordingProto upload = store.encryptForUpload(context, path, null, bytes);
                    if (upload == null) {
                        failures.FileError error = new failures.FileError(store.resolveKeyId(context, path, null));
                        outcome = new Result.Failure(error);
                    } else {
                        byte[] encrypted = (byte[]) upload.uploadBytes;
                        if (!path.equals(originalPath)) {
                            store.moveFileOnDisk(context, originalPath, path);
                        }
                        // The op file gets the encrypted bytes before the queue entry is replaced,
                        // and the entry records their length as its size.
                        FileSyncUtils.atomicWrite(queue.opFile(opId), encrypted);
                        String baseName = FileSyncUtils.sanitizeBaseName(wa.f_2.k0(path, '/'));
                        String keyId = (String) upload.contentHash;
                        long size = encrypted.length;
                        // The copy keeps the op's id, kind, file id and folder data, and takes the
                        // new path, base name, the upload's hashes and key name, and the current
                        // clock time.
                        queue.update(pendingOp.copy(pendingOp.opId, pendingOp.kind, pendingOp.fileId, path, baseName, keyId, pendingOp.getBaseRevision(), ((Number) clock.now()).longValue(), size, pendingOp.getRecordingId(), pendingOp.getFolderId(), pendingOp.getFolderPath(), (String) upload.encryptionKeyName,
                                (String) upload.plaintextHash, pendingOp.getCreatedAtMs()));
                        long modifiedAt = ((Number) clock.now()).longValue();
                        File file = context.resolveFile(path);
                        // The local copy gets the plain UTF-8 bytes, not the encrypted ones, with
                        // the clock reading taken just before as its modification time.
                        FileSyncUtils.atomicWrite(file, bytes);
                        file.setLastModified(modifiedAt);
                    }
                }
            }
            return ba.Results.box(outcome);
        }
        FolderState folderState = context.folder;
        // Ids of zero and above are looked up in the folder's file map; a missing id fails the
        // edit.
        TrackedFile trackedFile = (TrackedFile) folderState.files.get(Long.valueOf(id));
        if (trackedFile == null) {
            IllegalStateException error = new IllegalStateException(text.StringBuilders.surround("fileSync: file ", " is not in the local copy", id));
            Result.Failure failure = new Result.Failure(error);
            return ba.Results.box(failure);
        }
        String path = trackedFile.path;
        String targetPath;
        if (oldPath != null) {
            String ext = (String) FileSyncUtils.splitExtension(qb.j.z(path)).getSecond();
            String parent = wa.f_2.m0('/', path, "");
            String name = FileSyncUtils.sanitizeFileName(oldPath) + ext;
            // If the sanitized name already joins to the current path, the path is kept, so
            // renaming a file to its own name gets no uniquified variant.
            if (PathUtils.joinPath(parent, name).equals(path)) {
                targetPath = path;
            } else {
                targetPath = FileSyncStore.uniquePath(store, context, wa.f_2.m0('/', path, ""), FileSyncUtils.sanitizeFileName(oldPath) + ext,
                        this.$id, null, 16);
            }
        } else {
            targetPath = path;
        }
        byte[] newBytes = newPath.getBytes(Charsets.UTF_8);
        long revision = store.nextRevision(context, id);
        // If queueing fails, nothing on disk or in the folder state has changed yet; the revision
        // from nextRevision also becomes the local file's modification time.
        if (!FileSyncStore.queueUpdate(store, context, this.$id, trackedFile, targetPath, newBytes, revision, trackedFile.recordingId)) {
            failures.FileError error = new failures.FileError(store.resolveKeyId(context, targetPath, trackedFile));
            Result.Failure failure = new Result.Failure(error);
            return ba.Results.box(failure);
        }
        // On a rename the file is moved, its map entry replaced by a copy with the new path, and
        // the state file rewritten; without a rename the state file is not written here.
        if (!targetPath.equals(path)) {
            store.moveFileOnDisk(context, path, targetPath);
            folderState.files.put(Long.valueOf(id), trackedFile.copy(targetPath, trackedFile.revision, trackedFile.getContentHash(), trackedFile.getSlug(), trackedFile.recordingId, trackedFile.getEncryptionKeyName(), trackedFile.getPlaintextHash(), trackedFile.getCreatedAtMs()));
            StateFileIo.writeState(folderState, context.root);
        }
        File localFile = context.resolveFile(targetPath);
        FileSyncUtils.atomicWrite(localFile, newBytes);
        localFile.setLastModified(revision);
        return ba.Results.box(outcome);
    }
}
