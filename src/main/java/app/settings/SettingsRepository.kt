package app.settings

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The recorder switches and the update-prompt stamps, kept in the SettingsMessage DataStore file
 * (settings.pb, built by app/di). Every setter is one updateData transaction whose transform is
 * the tree's own suspend lambda for it.
 *
 * Written from its callers and its continuation frames (DismissedBuildContinuation,
 * PromptStateContinuation, HeadsetModeContinuation, RecordDeviceSoundsContinuation), which give
 * the members' names and parameters; the class itself is not in the tree.
 */
class SettingsRepository(private val dataStore: DataStore<SettingsMessage>) {

    /** The stored settings as a [SettingsRecord], one per stored change. */
    val settings: Flow<SettingsRecord> = dataStore.data.map { message ->
        SettingsRecord(
            message.recordDeviceSounds,
            message.headsetMode,
            message.updatePromptShownAtMs,
            message.updateDismissedBuild,
            message.updatePromptedBuild,
        )
    }

    /**
     * "Later" on a recommended update: stamps the prompt time and raises the prompted build
     * (never lowers it), so the same offer stays quiet for a day.
     */
    suspend fun dismissUpdate(shownAtMs: Long, build: Long) {
        dataStore.updateData(transform(DismissAndPromptFunction(shownAtMs, build, null)))
    }

    /** Headset mode on turns device-sound recording off. */
    suspend fun setHeadsetMode(enabled: Boolean) {
        dataStore.updateData(transform(SettingsToggleFunction(enabled, null, 0)))
    }

    /** Device-sound recording on turns headset mode off. */
    suspend fun setRecordDeviceSounds(enabled: Boolean) {
        dataStore.updateData(transform(SettingsToggleFunction(enabled, null, 1)))
    }

    // The tree's transforms are Java SuspendLambdas of arity 2: the suspend function type they
    // stand for.
    @Suppress("UNCHECKED_CAST")
    private fun transform(lambda: Any): suspend (SettingsMessage) -> SettingsMessage =
        lambda as suspend (SettingsMessage) -> SettingsMessage
}
