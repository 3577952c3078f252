package app.transport

/** What the transport reports to file sync. Written from its users (OrchestratorStopJob, SyncEventCollector). */
sealed interface SyncEvent

/** The transport has reached the server (a stream opened); file sync may count itself online. */
object TransportEvent : SyncEvent
