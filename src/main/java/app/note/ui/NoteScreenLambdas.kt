// The note screens' small composable lambdas (NoteScreens' NOTE_SCREEN_LAMBDA_0..3 and META_SECTION_LAMBDA):
// kinds 0-4 of the merged ComposeScreenLambda, which stays out of the build for now (its other kinds need the
// recording detail's strings and RecordingDetailContent); NoteScreens is to point at it once it compiles.
package app.note.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import ru.valvitro.recorder.R

class NoteScreenLambdas(private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("DEPRECATION")
    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.note_detail_edit))
            1 -> Text(stringResource(R.string.note_editor_title))
            2 -> Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.note_back))
            3 -> Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.note_editor_save))
            4 -> Text(stringResource(R.string.note_meta_name))
            else -> throw IllegalStateException("NoteScreenLambdas kind $kind is not written")
        }
    }

    // The compose compiler makes [content] a ComposableLambda; it is called in its compiled form.
    override fun invoke(composer: Composer, changed: Int) = (content as ComposableLambda).invoke(composer, changed).let { }
}
