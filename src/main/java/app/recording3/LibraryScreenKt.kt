/*
 * Shows the recordings library by binding a Hilt view model's state flows to LibraryContent and
 * routing user actions either to view model handlers or to navigation callbacks supplied by the
 * caller. Each collected flow becomes Compose state, so any emission recomposes the content. A
 * lifecycle observer refreshes data on resume, and a long-running effect consumes one-off view
 * model events, starting share intents or showing failure snackbars.
 */
package app.recording3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.valvitro.recorder.R

@Composable
public fun libraryScreen(
  onRecordingClick: (String) -> Unit,
  onInFlightClick: (String) -> Unit,
  onRecordTabClick: () -> Unit,
  onDocumentClick: (Long) -> Unit,
  onCreateNoteType: (Long?) -> Unit,
  onStartRecording: () -> Unit,
  onMenuDismiss: (() -> Unit)?,
) {
  val libraryViewModel: LibraryViewModel = hiltViewModel()
  val uiState by libraryViewModel.uiState.collectAsState()
  val rows by libraryViewModel.rows.collectAsState()
  val detail by libraryViewModel.detail.collectAsState()
  val selection by libraryViewModel.selection.collectAsState()
  val activeFolder by libraryViewModel.activeFolder.collectAsState()
  val error by libraryViewModel.error.collectAsState()

  val lifecycleOwner = LocalLifecycleOwner.current
  // rememberUpdatedState lets the observer, which is registered only once per lifecycle owner,
  // always call the latest refresh lambda without being re-registered on recomposition.
  val currentOnResume by rememberUpdatedState { libraryViewModel.onRefresh() }
  // Reload the library whenever the screen returns to the foreground.
  DisposableEffect(lifecycleOwner) {
    // Only ON_RESUME triggers a refresh, which covers both the first time the screen resumes and
    // every later return to it.
    val eventObserver = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) {
        currentOnResume()
      }
    }
    lifecycleOwner.lifecycle.addObserver(eventObserver)
    // Removing the observer on dispose stops it from outliving the screen; if lifecycleOwner
    // changes, the effect runs again and registers on the new lifecycle.
    onDispose { lifecycleOwner.lifecycle.removeObserver(eventObserver) }
  }

  val context = LocalContext.current
  val snackbarHostState = remember { SnackbarHostState() }
  // These strings are resolved during composition because stringResource is composable and cannot
  // be called inside the collecting coroutine below.
  val shareFailedMessage = stringResource(R.string.detail_share_failed)
  val deleteFailedMessage = stringResource(R.string.library_delete_failed)
  val moveFailedMessage = stringResource(R.string.library_move_failed)
  val folderCreateFailedMessage = stringResource(R.string.library_folder_create_failed)
  // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
  // when it leaves.
  LaunchedEffect(Unit) {
    libraryViewModel.events.collect { event ->
      val message =
          when (event) {
            is LibraryEvent.Share -> {
              // Share hands its intent straight to the system and yields null, so no snackbar is
              // shown for it.
              context.startActivity(event.intent)
              null
            }
            LibraryEvent.ShareFailed -> shareFailedMessage
            LibraryEvent.DeleteFailed -> deleteFailedMessage
            LibraryEvent.MoveFailed -> moveFailedMessage
            LibraryEvent.FolderCreateFailed -> folderCreateFailedMessage
          }
      if (message != null) {
        // showSnackbar suspends until the snackbar is dismissed, so later events wait in the
        // collector and messages appear one at a time.
        snackbarHostState.showSnackbar(message)
      }
    }
  }

  Box(Modifier.fillMaxSize()) {
    // LibraryActions takes positional arguments, so their order must match its constructor. The
    // create-note lambda reads currentFolderId at click time, not at composition time.
    LibraryContent(
        uiState,
        rows,
        LibraryActions(
            libraryViewModel::onFolderClick,
            libraryViewModel::onBreadcrumbClick,
            onRecordingClick,
            onInFlightClick,
            onRecordTabClick,
            libraryViewModel::onReachEnd,
            libraryViewModel::onRefresh,
            libraryViewModel::onRetryFolders,
            libraryViewModel::onRetryRecordings,
            libraryViewModel::onRetryUpload,
            libraryViewModel::onDismissUpload,
            onDocumentClick,
            libraryViewModel::onRetryDocuments,
            { onCreateNoteType(libraryViewModel.currentFolderId) },
            libraryViewModel::onFolderLongPress,
            libraryViewModel::onDocumentLongPress,
            libraryViewModel::onItemSheetDismiss,
            libraryViewModel::onShareItem,
            libraryViewModel::onShowFolderAccess,
            libraryViewModel::onAccessSheetDismiss,
            onStartRecording,
            libraryViewModel::onRowLongPress,
            libraryViewModel::onRowSelectToggle,
            libraryViewModel::onSelectionCancel,
            libraryViewModel::onDeleteSelected,
            libraryViewModel::onMoveSelectedClicked,
            libraryViewModel::onMoveSheetDismiss,
            libraryViewModel::onMoveTargetPicked,
            libraryViewModel::onCreateFolderClicked,
            libraryViewModel::onCreateFolderCancel,
            libraryViewModel::onCreateFolderConfirmed,
            libraryViewModel::onCreateFolderHere,
            onMenuDismiss,
            libraryViewModel::onModeSelected,
        ),
        detail,
        error,
        selection,
        activeFolder,
    )
    // Declared after the content in the same Box, the snackbar host draws on top of the list,
    // aligned to the top edge.
    SnackbarHost(snackbarHostState, Modifier.align(Alignment.TopCenter))
  }
}
