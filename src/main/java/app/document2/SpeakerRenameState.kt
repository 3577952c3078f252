/*
 * Holds the speaker rename dialog's name and whether a save is running.
 */
package app.document2

data class SpeakerRenameState(
    val speakerName: String,
    val saving: Boolean
)
