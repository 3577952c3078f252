package util

import ru.valvitro.recorder.core.filesync.TrackedFolder

/**
 * The encryption key that governs a folder path: the key name of the nearest tracked folder, the
 * path itself or one of its ancestors, that carries one; "" when none does (unencrypted).
 * Written from its callers (FileSyncStore, FileSyncSession).
 */
object FolderKeys {
    @JvmStatic
    fun keyNameFor(dir: String, folders: Map<Long, TrackedFolder>): String {
        var path = dir.trim('/')
        while (path.isNotEmpty()) {
            val folder = folders.values.firstOrNull { it.path == path }
            if (folder != null && folder.encryptionKeyName.isNotEmpty()) return folder.encryptionKeyName
            path = path.substringBeforeLast('/', "")
        }
        return ""
    }
}
