/*
 * Hosts the recording detail screen: it loads the recording into a Hilt-provided
 * TranscriptViewModel, routes the view model's effect flow into a DetailEffectHandler, reports
 * start and stop of the hosting lifecycle back to the view model, and renders the combined state
 * through showScreen. State flows down as one combined object, while user actions flow up through
 * callback bundles of view-model method references. The snackbar host state created here is shared
 * by the handler, which posts into it, and showScreen, which displays it.
 */
@file:JvmName("RecordingDetailScreenKt")

package app.document2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.ChatCallbacks
import app.files.CacheConfigEntryPoint
import dagger.hilt.android.EntryPointAccessors
import ru.valvitro.recorder.R

@Composable
fun RecordingDetailScreen(
    recordingId: Long,
    onRequestBack: () -> Unit
) {
    val viewModel2: TranscriptViewModel = hiltViewModel()
    // Keyed on Unit, so loading runs once when the screen enters composition, and a later
    // recordingId value does not start another load.
    LaunchedEffect(Unit) {
        viewModel2.loadRecording(recordingId)
    }
    val context = LocalContext.current
    val entryContext = LocalContext.current
    // The cache config comes from the Hilt entry point on the application context and is
    // remembered per context, so it is not looked up again on each recomposition.
    val fileExporter = remember(entryContext) {
        EntryPointAccessors.fromApplication(entryContext.applicationContext, CacheConfigEntryPoint::class.java)
            .cacheConfig()
    }
    val repository = remember { SnackbarHostState() }
    // stringResource works only during composition, so all texts are resolved here and handed to
    // the handler as plain strings.
    val stringResource1 = stringResource(R.string.detail_copied)
    val stringResource2 = stringResource(R.string.detail_share_failed)
    val stringResource3 = stringResource(R.string.detail_rename_failed)
    val stringResource4 = stringResource(R.string.detail_delete_failed)
    val stringResource5 = stringResource(R.string.detail_moved)
    val stringResource6 = stringResource(R.string.detail_move_failed)
    val stringResource7 = stringResource(R.string.doc_editor_save_error)
    val stringResource8 = stringResource(R.string.detail_doc_deleted)
    val stringResource9 = stringResource(R.string.detail_doc_delete_failed)
    val stringResource10 = stringResource(R.string.detail_file_share_failed)
    val stringResource11 = stringResource(R.string.detail_generation_started)
    val stringResource12 = stringResource(R.string.detail_generation_ready)
    val stringResource13 = stringResource(R.string.detail_generation_failed)
    val stringResource14 = stringResource(R.string.detail_generation_stalled)
    val stringResource15 = stringResource(R.string.detail_generation_processing)
    val stringResource16 = stringResource(R.string.detail_generation_limit)
    val stringResource17 = stringResource(R.string.detail_generation_not_found)
    // The handler gets this effect's coroutine scope, so snackbars it launches are cancelled along
    // with collection when the screen leaves composition. Arguments are positional:
    // stringResource10, the file-share-failure text, fills the recordingId slot, and the rest
    // follow the handler's field order.
    LaunchedEffect(Unit) {
        viewModel2.effects.collect(
            DetailEffectHandler(
                context, fileExporter, onRequestBack, this, repository, stringResource10, stringResource1,
                stringResource2, stringResource3, stringResource4, stringResource5, stringResource6, stringResource7,
                stringResource8, stringResource9, stringResource11, stringResource12, stringResource13,
                stringResource14, stringResource15, stringResource16, stringResource17
            )
        )
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the long-lived observer below always call the current lambda
    // without being registered again.
    val playing = rememberUpdatedState(remember(viewModel2) { { viewModel2.onScreenStarted() } })
    val buffering = rememberUpdatedState(remember(viewModel2) { { viewModel2.onScreenStopped() } })
    // Keyed on the lifecycle owner. A newly added observer is driven up to the owner's current
    // state, so an already started screen still gets ON_START at once, and onDispose removes it so
    // the view model stops receiving events after the screen is gone.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> playing.value()
                Lifecycle.Event.ON_STOP -> buffering.value()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state recomposes the screen through the delegate.
    val combinedStateShowScreen by viewModel2.combinedState.collectAsStateWithLifecycle()
    // Remembered per view model, so the callback bundles and their method references stay the same
    // instances across recompositions.
    val callbacks = remember(viewModel2) {
        RecordingDetailCallbacks(
            PlayerCallbacks(
                viewModel2::onPlayPause,
                viewModel2::onSeek,
                viewModel2::onSetSpeed,
                viewModel2::onRetryAudio
            ),
            RecordingActionCallbacks(
                viewModel2::requestBack,
                viewModel2::onShare,
                viewModel2::onMoveClicked,
                viewModel2::onMoveTargetPicked,
                viewModel2::onMoveSheetDismiss,
                viewModel2::onDelete
            ),
            DocumentCallbacks(
                viewModel2::onDocumentSelected,
                viewModel2::onPickerExpandedChange,
                viewModel2::onDownloadDocument,
                viewModel2::onCopyDocument,
                viewModel2::onEditDocumentStart,
                viewModel2::onEditDraftChange,
                viewModel2::onEditCancel,
                viewModel2::onEditSave,
                viewModel2::onDiscardConfirm,
                viewModel2::onDiscardDismiss,
                viewModel2::onDeleteDocument,
                viewModel2::onGenerateSummary,
                viewModel2::onRetryDocuments,
                viewModel2::onRetryDocumentContent
            ),
            TranscriptCallbacks(
                viewModel2::onSegmentClick,
                viewModel2::onJumpToPlaying,
                viewModel2::onUserScrolled,
                viewModel2::onSpeakerClick,
                viewModel2::onRenameSpeaker,
                viewModel2::onRenameDismiss,
                viewModel2::onDownloadTranscript,
                viewModel2::onCopyTranscript,
                viewModel2::onGenerateMenuExpandedChange,
                viewModel2::onGenerateTemplatesRetry,
                viewModel2::onGenerateTemplate
            ),
            ChatCallbacks(
                viewModel2::onChatInputChanged,
                viewModel2::onChatSend,
                viewModel2::onChatRetry
            ),
            viewModel2::onTabSelected,
            viewModel2::onRetryRecording,
            viewModel2::onRetryStalled
        )
    }
    // onRequestBack is passed alongside the callbacks, apart from the view model's requestBack in
    // the action bundle.
    showScreen(combinedStateShowScreen, callbacks, onRequestBack, repository)
}
