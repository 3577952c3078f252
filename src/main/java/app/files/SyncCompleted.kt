package app.files

/** The status file sync reports once a sync run has ended. Written from its user (the orchestrator's run block). */
object SyncCompleted
