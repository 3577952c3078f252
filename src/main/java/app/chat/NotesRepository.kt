/*
 * Keeps a read-only state flow of the notes screen, starting at NotesListState, and runs each
 * mutating operation as a task on the injected dispatcher while holding one shared mutex, so these
 * operations never overlap. loadAllFiles does not reach the service; it only resets the state.
 * decryptNote runs outside the lock: it makes two service calls for a note's metadata and body,
 * decrypts bodies marked "cce1:" with a key from the key store, and returns the text along with
 * the note's version. fetchDecryptedNote returns the same result without the version.
 */
package app.chat

import api.FileMoveApi
import app.collectors.EventHub
import crypto.CryptoUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.common.ResponseBody
import ru.valvitro.recorder.core.filesync.EncryptionKeyStore
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData
import app.filesync.store.DispatcherProvider
import tasks.SetEnterTransitionUseCase

class NotesRepository(
    val remoteSource: FileMoveApi,
    val localSource: AppSettings,
    val fileSync: DispatcherProvider,
    val scope: CoroutineDispatcher,
    eventHub: EventHub
) : BaseRepository("NotesRepository", eventHub), NotesSource {

    /** The files service under the name MoveFilesJob reads it by. */
    internal val filesApi: FileMoveApi get() = remoteSource

    /**
     * The kotlinx Mutex is not reentrant, so a task started under this lock that calls another
     * locked method here would suspend forever.
     */
    val mutex = Mutex()
    /**
     * This mutable flow is public and writable; callers should read through state or changes(),
     * which expose it read-only.
     */
    val _state = MutableStateFlow<FileState>(NotesListState)
    val state = _state.asStateFlow()

    private companion object {
        const val INITIAL_STATE = 0
    }

    override fun changes(): StateFlow<FileState> {
        return state
    }

    /**
     * deleteFile and loadFile build the same ViewProjector task; only the last argument differs (1
     * here, 0 in loadFile).
     */
    override suspend fun deleteFile(recordingId: Long) = mutex.withLock {
        withContext(scope, ViewProjector(this, recordingId, null, 1))
    }

    override suspend fun loadAllFiles() = mutex.withLock {
        _state.value = NotesListState
    }

    override suspend fun updateRange(startOffset: Long, endOffset: Long) = mutex.withLock {
        withContext(scope, UpdateRecordingRangeUseCase(this, startOffset, endOffset, null))
    }

    override suspend fun loadFile(recordingId: Long) = mutex.withLock {
        withContext(scope, ViewProjector(this, recordingId, null, 0))
    }

    suspend fun fetchDecryptedNote(recordingId: Long, startOffset: Long): Result<NoteContent> {
        return decryptNote(recordingId, startOffset).map { it.first }
    }

    suspend fun decryptNote(recordingId: Long, startOffset: Long): Result<Pair<NoteContent, Long>> {
        // The same task type with flag 0 gives the metadata and with flag 1 the body; a failure
        // from either call is returned unchanged.
        val note = safeApiCall(NoteDownloadTask(this, recordingId, startOffset, null, 0))
            .getOrElse { return Result.failure(it) } as FileMetaData
        val body = safeApiCall(NoteDownloadTask(this, recordingId, startOffset, null, 1))
            .getOrElse { return Result.failure(it) } as ResponseBody
        // Errors while reading the body become a failure rather than being thrown.
        val raw = runCatching { body.string() }
            .getOrElse { return Result.failure(it) }
        val keyName = note.encryptionKeyName
        var text: String? = null
        // Content starting with "cce1:" is encrypted and needs the note's key
        if (!raw.startsWith("cce1:", false)) {
            text = raw
        } else if (keyName != null) {
            // An empty key name counts the same as a missing one.
            val sn = keyName.takeIf { it.length > 0 }
            if (sn != null) {
                val key = (fileSync as EncryptionKeyStore).getKeyBytes(sn, recordingId)
                if (key != null) {
                    val plain = CryptoUtils.decryptGcm(raw, sn, key)
                    if (plain != null) {
                        text = String(plain, Charsets.UTF_8)
                    }
                }
            }
        }
        // A missing key name, an absent key or a null result from decryptGcm all end up here as
        // the same failure.
        if (text == null) {
            return Result.failure(
                PropertyChainCollector("note $startOffset is encrypted and this device holds no key for it")
            )
        }
        val name = note.name
        // "Plan.TXT" gives "txt", "a.b.md" gives "md", a name without a dot defaults to "md", and
        // "notes." gives an empty extension.
        val extension = if (name.contains('.')) name.substringAfterLast('.').lowercase() else "md"
        return Result.success(Pair(NoteContent(startOffset, name, extension, text!!, note.folderId), note.version))
    }

    override suspend fun saveSegment(recordingId: Long, segmentId: String, name: String?) = mutex.withLock {
        withContext(
            scope,
            SetEnterTransitionUseCase(this, name, segmentId, recordingId, null)
        )
    }

    /**
     * Unlike saveSegment, this accepts a null recordingId and passes its arguments in the order
     * name, segmentId, recordingId.
     */
    override suspend fun saveSummary(segmentId: String, recordingId: Long?, name: String?) = mutex.withLock {
        withContext(
            scope,
            CreateNoteTask(this, name, segmentId, recordingId)
        )
    }
}
