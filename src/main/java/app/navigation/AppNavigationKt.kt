// RootContent, MainContent and their parts; OfflineNotice.kt shares this facade.
@file:JvmName("AppNavigationKt")
@file:JvmMultifileClass

package app.navigation

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import updateui.UpdateDialogHost
import recorder.RecordingSheet
import ru.valvitro.recorder.ui.nav.ChatHome.INSTANCE as ChatHome
import ru.valvitro.recorder.ui.nav.Library.INSTANCE as Library
import ru.valvitro.recorder.ui.nav.Record.INSTANCE as Record
import ru.valvitro.recorder.ui.nav.Settings.INSTANCE as Settings
import ru.valvitro.recorder.ui.nav.SignIn.INSTANCE as SignIn
import app.permission.ui.MicPermissionScreen
import app.permission.ui.SetupPromptScreen

/**
 * Wraps the offline content in a Scaffold and passes the scaffold's inner padding down to it; the
 * test tag lets UI tests find this screen.
 */
@Composable
public fun LibraryOfflineNotice(onRetry: () -> Unit): Unit {
  Scaffold(modifier = Modifier.testTag("library-offline-notice")) { padding ->
    LibraryOfflineContent(onRetry = onRetry, modifier = Modifier.padding(padding))
  }
}

/**
 * Full-screen spinner for the Loading user state; it is laid out exactly like BootstrapLoading, so
 * only the "auth-loading" tag tells the two apart in tests.
 */
@Composable
public fun AuthLoading(): Unit {
  Scaffold(modifier = Modifier.testTag("auth-loading")) { padding ->
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
  }
}

/**
 * Full-width strip in the error-container color; wrapContentHeight keeps it only as tall as its
 * text, so it takes little space from the tab area below it in MainContent.
 */
@Composable
public fun OfflineBanner(): Unit {
  Surface(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().testTag("offline-banner"),
    color = MaterialTheme.colorScheme.errorContainer,
  ) {
    OfflineBannerText()
  }
}

/**
 * Chooses the top-level screen from the user state: Loading shows a spinner, Connection shows
 * sign-in, SignedIn shows the tabs. Keying MainContent on accountId means a different account
 * starts with fresh remembered state, so tabs and back stacks are not carried over between
 * accounts.
 */
@Composable
public fun RootContent(): Unit {
  val vm: AppViewModel = hiltViewModel()
  val uiState by vm.userState.collectAsState()

  when (val state = uiState) {
    UserUiState.Loading -> AuthLoading()
    UserUiState.Connection -> SignInScreen(vm = vm)
    is UserUiState.SignedIn -> key(state.accountId) { MainContent(vm = vm) }
  }

  // Composed after the when block, so the update dialog host is present in every user state and
  // sits above whichever screen is showing.
  UpdateDialogHost()
}

/**
 * Gates run in order: bootstrap loading, microphone permission, account choice, then setup prompt.
 * The first two return before any tab state exists. The last two return after the selected tab and
 * the back stacks are remembered, so that state survives while the picker or prompt is showing.
 */
