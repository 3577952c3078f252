/*
 * One-argument function that takes a relative path string and answers whether the repository's
 * dispatcher, cast to EncryptionKeyStore, returns key bytes for that path and recordingId.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore;

public final class FileExistsPredicate implements Function1 {
    public final FolderDocumentsRepository fileStore;
    public final int id;
    public final long recordingId;

    public FileExistsPredicate(FolderDocumentsRepository folderRenameInfo, long recordingId, int id) {
        this.id = id;
        this.fileStore = folderRenameInfo;
        this.recordingId = recordingId;
    }

    @Override
    public final Object invoke(Object arg) {
        int id = this.id;
        String relativePath = (String) arg;
        // Both branches run the same lookup, so id does not change the answer: it is true only
        // when getKeyBytes returns non-null.
        switch (id) {
            case 0:
                return ((EncryptionKeyStore) this.fileStore.getDispatcher()).getKeyBytes(relativePath, this.recordingId) != null;
            default:
                return ((EncryptionKeyStore) this.fileStore.getDispatcher()).getKeyBytes(relativePath, this.recordingId) != null;
        }
    }
}
