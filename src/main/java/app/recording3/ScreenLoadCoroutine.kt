/*
 * Maps a numeric load step to one reload action on LibraryViewModel and wraps it as a coroutine
 * body that callers can launch. Most steps call one of loadDocuments, refreshFolders or
 * refreshRecordings. They either load without a folder and without forcing, or force a reload for
 * the folder currently held in folderRepo. Steps 3 and 12 run all three reloads in parallel and
 * wait for them. Step 4 watches docRepo for changes, and any id without its own branch syncs
 * folders.
 */
package app.recording3

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun LibraryViewModel.screenLoad(switchId: Int) {
    when (switchId) {
        0 -> {
            loadDocuments(folderId = null, forceRefresh = false)
        }

        1 -> {
            refreshFolders()
        }

        2 -> {
            refreshRecordings(folderId = null, forceRefresh = false)
        }

        3 -> {
            // coroutineScope returns only after all three children finish; if one of them throws,
            // the others are cancelled and the error reaches the caller.
            coroutineScope {
                launch { loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true) }
                launch { refreshFolders() }
                launch { refreshRecordings(folderRepo.state.value.currentFolderId, forceRefresh = true) }
            }
        }

        4 -> {
            // The first emission is the current value; later ones are changes.
            var initial = true
            // collect suspends for as long as docRepo.changes keeps emitting, so this step keeps
            // running and reloads documents on every emission after the first.
            docRepo.changes.collect {
                if (initial) {
                    initial = false
                } else {
                    loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true)
                }
            }
        }

        5 -> {
            refreshRecordings(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        6 -> {
            loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        7 -> {
            recordingRepo.refresh()
        }

        8 -> {
            folderRepo.refresh()
        }

        9 -> {
            loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        10 -> {
            refreshFolders()
        }

        11 -> {
            refreshRecordings(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        12 -> {
            // The refreshing flag stays set until every reload has finished or failed.
            refreshing.value = true
            // finally clears the flag even when a child fails or the caller is cancelled, so
            // refreshing cannot stay true after this step ends.
            try {
                coroutineScope {
                    launch { loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true) }
                    launch { refreshFolders() }
                    launch { refreshRecordings(folderRepo.state.value.currentFolderId, forceRefresh = true) }
                }
            } finally {
                refreshing.value = false
            }
        }

        13 -> {
            loadDocuments(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        14 -> {
            refreshFolders()
        }

        15 -> {
            refreshRecordings(folderRepo.state.value.currentFolderId, forceRefresh = true)
        }

        else -> {
            // Every id outside 0 to 15, negatives included, ends up here.
            folderRepo.sync()
        }
    }
}

/**
 * The load step [switchId] as a coroutine body, in the form app/recording's callers launch it
 * (`scope.launch(block = ScreenLoadCoroutine(library, null, 5))`).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ScreenLoadCoroutine(
    viewModel: LibraryViewModel,
    continuation: kotlin.coroutines.Continuation<*>?,
    switchId: Int,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.screenLoad(switchId) }
