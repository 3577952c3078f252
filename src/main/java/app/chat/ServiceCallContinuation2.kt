/*
 * Gives six classes each one suspending serviceCall extension, numbered zero to five, that
 * forwards its two Long arguments in the same order to a single member call and returns that
 * result unchanged, adding no logic of its own.
 */
package app.chat

internal suspend fun AccessControlRepository.serviceCall0(value: Long, id: Long) = accessApi.getAccess(value, id)

internal suspend fun DocumentsRepository.serviceCall1(value: Long, id: Long) = remoteSource.getDocuments(value, id)

internal suspend fun LiveTranscriptionRepository.serviceCall2(value: Long, id: Long) = dataSource.fetchRecordingData(value, id)

internal suspend fun RecordingDetailRepository.serviceCall3(value: Long, id: Long) = api.fetchRecording(value, id)

internal suspend fun LiveRecordingTracker.serviceCall4(value: Long, id: Long) = recordingApi.getRecording(value, id)

internal suspend fun TranscriptsRepository.serviceCall5(value: Long, id: Long) = api.loadTranscription(value, id)
