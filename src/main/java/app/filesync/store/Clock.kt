package app.filesync.store

/** The wall clock of the sync store (milliseconds since the epoch). Written from its users. */
fun interface Clock {
    fun now(): Long
}
