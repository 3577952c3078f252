package app.filesync

/** The wall clock file sync reads (DI binding 33, no arguments). Written from its users. */
class ClockSource {
    fun now(): Long = System.currentTimeMillis()
}
