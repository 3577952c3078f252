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
     * Stamps the time an update prompt was shown for [build] and raises the prompted build (never
     * lowers it), so UpdateChecker keeps the same offer quiet for a day. (Named from its frame;
     * its body, the tree's DismissAndPromptFunction, is the prompt stamp.)
     */
    suspend fun dismissUpdate(shownAtMs: Long, build: Long) {
        dataStore.updateData(transform(DismissAndPromptFunction(shownAtMs, build, null)))
    }

    /**
     * Stores a dismissed build and raises the prompted build (never lowers it); a non-null
     * [shownAtMs] also stamps the prompt time. The tree's transform for it is
     * app/chat/RecordingTimesUpdater kind 1 (a merged class whose kind 0 is not in the build yet);
     * this is the same body, to hand on to it once it is built.
     */
    suspend fun setPromptState(dismissedBuild: Long, promptedBuild: Long, shownAtMs: Long?) {
        dataStore.updateData { message ->
            val builder = message.toBuilder() as SettingsMessageBuilder
            builder.setUpdateDismissedBuild(dismissedBuild)
            builder.setUpdatePromptedBuild(maxOf(message.updatePromptedBuild, promptedBuild))
            if (shownAtMs != null) builder.setUpdatePromptShownAtMs(shownAtMs)
            builder.build() as SettingsMessage
        }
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
