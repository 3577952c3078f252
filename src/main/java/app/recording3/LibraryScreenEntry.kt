package app.recording3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Written from its caller: the Library route as app/navigation/SwitchingComposable branch 1 calls it
 * (`LibraryScreenKt.libraryScreen(7 lambdas, composer, 0)`), holding the composer itself. It hands on to the
 * composable [libraryScreen] of LibraryScreenKt.kt in that composer.
 */
object LibraryScreenKt {
    @JvmStatic
    fun libraryScreen(
        onRecordingClick: (String) -> Unit,
        onInFlightClick: (String) -> Unit,
        onRecordTabClick: () -> Unit,
        onDocumentClick: (Long) -> Unit,
        onCreateNoteType: (Long?) -> Unit,
        onStartRecording: () -> Unit,
        onMenuDismiss: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            app.recording3.libraryScreen(
                onRecordingClick, onInFlightClick, onRecordTabClick, onDocumentClick, onCreateNoteType, onStartRecording, onMenuDismiss,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
