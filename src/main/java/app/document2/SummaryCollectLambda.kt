/*
 * Ties summary-screen request handling to a coroutine. Every value the view model emits on
 * requestFlow goes to one collector built from the context, repository, close callback, message
 * host and the preformatted labels and message strings.
 */
package app.document2

import android.content.Context
import app.chat.RecordingRepository
import app.ui.MessageHost
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's request flow with a [SummaryStateCollector] bound to this scope.
 */
internal suspend fun CoroutineScope.summaryCollect(
    viewModel: EditorViewModel,
    context: Context,
    previewRepository: RecordingRepository,
    onClose: () -> Unit,
    messageHost: MessageHost,
    activeLocale: String,
    documentTitle: String,
    timestampLabel: String,
    durationLabel: String,
    transcriptText: String,
    selectedStyle: String,
    maxLength: String,
    activeMonth: String,
    activeDay: String,
    emptyTranscriptMessage: String,
    summaryCreatedMessage: String,
    saveFailedMessage: String,
    copiedMessage: String,
    deletedMessage: String,
    deleteFailedMessage: String,
    downloadedMessage: String,
    downloadFailedMessage: String
) {
    // collect suspends until requestFlow completes or the coroutine is cancelled, so the caller
    // stays suspended for the flow's lifetime. The receiver scope is handed to the collector as
    // its fourth argument.
    viewModel.requestFlow.collect(
        SummaryStateCollector(
            context,
            previewRepository,
            onClose,
            this,
            messageHost,
            activeLocale,
            documentTitle,
            timestampLabel,
            durationLabel,
            transcriptText,
            selectedStyle,
            maxLength,
            activeMonth,
            activeDay,
            emptyTranscriptMessage,
            summaryCreatedMessage,
            saveFailedMessage,
            copiedMessage,
            deletedMessage,
            deleteFailedMessage,
            downloadedMessage,
            downloadFailedMessage
        )
    )
}
