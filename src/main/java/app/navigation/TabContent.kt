// Written from its callers (app/navigation/AppNavigationKt.kt's MainContent: MainTabContent(tab, vm, libraryStack,
// entries, onStartRecording, selectedTab, chatStack, recordStack, settingsStack, bootstrapState); AppScreenContent:
// LoadingScreen, RetryScreen and the tab's NavDisplay, through TabScreens): the content of the selected tab.
// MainTabContent is AppScreenContent(kind = tab, ...) composed; the tab's NavDisplay (AppScreenContent's
// ComposeHelpers.ScreenTitleContent call, NavDisplay's eleven parameters) takes its entries from the provider
// MainTabContent provides (LocalTabEntries): each key of ru.valvitro.recorder.ui.nav to its screen (TabEntries.kt).
package app.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.NavDisplay
import ru.valvitro.recorder.R

/** AppScreenContent's back stacks (navigation3's, as MainContent's rememberNavBackStack makes them). */
typealias TabBackStack = NavBackStack<NavKey>

/** Pops the top key unless the stack is at its root; false at the root (AppScreenContent's back). */
fun TabBackStack.pop(): Boolean {
    if (size <= 1) return false
    removeAt(lastIndex)
    return true
}

/** The entries of the tab being composed: a key of the given stack to its screen. */
val LocalTabEntries = staticCompositionLocalOf<(TabBackStack, NavKey) -> NavEntry<Any>> {
    error("MainTabContent provides the tab entries")
}

@Suppress("UNCHECKED_CAST")
@Composable
fun MainTabContent(
    tab: Int,
    vm: AppViewModel,
    libraryStack: TabBackStack,
    entries: List<NavEntryDecorator<Any>>,
    onStartRecording: () -> Unit,
    selectedTab: MutableIntState,
    chatStack: TabBackStack,
    recordStack: TabBackStack,
    settingsStack: TabBackStack,
    bootstrapState: State<BootstrapState>,
) {
    val content = remember(tab, vm, libraryStack, entries, onStartRecording, selectedTab, chatStack, recordStack, settingsStack, bootstrapState) {
        AppScreenContent(tab, vm, libraryStack, entries, onStartRecording, selectedTab, chatStack, recordStack, settingsStack, bootstrapState as MutableState<BootstrapState>)
    }
    val provider = remember(vm, selectedTab, onStartRecording) { tabEntryProvider(vm, selectedTab, onStartRecording) }
    CompositionLocalProvider(LocalTabEntries provides provider) {
        content(PaddingValues(), currentComposer, 0)
    }
}

/** The tab's NavDisplay: its stack, the decorators MainContent made, back as AppScreenContent says. */
@Composable
fun TabDisplay(stack: TabBackStack, decorators: List<NavEntryDecorator<Any>>, onBack: (Int) -> Unit) {
    val entries = LocalTabEntries.current
    NavDisplay(
        backStack = stack,
        entryDecorators = decorators,
        onBack = { onBack(1) },
        entryProvider = { key -> entries(stack, key as NavKey) },
    )
}

/** The user could not be loaded (bootstrap Idle after a failure): retry. */
@Composable
fun UserRetryScreen(onRetry: () -> Unit) {
    Box(Modifier.fillMaxSize().testTag("user-bootstrap-retry"), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            Button(onClick = onRetry) { Text(stringResource(R.string.root_retry)) }
        }
    }
}
