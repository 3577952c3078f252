// Written from its callers (app/ui/RecorderCoroutine cases 21 and 22, the transforms of app/sync's TransferRepository
// and RecordingListStore, run on the store's dispatcher): the store's lookup for one request. Kind 3 is the body
// app/recording/RecordingCoroutine (not built) holds as its case 3, loadRecording, over the fields the tree has.
package app.tasks

import app.chat.RecordingDocument
import app.chat.RecordingKind
import app.chat.RecordingState
import app.chat.RecordingTranscript
import app.chat.ServerRecording
import app.chat.SummaryType
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.recording2.findFolderIdByName
import app.recording2.parseRecordingType
import app.recording2.parseUploadStatus
import app.recording2.resolvePathFolders
import app.sync.DocumentRequest
import app.sync.EmptyResult
import app.sync.Loaded
import app.sync.RecordingListStore
import app.sync.RecordingNotFound
import app.sync.RecordingUnreadable
import app.sync.SyncRequest
import app.sync.TransferRepository
import app.time.parseInstantOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import ru.valvitro.recorder.core.account.local.RecordingFileContent
import java.io.File
import kotlin.math.roundToLong

/**
 * Kind 2: the file a [TransferRepository] shows for a [SyncRequest] (TransferRepository.buildResult). Kind 3: the
 * recording a [RecordingListStore] shows for a [DocumentRequest], read from its file in the local library.
 */
class TaskBlock(
    private val owner: Any,
    private val request: Any,
    continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> TransferRepository.buildResult(owner as TransferRepository, request as SyncRequest)
        3 -> loadRecording(owner as RecordingListStore, request as DocumentRequest)
        else -> throw IllegalArgumentException("TaskBlock kind $kind")
    }

    private fun loadRecording(store: RecordingListStore, request: DocumentRequest): Any {
        // With no recording selected there is nothing to load.
        val recordingId = request.recordingId ?: return EmptyResult
        val index = request.index
        val item = index.recordings.firstOrNull { it.recordingId == recordingId } ?: return RecordingNotFound(recordingId)
        val root = request.root
        // Without a downloaded file and a directory there is nothing to read.
        if (!item.materialized || root == null) return RecordingUnreadable(recordingId)
        // The file, its revision and the index generation key the parsed copy the store keeps.
        val key = Triple(item.fileId, item.revision, index.localSeq)
        var content = store.fileContent
        if (content == null || store.job != key) {
            content = runCatching {
                json.decodeFromString(RecordingFileContent.serializer(), File(root, item.path.replace('/', File.separatorChar)).readText())
            }.getOrNull()
            // A failed read clears both, so the next load tries the file again.
            store.job = if (content == null) null else key
            store.fileContent = content
        }
        if (content == null) return RecordingUnreadable(recordingId)
        val meta = content.metadata
        val recording = ServerRecording(
            recordingId = recordingId,
            accountId = request.accountId,
            label = meta?.label,
            status = RecordingState.valueOf(parseUploadStatus(meta?.status).name),
            startTime = meta?.startTime?.let { parseInstantOrNull(it) },
            durationMs = meta?.durationMs,
            folderId = findFolderIdByName(index, item.folderPath),
            languages = meta?.languages ?: emptyList(),
            recordingType = parseRecordingType(meta?.recordingType)?.let { RecordingKind.valueOf(it.name) },
            // Only media marked main counts; with none the file id is null.
            mainFileId = content.media.firstOrNull { it.isMain }?.fileId,
            folderPathSegments = resolvePathFolders(index, item.folderPath),
        )
        val transcript = content.transcription?.let { transcription ->
            RecordingTranscript(
                transcription.language,
                ArrayList(transcription.speakers.map { TranscriptSpeaker(it.id, it.name ?: it.id) }),
                ArrayList(
                    transcription.segments.map { segment ->
                        // A missing end stays null rather than becoming zero.
                        TranscriptSegment(
                            (segment.start * 1000).roundToLong(),
                            segment.end?.let { (it * 1000).roundToLong() },
                            segment.text,
                            segment.speaker,
                            segment.channel,
                        )
                    },
                ),
            )
        }
        val documents = content.documents.map { document ->
            val role = when (document.role) {
                "formatted_transcription" -> SummaryType.FORMATTED_TRANSCRIPTION
                "summary" -> SummaryType.SUMMARY
                "action-points", "action_points" -> SummaryType.ACTION_POINTS
                "auto_generated" -> SummaryType.AUTO_GENERATED
                else -> SummaryType.UNKNOWN
            }
            RecordingDocument(document.slug, document.name, document.format, role, document.order, document.content)
        }.sortedBy { it.order }
        return Loaded(recordingId, recording, transcript, documents)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
