package app.recording3

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import repository.RecordingRepository

/**
 * Returns the coroutine body without running it; collect suspends until refreshEvents completes or
 * the job is cancelled.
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
