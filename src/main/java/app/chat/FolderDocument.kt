package app.chat

import java.time.Instant

/**
 * updatedAt, preview, sharedId and sortAtMs may be absent, so callers must handle null.
 */
data class FolderDocument(
    val fileId: Long,
    val name: String,
    val type: String,
    val updatedAt: Instant?,
    val locked: Boolean,
    val preview: String?,
    val sharedId: String?,
    val sortAtMs: Long?
)
