/*
 * Lays out the library screen body as a column with a header of library controls, a weighted
 * content area chosen from uiEvent, and a selection action bar. Whether selection is active
 * decides which one of the header and the action bar is shown. This code only ever sets the two
 * dialog flags to true.
 */
package app.recording3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ScreenBodyContent(
    private val stateHolder: LibrarySelection,
    private val mode: Player,
    private val selectingFolder: Boolean,
    private val actions: LibraryCallbacks,
    private val showHeaderDialog: MutableState<Boolean>,
    private val uiEvent: UiEvent,
    private val showSelectionDialog: MutableState<Boolean>
) {
    /**
     * Invoked like a composable function; the padding it receives is applied to the whole column
     * before any child is placed.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val selecting = stateHolder.isSelectionActive
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The header is hidden while items are being selected.
            if (!selecting) {
                LibraryContent(
                    mode,
                    selectingFolder,
                    actions.onProfileClick,
                    remember { { showHeaderDialog.value = true } },
                    actions.onModeSelected,
                    actions.onBreadcrumbClick
                )
            }
            // Weight 1f gives this box all the height the header or action bar leaves free, which
            // keeps the action bar at the bottom.
            Box(Modifier.weight(1f)) {
                when (uiEvent) {
                    RecordingActive -> {
                        EmptyState()
                    }
                    RecordingStarting -> {
                        ErrorState(actions.onRetryFolders)
                    }
                    is ErrorMessage -> {
                        LoadingSkeleton(actions.onRetryUpload)
                    }
                    is RecordingStopped -> {
                        LibraryList(uiEvent, actions, stateHolder)
                    }
                }
            }
            if (selecting) {
                SelectionActions(
                    stateHolder,
                    actions.onDismissUpload,
                    remember { { showSelectionDialog.value = true } }
                )
            }
        }
    }
}
