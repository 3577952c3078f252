package recorder

/**
 * Written from its callers (RecordingScreens.kt, HomeViewModel): the Record tab's state. Idle and Recording are
 * recorder/Idle.kt and recorder/Recording.kt (whose RecordingState2 is this type); the start's pending and closing
 * steps carry nothing.
 */
sealed interface HomeUiState {
    typealias Idle = recorder.Idle
    typealias Recording = recorder.Recording

    data object Initializing : HomeUiState
    data object Preparing : HomeUiState
    data object Processing : HomeUiState
}

typealias RecordingState2 = HomeUiState
