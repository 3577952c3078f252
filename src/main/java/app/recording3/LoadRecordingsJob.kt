/*
 * Builds a suspend block that collects the view model's refreshEvents with a RecordingsCollector.
 */
package app.recording3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.recording3.ShareEffectHandler as RecordingsCollector
import androidx.compose.material3.SnackbarHostState as RecordingRepository

/**
 * Nothing runs at call time; inside the returned block, this is the launching scope, handed to the
 * collector with the other arguments.
 */
fun loadRecordingsJob(
    viewModel: LibraryViewModel,
    context: Context,
    firstMessage: String,
    secondMessage: String,
    thirdMessage: String,
    fourthMessage: String,
    repository: RecordingRepository,
): suspend CoroutineScope.() -> Unit = {
    viewModel.refreshEvents.collect(
        RecordingsCollector(context, firstMessage, secondMessage, thirdMessage, fourthMessage, this, repository)
    )
}
