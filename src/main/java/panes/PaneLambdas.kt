// The note detail's body (panes.PaneLambdas kind 3, R8-merged in the original), written from NoteScreens'
// construction (state, onBack, onRetry, 3): loading, the note's text, a locked note, or a load error.
package panes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.note.ui.LoadFailed
import app.note.ui.LoadedState
import app.note.ui.Loading
import app.note.ui.NoteDetailState
import app.note.ui.NotFound
import components.ErrorCard
import components.LoadingIndicator
import ru.valvitro.recorder.R

/**
 * Adapts the note detail body to the three-argument form of a composable lambda taking padding,
 * composer and change flags, so it can be passed where that compiled shape is expected; the four
 * constructor values are fixed for its lifetime and read on every recomposition.
 */
class PaneLambdas(
    private val state: NoteDetailState,
    private val onBack: () -> Unit,
    private val onRetry: () -> Unit,
    private val kind: Int,
) : (PaddingValues, Composer, Int) -> Unit {
    /**
     * The kind check runs each time the body composes, not at construction, so a PaneLambdas with
     * any kind but 3 builds fine and throws only once it is first shown; the caller's padding is
     * applied inside fillMaxSize, so every branch below is inset by it.
     */
    private val content: @Composable (PaddingValues) -> Unit = { padding ->
        if (kind != 3) throw IllegalStateException("PaneLambdas kind $kind is not written")
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Loading, NotFound and LoadFailed are compared by equality while LoadedState is
            // matched by type, so only the loaded case carries data, its text; that text scrolls
            // vertically and gets its 20 by 16 dp padding inside the scroll.
            when (state) {
                Loading -> LoadingIndicator()
                is LoadedState -> Text(
                    text = state.content,
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp, vertical = 16.dp).testTag("note-detail-body"),
                )
                // The locked layout stacks its three children with 8 dp gaps and centres the group
                // both ways within the padded box.
                NotFound -> Column(
                    modifier = Modifier.fillMaxSize().padding(24.dp).testTag("note-detail-locked"),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(stringResource(R.string.note_locked_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.note_locked_body), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // This button calls onBack, leaving the screen, whereas the load-error branch
                    // below uses onRetry.
                    TextButton(onClick = onBack) { Text(stringResource(R.string.note_locked_cta)) }
                }
                // The error card hands onRetry to its action; the test tag goes on the card, while
                // the other branches tag their own inner column or text.
                LoadFailed -> ErrorCard(
                    title = stringResource(R.string.note_load_error_title),
                    description = stringResource(R.string.note_load_error_body),
                    actionLabel = stringResource(R.string.note_retry),
                    onAction = onRetry,
                    modifier = Modifier.testTag("note-detail-error"),
                )
            }
        }
    }

    // The compose compiler makes [content] a ComposableLambda; it is called in its compiled form.
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) =
        (content as ComposableLambda).invoke(padding, composer, changed).let { }
}
