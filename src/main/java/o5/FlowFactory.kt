// The folder-document mapper FolderDocumentsRepository calls (o5.FlowFactory.fromMetaData): a REST file
// (FileMetaData) as a row of the folder's document list; written from its caller.
package o5

import app.chat.FolderDocument
import java.time.Clock
import java.time.Instant
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData

object FlowFactory {
    /**
     * [hasKey] tells whether this device holds the named encryption key; an encrypted file without it
     * is locked. A file without a parsable time sorts as of now.
     */
    fun fromMetaData(meta: FileMetaData, clock: Clock, hasKey: (String) -> Boolean): FolderDocument {
        val updatedAt = (meta.updatedAt ?: meta.createdAt)?.let { runCatching { Instant.parse(it) }.getOrNull() }
        val keyName = meta.encryptionKeyName?.takeIf { it.isNotEmpty() }
        return FolderDocument(
            fileId = meta.fileId,
            name = meta.name,
            type = meta.metadata?.document?.format ?: meta.name.substringAfterLast('.', "md").lowercase(),
            updatedAt = updatedAt,
            locked = keyName != null && !hasKey(keyName),
            preview = meta.metadata?.document?.preview,
            sharedId = meta.sharedLink?.sharedId,
            sortAtMs = (updatedAt ?: clock.instant()).toEpochMilli(),
        )
    }
}
