// Written from the tabs' NavDisplays (TabContent.kt): the entry provider, each key of ru.valvitro.recorder.ui.nav to
// its screen on the stack of the tab that shows it. The tree builds these entries in merged lambda classes
// (NavEntryBuilder with EntryContent, MultiLambda kind 0, SwitchFunction's settings branch, SwitchingComposable kind 1,
// ScreenContent, DetailScreenContent); where those are not built yet, the entry calls the same screen with the same
// back-stack actions (NavigateAction / NavigateToId, which are built). An unknown key fails, as those do
// ("Unknown ... NavKey").
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import app.chat2.ChatScreen
import app.permission.ui.PermissionsRoute
import app.recording3.libraryScreen
import app.settings2.settingsScreen
import ru.valvitro.recorder.ui.nav.ChatHome
import ru.valvitro.recorder.ui.nav.EncryptionSettings
import ru.valvitro.recorder.ui.nav.Library
import ru.valvitro.recorder.ui.nav.NoteDetail
import ru.valvitro.recorder.ui.nav.NoteEditor
import ru.valvitro.recorder.ui.nav.Permissions
import ru.valvitro.recorder.ui.nav.PlanPicker
import ru.valvitro.recorder.ui.nav.Record
import ru.valvitro.recorder.ui.nav.RecordingDetail
import ru.valvitro.recorder.ui.nav.Settings
import ru.valvitro.recorder.ui.nav.SignIn

fun tabEntryProvider(vm: AppViewModel, selectedTab: MutableIntState, onStartRecording: () -> Unit): (TabBackStack, NavKey) -> NavEntry<Any> =
    { stack, key -> tabEntry(vm, selectedTab, onStartRecording, stack, key) }

@Suppress("UNCHECKED_CAST")
fun tabEntry(vm: AppViewModel, selectedTab: MutableIntState, onStartRecording: () -> Unit, stack: TabBackStack, key: NavKey): NavEntry<Any> =
    when (key) {
        // NavEntryBuilder: the signed-out stack's and the record stack's entries (EntryContent kinds 0 and 1).
        SignIn.INSTANCE -> NavEntryBuilder(vm, 1).invoke(key) as NavEntry<Any>
        Record.INSTANCE -> NavEntryBuilder(vm, 0).invoke(key) as NavEntry<Any>
        Permissions.INSTANCE -> NavEntry(key) { PermissionsRoute() }
        // SwitchingComposable kind 1: the library, its rows opening their detail on the library stack.
        Library.INSTANCE -> NavEntry(key) {
            libraryScreen(
                onRecordingClick = { id -> id.toLongOrNull()?.let { stack.add(RecordingDetail(it)) } },
                onInFlightClick = { id -> id.toLongOrNull()?.let { stack.add(RecordingDetail(it)) } },
                onRecordTabClick = { selectedTab.intValue = 3 },
                onDocumentClick = { id -> stack.add(NoteDetail(id)) },
                onCreateNoteType = { folderId -> stack.add(NoteEditor(null, folderId)) },
                onStartRecording = onStartRecording,
                onMenuDismiss = null,
            )
        }
        // MultiLambda kind 0: the chat tab (ChatScreensKt.ChatScreen, which takes the composer itself; its view models
        // are ServiceProvider ids 1 and 2); back returns to the library.
        ChatHome.INSTANCE -> NavEntry(key) {
            ChatScreen({ selectedTab.intValue = 0 }, currentComposer, 0)
        }
        // DetailScreenContent: a recording (kind 0), a note (1), the note editor (2), with the back-stack actions.
        is RecordingDetail -> NavEntry(key, content = DetailScreenContent(key, stack, 0) as @Composable (Any) -> Unit)
        is NoteDetail -> NavEntry(key, content = DetailScreenContent(key, stack, 1) as @Composable (Any) -> Unit)
        is NoteEditor -> NavEntry(key, content = DetailScreenContent(key, stack, 2) as @Composable (Any) -> Unit)
        // SwitchFunction's settings branch (ScreenLambda2 kind 3): the settings screen; its first action opens the
        // encryption settings and its last the plan picker on the settings stack (NavigateAction 5 and 6, the kinds
        // ScreenLambda2's ControllerLambda takes), back returns to the library tab.
        Settings.INSTANCE -> NavEntry(key) {
            val openEncryption = remember(stack) { NavigateAction(stack, 5) }
            val openPlans = remember(stack) { NavigateAction(stack, 6) }
            @Suppress("UNCHECKED_CAST")
            settingsScreen(onBack = { selectedTab.intValue = 0 }, onUnavailable = openEncryption as () -> Unit, onRetry = openPlans as () -> Unit)
        }
        // ScreenContent: the plan picker (kind 0) and the encryption settings (kind 1), back by NavigateAction 0 / 3.
        PlanPicker.INSTANCE -> NavEntry(key, content = ScreenContent(stack, 0) as @Composable (Any) -> Unit)
        EncryptionSettings.INSTANCE -> NavEntry(key, content = ScreenContent(stack, 1) as @Composable (Any) -> Unit)
        else -> error("Unknown NavKey: $key")
    }

/**
 * NavEntry(key, content) as the Java entry builders make it (Java can't use the constructor's defaults). The cast is
 * erased: a checked cast to a function type counts a ComposableLambda (Function2 to Function21 at once) as arity 2.
 */
fun navEntry(key: Any, content: Any): NavEntry<Any> =
    NavEntry(key, content = erased(content))

@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T

/**
 * The record tab (EntryContent kind 1): the recorder's home screen while the recording sheet does not show it (one
 * screen), on the activity's HomeViewModel, the one the sheet's screen uses (one live feed); its recordings link goes
 * back to the library.
 */
@Composable
fun RecordTabContent(vm: AppViewModel) {
    if (vm.recorderSheetShown.collectAsState().value) return
    val owner = LocalContext.current as ViewModelStoreOwner
    recorder.HomeScreen(viewModel = hiltViewModel(owner), onOpenRecordings = vm::navigateBack)
}
