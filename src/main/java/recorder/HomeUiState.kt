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
}

typealias RecordingState2 = HomeUiState
