/*
 * Two transcript actions chosen by tag. Tag 0 formats the transcript, then requests a clipboard
 * copy and a copied message. Any other tag formats it and requests a file picker with a name built
 * from the view model's title prefix.
 */
package app.document2

import app.chat.RecordingTranscript
import kotlinx.coroutines.CoroutineScope

class DocumentFileTask(
    val viewModel: TranscriptViewModel,
    val transcript: RecordingTranscript,
    val tag: Int,
) {

    // Runs the action selected by the tag.
    suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> run()
            else -> saveFile()
        }
    }

    suspend fun run() {
        // Formatting runs on each call, so the text matches the transcript at that moment.
        val text = TranscriptFormatter.formatTranscript(transcript)
        viewModel.requestChannel.send(CopyToClipboard(text))
        viewModel.requestChannel.send(ShowMessage(MessageKind.COPIED))
    }

    suspend fun saveFile() {
        val titlePrefix =
            "${viewModel.getTitlePrefix()}Транскрипт.txt"
        val text =
            TranscriptFormatter.formatTranscript(transcript)
        viewModel.requestChannel.send(ShowFilePickerDialog(titlePrefix, text))
    }
}
