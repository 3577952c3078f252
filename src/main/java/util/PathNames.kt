package util

import common.PathStrings

/** The same path helper as [PathStrings] under the name FileSyncSession uses. */
object PathNames {
    @JvmStatic fun fileName(path: String): String = PathStrings.name(path)
}
