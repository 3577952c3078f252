// The note screens' top bars (bars.TopBarLambdas, R8-merged in the original), written from NoteScreens' two
// constructions: (loaded, onBack, onEdit, 11) the note detail's bar, (handleBack, editing, onSave) the editor's.
package bars

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.note.ui.NoteScreenLambdas
import app.note.ui.Editing
import app.note.ui.LoadedState
import ru.valvitro.recorder.R

class TopBarLambdas private constructor(
    private val loaded: LoadedState?,
    private val editing: Editing?,
    private val onBack: () -> Unit,
    private val onAction: () -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /** The note detail's bar: the note's name (or the screen title), back, and edit for an editable note. */
    constructor(loaded: LoadedState?, onBack: () -> Unit, onEdit: () -> Unit, kind: Int) :
        this(loaded, null, onBack, onEdit, kind)

    /** The editor's bar: title, back (through the unsaved-changes check), and save while a note is open. */
    constructor(onBack: () -> Unit, editing: Editing?, onSave: () -> Unit) : this(null, editing, onBack, onSave, 0)

    @OptIn(ExperimentalMaterial3Api::class)
    private val content: @Composable () -> Unit = {
        val detail = kind == 11
        TopAppBar(
            title = {
                if (detail) {
                    Text(loaded?.name ?: stringResource(R.string.note_detail_title), maxLines = 1, overflow = TextOverflow.Ellipsis)
                } else {
                    NoteScreenLambdas(1).invoke(currentComposer, 0)
                }
            },
            navigationIcon = {
                IconButton(onClick = onBack, modifier = Modifier.testTag("note-back")) {
                    NoteScreenLambdas(2).invoke(currentComposer, 0)
                }
            },
            actions = {
                if (detail) {
                    if (loaded?.editable == true) {
                        IconButton(onClick = onAction, modifier = Modifier.testTag("note-detail-edit")) {
                            NoteScreenLambdas(0).invoke(currentComposer, 0)
                        }
                    }
                } else if (editing != null) {
                    IconButton(onClick = onAction, enabled = !editing.saving, modifier = Modifier.testTag("note-editor-save")) {
                        NoteScreenLambdas(3).invoke(currentComposer, 0)
                    }
                }
            },
        )
    }

    // The compose compiler makes [content] a ComposableLambda; it is called in its compiled form.
    override fun invoke(composer: Composer, changed: Int) = (content as ComposableLambda).invoke(composer, changed).let { }
}
