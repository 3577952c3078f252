package app.filesync.store

/**
 * The library-editing side of file sync as the repositories see it (app/sync); the one
 * implementation is ru.valvitro.recorder.core.filesync.FileSyncStore, whose members the callers
 * reach through it. Written from its users.
 */
interface SyncStateStore
