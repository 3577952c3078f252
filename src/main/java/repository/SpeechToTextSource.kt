package repository

import app.chat.RecordingStates

/**
 * The speech-to-text repository as app/di binds it (ProviderFactory case 54 casts speechToTextRepository to it and
 * hands it to SyncController as the RecordingStates it clears on sign-out): SpeechToTextRepository implements it.
 */
interface SpeechToTextSource : RecordingStates
