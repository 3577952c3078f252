// Written from its caller (AppNavigationKt.kt's MainContent, inside the recording sheet: RecordingSheetContent(
// recorderOpen, sheetExpanded, pendingRecording)): the sheet's content, the recorder's home screen, compact while the
// sheet is collapsed (a tap expands it). Opening the sheet to record (a tab's "start recording": recorderOpen) asks the
// screen to start once; the recording's end (stopped or cancelled) ends that request; its recordings link closes the sheet unless a
// recording is running or a stopped one waits (MainContent keeps the sheet shown for those).
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.drop
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Composable
fun RecordingSheetContent(
    recorderOpen: MutableState<Boolean>,
    sheetExpanded: MutableState<Boolean>,
    pendingRecording: State<StoppedRecording?>,
) {
    // The sheet holds the one recorder screen; while it shows, the Record tab's own entry draws none.
    val app: AppViewModel = hiltViewModel()
    DisposableEffect(app) {
        app.recorderSheetShown.value = true
        onDispose { app.recorderSheetShown.value = false }
    }
    // A recording that ends, stopped (then pending) or cancelled, ends the request that opened the sheet: the next tap
    // on the Record tab asks for a new recording.
    LaunchedEffect(app) { app.isRecording.drop(1).collect { if (!it) recorderOpen.value = false } }
    recorder.HomeScreen(
        onOpenRecordings = {
            sheetExpanded.value = false
            recorderOpen.value = false
        },
        startRecordingRequested = recorderOpen.value && pendingRecording.value == null,
        compact = !sheetExpanded.value,
        onCompactClick = { sheetExpanded.value = true },
    )
}
