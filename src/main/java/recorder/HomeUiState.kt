package recorder

/**
 * Written from its callers (RecordingScreens.kt, HomeViewModel): the Record tab's state. Its Idle and Recording are
 * recorder/Idle.kt and recorder/Recording.kt (whose RecordingState2 is this type); the start's pending and closing
 * steps carry nothing. The screen names the first two `HomeUiState.Idle`/`HomeUiState.Recording` (to be pointed at
 * Idle/Recording when it comes in: nested type aliases need -Xnested-type-aliases, which broke the Compose tests).
 */
sealed interface HomeUiState {
    data object Initializing : HomeUiState
    data object Preparing : HomeUiState
    data object Processing : HomeUiState

    companion object {
        /**
         * The Record tab's state from HomeViewModel's nine flows, in its order: the recorder's state, the permissions,
         * the config (recovery scan done), the sign-out flag, the settings, the level history, the account, the live feed and the server
         * recording id. Idle (and a failed start, with its error) shows the record button; the start's pending steps
         * show Preparing; stopping shows Processing; an active or paused recording shows Recording.
         */
        fun from(values: Array<*>): HomeUiState {
            val state = values[0]
            val permissions = values[1] as PermissionState
            val signingOut = values[3] == true
            // The config store (DI's DefaultSettingsConfigStore) is true once the recovery scan has finished.
            val recovering = values[2] == false
            val settings = values[4] as app.settings.SettingsRecord?
            return when (state) {
                is app.audio.TimedState -> Recording(
                    state.startedAtMs, permissions, state is app.audio.PausedState, false, recovering, signingOut,
                    (values[5] as List<*>).filterIsInstance<Number>().map { it.toFloat() }, values[8] as Long?,
                    values[7] as LiveFeedState,
                )
                app.audio.PreparingState, app.audio.StartingState -> Preparing
                app.audio.StoppingState -> Processing
                else -> Idle(
                    (state as? app.audio.ErrorResult)?.cause, permissions, recovering, signingOut,
                    settings?.recordDeviceSounds ?: false, settings?.headsetMode ?: false, false,
                )
            }
        }
    }
}

typealias RecordingState2 = HomeUiState
