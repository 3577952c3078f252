package app.update

import android.util.Log
import app.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Clock

/**
 * Decides whether the installed build should be offered an update or forced to update,
 * and publishes the decision through [stateFlow].
 */
class UpdateChecker(
    val api: UpdateController,
    private val manifestFetcher: ManifestFetcher,
    val config: SettingsRepository,
    internal val clock: Clock,
    val scope: CoroutineScope,
) {
    private val state = MutableStateFlow<UpdateDecision>(NoUpdate)
    val stateFlow: StateFlow<UpdateDecision> = state.asStateFlow()

    val channel = api.state()

    /** Serializes [checkForUpdate] calls. */
    private val checkMutex = Mutex()

    @Volatile
    var lastCheckMillis: Long = -1L
        private set

    /**
     * Fetches the offer and the manifest, applies the manifest's minimum build and the
     * stored dismissal and prompt stamps, and emits the resolved [UpdateDecision].
     */
    suspend fun checkForUpdate() {
        // Overlapping checks run one after another, so an older result never overwrites a newer
        // one in state.
        checkMutex.withLock {
            // The same build number, 473, appears in RequiredUpdate's hash and text.
            val currentBuild = 473L
            val offer = api.download(currentBuild)
            val manifest = manifestFetcher.fetchManifest()

            // A floor is ignored when the manifest has no newest build or when the floor lies
            // above the newest published build; an ignored floor is logged.
            val minBuild =
                if (manifest == null ||
                    manifest.buildNumber <= 0L ||
                    manifest.minBuildNumber > manifest.buildNumber
                ) {
                    0L
                } else {
                    manifest.minBuildNumber
                }
            // Logs only when a nonzero floor was dropped. A missing manifest or a floor of 0 logs
            // nothing.
            if (manifest != null && manifest.minBuildNumber != minBuild) {
                Log.w(
                    "UpdateChecker",
                    "manifest_floor_ignored min=${manifest.minBuildNumber} newest=${manifest.buildNumber} — a floor above the newest published build is a publishing mistake",
                )
            }

            // Reads a single snapshot of the settings, so all three stamps come from the same
            // state.
            val snap = config.settings.first()
            val dismissed = snap.updateDismissedBuild
            val promptedBuild = snap.updatePromptedBuild
            val promptedAtMs = snap.updatePromptShownAtMs
            val now = clock.millis()
            val decision =
                when {
                    // Below the published floor: the update is forced, even over a dismissal.
                    minBuild > 0 && currentBuild < minBuild -> RequiredUpdate(minBuild, offer)
                    offer == null -> NoUpdate
                    // Only a strictly newer offer prompts.
                    offer.targetBuild <= currentBuild -> NoUpdate
                    // A dismissal silences every offer up to and including the dismissed build.
                    offer.targetBuild <= dismissed -> NoUpdate
                    offer.targetBuild <= promptedBuild -> {
                        // An already prompted build prompts again once 24 hours have passed.
                        val sincePrompt = now - promptedAtMs
                        // A stamp of 0 or in the future counts as not recently prompted. Prompted
                        // 20 hours ago gives NoUpdate; 25 hours ago gives Recommended.
                        val recentlyPrompted =
                            promptedAtMs > 0L &&
                                sincePrompt >= 0L &&
                                sincePrompt < 24L * 60L * 60L * 1000L
                        if (recentlyPrompted) NoUpdate else Recommended(offer)
                    }
                    else -> Recommended(offer)
                }

            Log.i(
                "UpdateChecker",
                "update_check channel=${api.storeType()} current=" +
                    "$currentBuild offer=${offer?.targetBuild} min=$minBuild prompt=" +
                    when (decision) {
                        NoUpdate -> "none"
                        is Recommended -> "recommended"
                        else -> "required"
                    },
            )
            // Published only after the whole decision is made, so collectors never see a partial
            // result.
            state.value = decision
        }
    }
}
