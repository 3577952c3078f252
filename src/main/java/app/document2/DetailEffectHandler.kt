/*
 * Turns one-shot detail-screen effects into Android side effects: share intents, clipboard writes,
 * dismissal callbacks and snackbars. Because it implements FlowCollector, the screen passes an
 * instance straight to collect, so each emitted effect goes through emit into handleEffect in
 * order. Snackbar work is launched in the supplied scope rather than awaited, and every
 * user-visible text arrives already resolved through the constructor.
 */
package app.document2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import app.files.CacheConfig
import app.document2.MessageKind as DetailMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The string passed as recordingId is the text shown when a file share fails, both directly and
 * for FILE_SHARE_FAILED. The scope must outlive single effects, since snackbars keep running in it
 * after handleEffect returns.
 */
class DetailEffectHandler(
    val context: Context,
    val fileExporter: CacheConfig,
    val onDismiss: () -> Unit,
    val scope: CoroutineScope,
    val repository: SnackbarHostState,
    val recordingId: String,
    val copiedMessage: String,
    val shareFailedMessage: String,
    val renameFailedMessage: String,
    val deleteFailedMessage: String,
    val movedMessage: String,
    val moveFailedMessage: String,
    val saveErrorMessage: String,
    val docDeletedMessage: String,
    val docDeleteFailedMessage: String,
    val generationStartedMessage: String,
    val generationReadyMessage: String,
    val generationFailedMessage: String,
    val generationStalledMessage: String,
    val generationProcessingMessage: String,
    val generationLimitMessage: String,
    val generationNotFoundMessage: String,
) : FlowCollector<DetailEffect> {
    override suspend fun emit(value: DetailEffect) {
        handleEffect(value)
    }

    suspend fun handleEffect(detailEffect: DetailEffect) {
        when (detailEffect) {
            is ShareUrl -> {
                // The URL travels as EXTRA_TEXT through the system chooser, which is given no
                // title.
                val action = Intent("android.intent.action.SEND").setType("text/plain")
                action.putExtra("android.intent.extra.TEXT", detailEffect.url)
                context.startActivity(Intent.createChooser(action, null))
            }
            is ShareFile -> {
                // The exporter yields a Result: on success its Uri is shared as a stream, and on
                // failure no activity starts and only a snackbar appears.
                val result = fileExporter.createShareUri(detailEffect.fileName, detailEffect.text)
                if (result.isSuccess) {
                    val uri: Uri = result.getOrThrow()
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.STREAM", uri)
                    // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app
                    // read the content URI.
                    intent.addFlags(1)
                    context.startActivity(Intent.createChooser(intent, null))
                } else {
                    // Launched because showSnackbar suspends until the snackbar is dismissed,
                    // which would otherwise hold up later effects.
                    scope.launch { repository.showSnackbar(recordingId) }
                }
            }
            DetailEffect.Close -> onDismiss()
            DetailEffect.Cancel -> onDismiss()
            is CopyToClipboard -> {
                // getSystemService can return null, and then the copy is skipped without any
                // message.
                val clipboardManager = context.getSystemService(ClipboardManager::class.java)
                clipboardManager?.setPrimaryClip(ClipData.newPlainText(null, detailEffect.text))
            }
            is ShowMessage -> scope.launch {
                // This when is an expression with no else, so it must cover every MessageKind, and
                // a new kind will not compile until it is mapped here.
                val message = when (detailEffect.kind) {
                    DetailMessage.COPIED -> copiedMessage
                    DetailMessage.SHARE_FAILED -> shareFailedMessage
                    DetailMessage.RENAME_FAILED -> renameFailedMessage
                    DetailMessage.DELETE_FAILED -> deleteFailedMessage
                    DetailMessage.MOVED -> movedMessage
                    DetailMessage.MOVE_FAILED -> moveFailedMessage
                    DetailMessage.DOCUMENT_SAVE_FAILED -> saveErrorMessage
                    DetailMessage.DOCUMENT_DELETED -> docDeletedMessage
                    DetailMessage.DOCUMENT_DELETE_FAILED -> docDeleteFailedMessage
                    DetailMessage.FILE_SHARE_FAILED -> recordingId
                    DetailMessage.GENERATION_STARTED -> generationStartedMessage
                    DetailMessage.GENERATION_READY -> generationReadyMessage
                    DetailMessage.GENERATION_FAILED -> generationFailedMessage
                    DetailMessage.GENERATION_STALLED -> generationStalledMessage
                    DetailMessage.GENERATION_REFUSED_PROCESSING -> generationProcessingMessage
                    DetailMessage.GENERATION_LIMIT -> generationLimitMessage
                    DetailMessage.GENERATION_NOT_FOUND -> generationNotFoundMessage
                }
                repository.showSnackbar(message)
            }
        }
    }
}
