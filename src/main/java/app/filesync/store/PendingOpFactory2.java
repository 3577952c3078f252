/*
 * Maps an op id to a PendingOp of kind UPDATE for one tracked file. It captures the path,
 * encrypted upload, tracked entry and two sizes, and everything but the op id, which arrives as
 * the argument, comes from them.
 */
package app.filesync.store;

import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.core.filesync.PendingOp;
import ru.valvitro.recorder.core.filesync.TrackedFile;
import shared.RecordingProto;

/** Builds a queued update of a tracked file for the op id it is given. */
public final class PendingOpFactory2 implements Function1 {
    public final long id;
    public final String relPath;
    public final RecordingProto upload;
    public final TrackedFile trackedFile;
    public final long oldSize;
    public final long newSize;

    public PendingOpFactory2(long id, String relPath, RecordingProto upload, TrackedFile trackedFile, long oldSize, long newSize) {
        this.id = id;
        this.relPath = relPath;
        this.upload = upload;
        this.trackedFile = trackedFile;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    @Override
    public final Object invoke(Object p) {
        // The argument must be a Long; anything else fails the cast.
        long opId = (Long) p;
        String relPath = this.relPath;
        String baseName = FileSyncUtils.sanitizeBaseName(qb.j.z(relPath));
        RecordingProto upload = this.upload;
        String keyId = upload.contentHash;
        // The base revision is the tracked file's current revision.
        long revision = this.trackedFile.revision;
        // Size counts the encrypted upload bytes, not the plain content.
        long size = upload.uploadBytes.length;
        String uploadP = upload.encryptionKeyName;
        String uploadO = upload.plaintextHash;
        OpType type = OpType.UPDATE;
        long id = this.id;
        long oldSize = this.oldSize;
        long newSize = this.newSize;
        // oldSize and newSize sit on either side of the upload size in the argument list.
        return new PendingOp(opId, type, id, relPath, baseName, keyId, revision, oldSize, size, newSize, 0L, "", uploadP, uploadO);
    }
}
