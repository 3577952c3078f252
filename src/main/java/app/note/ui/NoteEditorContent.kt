/*
 * Builds the editor screen body as a composable that receives scaffold padding. It applies that
 * padding once to a full-size box, then shows a loading indicator, a retry error card, or the
 * metadata section above the body field, depending on the state passed in. Callbacks are only
 * forwarded; the composable keeps no state of its own.
 */
package app.note.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import components.ErrorCard
import components.LoadingIndicator
import ru.valvitro.recorder.R

/** Dispatches on the editor state to the matching subtree, laid out inside the given padding. */
fun noteEditorViewContent(
    state: NoteEditorState,
    onRetry: () -> Unit,
    onNameChange: (String) -> Unit,
    onFolderChange: (Long?) -> Unit,
    onTextChange: (String) -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        when (state) {
            LoadingState -> LoadingIndicator()
            // Retry is wired to onRetry, and the test tag lets UI tests find this card.
            ErrorState -> ErrorCard(
                title = stringResource(id = R.string.note_load_error_title),
                description = stringResource(id = R.string.note_load_error_body),
                actionLabel = stringResource(id = R.string.note_retry),
                onAction = onRetry,
                modifier = Modifier.testTag(tag = "note-editor-load-error"),
            )
            is Editing -> Column(modifier = Modifier.fillMaxSize()) {
                NoteMetaSection(state, onNameChange, onFolderChange)
                // The body field is enabled only while no save is running, so the text cannot be
                // edited during a save.
                NoteBodyField(
                    state.text,
                    !state.saving,
                    onTextChange,
                )
            }
        }
    }
}
