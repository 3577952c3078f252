// The documents' load state (DocumentsRepository.state): Idle, or one of the Java cases beside it (LoadingState, LoadedState, RecordingFailed).
package app.chat

interface LoadState {
    /** Nothing loaded yet: the state DocumentsRepository starts from and resets to. */
    object Idle : LoadState
}
