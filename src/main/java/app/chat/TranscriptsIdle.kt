package app.chat

/** TranscriptsRepository's state before any transcript is loaded, and after a reset. */
object TranscriptsIdle
