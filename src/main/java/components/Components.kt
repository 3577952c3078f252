// Small app composables the note screens call (components.ErrorCard, LoadingIndicator, ComponentLambdas);
// the tree does not hold them, so they are written from their callers.
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.valvitro.recorder.R

/** A centred progress indicator filling the space it is given. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** A card with a title, a description and one action button. */
@Composable
fun ErrorCard(
    title: String,
    description: String,
    actionLabel: String,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant)
            TextButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/**
 * R8's merged composable lambdas under this name, written only for the kind built code constructs:
 * kind 29, the folder picker's label (NoteScreens.META_FOLDER_PICKER_LAMBDA). Any other kind throws.
 */
class ComponentLambdas(private val kind: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        when (kind) {
            29 -> Text(stringResource(R.string.note_meta_folder))
            else -> throw IllegalStateException("ComponentLambdas kind $kind is not written")
        }
    }

    // The compose compiler makes [content] a ComposableLambda; it is called in its compiled form.
    override fun invoke(composer: Composer, changed: Int) = (content as ComposableLambda).invoke(composer, changed).let { }
}
