/*
 * Holds a snapshot of the screen's loading, error and selection state along with the current mode.
 */
package app.recording3

import app.recording3.LibraryMode as Player

data class ScreenFlags(
        val refreshing: Boolean,
        val foldersError: String?,
        val recordingsError: String?,
        val documentsError: String?,
        val firstLoadDone: Boolean,
        val selectingFolder: Boolean,
        val mode: Player,
) {
    /**
     * Lists all seven fields under the label Flags, with null errors shown as null.
     */
    override fun toString(): String =
        "Flags(refreshing=$refreshing, foldersError=$foldersError, recordingsError=$recordingsError, " +
            "documentsError=$documentsError, firstLoadDone=$firstLoadDone, selectingFolder=$selectingFolder, mode=$mode)"
}
