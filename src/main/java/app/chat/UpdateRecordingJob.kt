/*
 * Sends one of two updates through the repository cast to the subtype each needs, a document
 * update or a speaker update, both built from the job's ids, name and payload.
 */
package app.chat

import ru.valvitro.recorder.core.network.rest.dto.UpdateRecordingDocumentData
import ru.valvitro.recorder.core.network.rest.dto.UpdateSpeakerData

class UpdateRecordingJob(
    private val repository: BaseRepository,
    private val recordingId: Long,
    private val speakerId: Long,
    private val name: String,
    private val payload: Any?
) {

    suspend fun updateDocument(): Any? {

        val docRepository = repository as DocumentsRepository

        // The fields map onto differently named parameters: recordingId goes as accountId,
        // speakerId as recordingId, and name as slug.
        return docRepository.remoteSource.updateDocument(
            accountId = recordingId,
            recordingId = speakerId,
            slug = name,
            body = payload as UpdateRecordingDocumentData
        )
    }

    suspend fun updateSpeaker(): Any? {

        val transcriptRepository = repository as TranscriptsRepository

        return transcriptRepository.api.updateSpeaker(
            recordingId,
            speakerId,
            UpdateSpeakerData(name, payload as String)
        )
    }
}