@Composable
public fun MainContent(vm: AppViewModel): Unit {
  val bootstrapState = vm.bootstrapState.collectAsState()
  if (bootstrapState.value == BootstrapState.Loading) {
    BootstrapLoading()
    return
  }

  val micPermissionGranted by vm.micPermissionGranted.collectAsState()
  if (!micPermissionGranted) {
    val context = LocalContext.current
    // Remembered without keys, so the system permission is read only once while this branch stays
    // composed and is not checked again on recomposition.
    val hasRecordPermission = remember {
      ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
        PackageManager.PERMISSION_GRANTED
    }
    if (!hasRecordPermission) {
      MicPermissionScreen()
      return
    }
    // The system already grants the permission but the flow says it does not, so the view model is
    // told and the flag can flip.
    LaunchedEffect(Unit) { vm.onMicPermissionGranted() }
  }

  val context = LocalContext.current
  // The Saver stores only the Int, so the selected tab survives recreation; it starts at 0, the
  // library tab.
  val selectedTab = rememberSaveable(
    saver = Saver<MutableIntState, Int>(save = { it.intValue }, restore = { mutableIntStateOf(it) }),
  ) { mutableIntStateOf(0) }
  val isRecording = vm.isRecording.collectAsState()
  val recorderOpen = rememberSaveable { mutableStateOf(false) }
  val sheetExpanded = rememberSaveable { mutableStateOf(false) }
  val onStartRecording: () -> Unit = {
    recorderOpen.value = true
    sheetExpanded.value = true
  }
  val openRecordTab = vm.openRecordTab.collectAsState()
  // Keyed on the flag, so the effect runs again on every change; only true switches to tab 3, and
  // false leaves the tab as it is.
  LaunchedEffect(openRecordTab.value) {
    if (openRecordTab.value) selectedTab.intValue = 3
  }

  // Each tab has its own stack, so switching tabs keeps each tab's history.
  val libraryStack = rememberNavBackStack(Library)
  val chatStack = rememberNavBackStack(ChatHome)
  val recordStack = rememberNavBackStack(Record)
  val settingsStack = rememberNavBackStack(Settings)
  val pendingRecording = vm.pendingRecording.collectAsState()
  // Every new non-null pending recording switches to the library tab and is opened on the library
  // stack; null returns early and does nothing.
  LaunchedEffect(pendingRecording.value) {
    val pending = pendingRecording.value ?: return@LaunchedEffect
    selectedTab.intValue = 0
    vm.openPendingRecording(pending, libraryStack)
  }

  // Any one of three conditions keeps the sheet composed: recording is active, the user opened the
  // recorder, or a recording is pending.
  val showRecorder = isRecording.value || recorderOpen.value || pendingRecording.value != null

  val accountChoices = vm.accountChoices.collectAsState().value
  if (accountChoices != null) {
    AccountPicker(accounts = accountChoices, onAccountSelected = vm::onAccountSelected)
    return
  }

  if (vm.showSetupPrompt.collectAsState().value) {
    // Back calls dismissSetupPrompt, but the screen's own dismiss calls skipSetupPrompt, so the
    // two exits reach different view model methods.
    BackHandler(enabled = true) { vm.dismissSetupPrompt() }
    Box(Modifier.fillMaxSize()) {
      SetupPromptScreen(
        onOpenSettings = { openAppSettings(context) },
        onDismiss = { vm.skipSetupPrompt() },
      )
    }
    return
  }

  // Tab indices: 1 = chat, 2 = settings, 3 = record, anything else = library.
  val tab = selectedTab.intValue
  // For example, tab 3 gives recordStack, while 0 or any unknown index gives libraryStack.
  val currentStack = when (tab) {
    1 -> chatStack
    2 -> settingsStack
    3 -> recordStack
    else -> libraryStack
  }
  val depth = currentStack.size
  // Back pops inside the current tab first and returns to the library only from a tab's root. For
  // example, on settings at depth 2 the first back goes to depth 1 and the next goes to tab 0. On
  // the library at depth 1 this handler is disabled.
  BackHandler(enabled = depth > 1 || tab != 0) {
    if (depth > 1) {
      currentStack.removeLastOrNull()
    } else {
      selectedTab.intValue = 0
    }
  }
  val entries = rememberNavProviders()
  val isOnline by vm.isOnline.collectAsState()

  Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize()) {
      if (!isOnline) {
        OfflineBanner()
      }
      // weight(1f) gives the tabs all the height left after the optional banner.
      Box(Modifier.weight(1f)) {
        MainTabsScaffold(
          selectedTab = tab,
          onTabSelected = { index ->
            if (index == tab) {
              // Reselecting the current tab pops its stack back to the root entry, which is kept.
              while (currentStack.size > 1) currentStack.removeLastOrNull()
            } else {
              selectedTab.intValue = index
            }
          },
          onStartRecording = onStartRecording,
        ) {
          MainTabContent(
            tab = tab,
            vm = vm,
            libraryStack = libraryStack,
            entries = entries,
            onStartRecording = onStartRecording,
            selectedTab = selectedTab,
            chatStack = chatStack,
            recordStack = recordStack,
            settingsStack = settingsStack,
            bootstrapState = bootstrapState,
          )
        }
      }
    }
    // Drawn after the Column in the same Box, so the sheet overlays the tabs. Its BackHandler is
    // composed after the tab handler, so an expanded sheet collapses on back before any tab pop
    // happens.
    if (showRecorder) {
      BackHandler(enabled = sheetExpanded.value) { sheetExpanded.value = false }
      RecordingSheet(
        expanded = sheetExpanded.value,
        onExpandedChange = { sheetExpanded.value = it },
      ) {
        RecordingSheetContent(
          recorderOpen = recorderOpen,
          sheetExpanded = sheetExpanded,
          pendingRecording = pendingRecording,
        )
      }
    }
  }
}

/**
 * Signed-out flow with its own back stack rooted at SignIn; the provider maps every key to
 * SignInRoute.
 */
@Composable
public fun SignInScreen(vm: AppViewModel): Unit {
  val backStack = rememberNavBackStack(SignIn)
  val entries = rememberNavProviders()
  NavDisplay(
    backStack = backStack,
    entryDecorators = entries,
    entryProvider = { key -> NavEntry(key) { SignInRoute(vm) } },
  )
}

/**
 * Shown while bootstrap is Loading and before any tab state exists.
 */
@Composable
public fun BootstrapLoading(): Unit {
  Scaffold(modifier = Modifier.testTag("user-bootstrap-loading")) { padding ->
    Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
      CircularProgressIndicator()
    }
  }
}

/**
 * Each entry's saved UI state and its own ViewModelStore are kept separately, so screens on
 * different stacks do not share either.
 */
@Composable
public fun rememberNavProviders(): List<NavEntryDecorator<Any>> =
  listOf(
    rememberSaveableStateHolderNavEntryDecorator(),
    rememberViewModelStoreNavEntryDecorator(),
  )
