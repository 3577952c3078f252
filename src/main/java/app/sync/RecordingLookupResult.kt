package app.sync

/**
 * What looking up a recording gave: [EmptyResult] (nothing asked for), [Loaded], RecordingNotFound
 * or RecordingUnreadable. A plain interface, since the last two are Java classes.
 */
interface RecordingLookupResult

/** No recording was asked for. */
object EmptyResult : RecordingLookupResult
