/*
 * Immutable snapshot of what the update dialog shows: whether it is visible, whether the update is
 * mandatory, the offer, and the current task stage.
 */
package updateui

import app.update.ChannelTask
import app.update.Downloading
import app.update.Installing
import app.update.Preparing
import app.update.UpdateOffer

internal data class UpdateUiState(
    val visible: Boolean,
    val mandatory: Boolean,
    val offer: UpdateOffer?,
    val progress: ChannelTask
) {
    /**
     * True for Preparing, Installing and any Downloading stage; false for every other stage, such
     * as Idle or Failed.
     */
    val isProgressing: Boolean
        get() = progress == Preparing || progress == Installing || progress is Downloading
}
