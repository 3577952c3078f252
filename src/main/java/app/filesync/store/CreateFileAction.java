/*
 * Creates a new file in a SyncContext as a suspending step and queues its upload. invokeSuspend
 * builds the name from the sanitized folder and name, rejects extensions outside the creatable set
 * and picks a unique path. It then encrypts the content, appends a pending op to the context's
 * queue, writes the file atomically and stamps its modification time. The result is boxed: a
 * failure for a bad extension or content that could not be prepared, otherwise the negated op id.
 */
package app.filesync.store;

import android.util.Log;

import app.ui.panel.DeferredAction;
import shared.RecordingProto;
import failures.FileError;
import java.io.File;
import java.util.Locale;
import ru.valvitro.recorder.core.filesync.FileSyncStore;
import ru.valvitro.recorder.core.filesync.PendingOp;
import text.StringBuilders;
import util.HashUtil;

public final class CreateFileAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final String folder;
    public final String name;
    public final FileSyncStore service;
    public final String parentId;
    public final String content;

    public CreateFileAction(String folder, String name, FileSyncStore service, String parentId, String content, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.folder = folder;
        this.name = name;
        this.service = service;
        this.parentId = parentId;
        this.content = content;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        CreateFileAction createFile = new CreateFileAction(this.folder, this.name, this.service, this.parentId, this.content, continuation);
        // The scope argument becomes the SyncContext read in invokeSuspend; invoke builds a fresh
        // copy on each call, so runs never share a scope.
        createFile.scope = obj;
        return createFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateFileAction)this.create((SyncContext)obj, (kotlin.coroutines.Continuation)obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        SyncContext store = (SyncContext)this.scope;
        ba.a_2.e(value);
        // The name is the two sanitized parts joined by a dot, so the extension checked below
        // comes from what follows that join.
        String string = FileSyncUtils.sanitizeFileName(this.folder) + "." + FileSyncUtils.sanitizeFileName(this.name);
        // The extension is lowercased with Locale.ROOT before the check, so ".MD" passes as ".md";
        // anything outside .md, .txt and .html fails with IllegalArgumentException before anything
        // is written.
        if (! FileSyncUtils.CREATABLE_EXTENSIONS.contains(((String)FileSyncUtils.splitExtension(string).getSecond()).toLowerCase(Locale.ROOT))) {
            return ba.Results.box(kotlin.ResultKt.createFailure(new IllegalArgumentException(HashUtil.concat("fileSync: ", string, " is not a creatable file type"))));
        }
        String path = FileSyncStore.uniquePath(this.service, store, this.parentId, string, 0L, null, 24);
        byte[] content = this.content.getBytes(wa.a_2.a);
        content.getClass();
        // The clock is read once, and that value is used both in the queued action and as the
        // file's last-modified time.
        long currentTimeMillis = ((Number) this.service.clock.now()).longValue();
        RecordingProto prepared = this.service.encryptForUpload(store, path, null, content);
        // A null from encryptForUpload means the content could not be prepared; the FileError
        // carries the key id resolved for this path, and nothing is queued or written.
        if (prepared == null) {
            return ba.Results.box(kotlin.ResultKt.createFailure(new FileError(this.service.resolveKeyId(store, path, null))));
        }
        // The op is appended before the local write, so a failing atomicWrite still leaves the op
        // queued.
        PendingOp op = store.store.append((byte[]) prepared.uploadBytes, new DeferredAction(path, string, prepared, currentTimeMillis));
        File file = store.resolveFile(path);
        FileSyncUtils.atomicWrite(file, content);
        file.setLastModified(currentTimeMillis);
        Log.i("FileSyncStore", StringBuilders.labelBuilder(op.opId, "queued create op_id=", " path=", path).append(" bytes=").append(content.length).append(" enc=").append((String) prepared.encryptionKeyName).toString());
        // Returns the op id negated, e.g. op 7 yields -7; DeleteFileAction treats negative ids as
        // queued creates and matches them by negating the op id.
        return ba.Results.box(new Long(-op.opId));
    }
}
