/*
 * Derives a stream of FileState for the selected file from the sync store. The constructor creates
 * progress through cb.y0_2.c with null. It builds one input flow from store.state, store.ops,
 * progress and a SyncStepContinuation through cb.y0_2 helpers, then maps it with mapLatest through
 * a RecorderCoroutine bound to this repository, so a newer input cancels an unfinished mapping.
 * cb.y0_2.r then produces state from that flow with the shared scope and NotesListState.
 * buildResult turns one SyncRequest into a FileState.
 */
package app.sync;

import app.chat.FailedFileState;
import app.chat.FileState;
import app.chat.NotesListState;
import app.chat.LoadedFile;
import app.filesync.store.LibraryDocument;
import app.filesync.store.SyncStateHolder;
import app.ui.RecorderCoroutine;
import java.io.File;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Combines the sync store's root directory and index with the selected file id and exposes
 * the resulting {@link FileState}, starting from {@link IdleFileState}.
 */
public final class TransferRepository {

    public final SyncStateHolder store;
    public final kotlinx.coroutines.flow.MutableStateFlow progress;
    public final kotlinx.coroutines.flow.StateFlow state;
    public final kotlinx.coroutines.CoroutineDispatcher scope;

    public TransferRepository(SyncStateHolder store,
                              kotlinx.coroutines.CoroutineDispatcher scope,
                              CoroutineScope sharedScope) {
        this.store = store;
        this.scope = scope;
        this.progress = cb.y0_2.c(null);
        Flow inputs = cb.y0_2.j(cb.y0_2.i(
                store.state,
                store.ops,
                progress,
                new SyncStepContinuation(4, null, 1)));
        RecorderCoroutine transform = new RecorderCoroutine(21, null, this);
        this.state = cb.y0_2.r(
                kotlinx.coroutines.flow.FlowKt.mapLatest(
                        inputs,
                        transform),
                sharedScope,
                cb.b1_2.a,
                NotesListState.INSTANCE);
    }

    /**
     * Finds the requested document in the index and reads its text below the root directory.
     */
    public static final FileState buildResult(TransferRepository repo, SyncRequest snap) {
        LibraryDocument doc;
        // A null id returns NotesListState before the index is touched.
        if (snap.getFileId() == null) {
            return NotesListState.INSTANCE;
        }
        long fileId = snap.getFileId().longValue();
        // Linear search over the index; the first document with a matching id wins, and any
        // duplicates after it are ignored.
        Iterator docs = snap.getIndex().getDocuments().iterator();
        while (true) {
            if (!docs.hasNext()) {
                doc = null;
                break;
            }
            Object next = docs.next();
            if (((LibraryDocument) next).getFileId() == fileId) {
                doc = (LibraryDocument) next;
                break;
            }
        }
        // An id missing from the index yields FailedFileState(false, id).
        if (doc == null) {
            return new FailedFileState(false, fileId);
        }
        String fileName = doc.getFileName();
        File root = snap.getRoot();
        // Checked before root, so a document not yet materialized gives FailedFileState(true, id)
        // even when root is null.
        if (!doc.getMaterialized()) {
            return new FailedFileState(true, fileId);
        }
        if (root == null) {
            return new FailedFileState(false, fileId);
        }
        Object attempt;
        try {
            // The stored path goes through wa.m_2.M with '/' and the platform separator, and the
            // result is resolved below root.
            String relative = wa.m_2.M(doc.getPath(), '/', File.separatorChar);
            attempt = ma.j.z0(new File(root, relative));
        } catch (Throwable payload) {
            attempt = new Result.Failure(payload);
        }
        // A null read result is treated like a failure.
        String content = (String) (attempt instanceof Result.Failure ? null : attempt);
        if (content == null) {
            return new FailedFileState(false, fileId);
        }
        String extension;
        // Without the dot test passing, the extension defaults to md; otherwise the part from
        // wa.f_2.k0 is lowercased with Locale.ROOT, so the result does not depend on the device
        // locale.
        if (wa.f_2.T(fileName, '.')) {
            extension = wa.f_2.k0(fileName, '.').toLowerCase(Locale.ROOT);
        } else {
            extension = "md";
        }
        return new LoadedFile(fileId, fileName, extension, content);
    }
}
