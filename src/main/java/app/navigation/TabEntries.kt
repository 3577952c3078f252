// Written from the tabs' NavDisplays (TabContent.kt): the entry provider, each key of ru.valvitro.recorder.ui.nav to
// its screen on the stack of the tab that shows it (what NavEntryBuilder, MultiLambda kind 0, SwitchFunction's
// settings branch, SwitchingComposable, ScreenContent and DetailScreenContent build per tab). An unknown key fails, as
// those do ("Unknown ... NavKey").
package app.navigation

import androidx.compose.runtime.MutableIntState
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import app.permission.ui.PermissionsRoute
import ru.valvitro.recorder.ui.nav.Permissions
import ru.valvitro.recorder.ui.nav.SignIn

fun tabEntryProvider(vm: AppViewModel, selectedTab: MutableIntState): (TabBackStack, NavKey) -> NavEntry<Any> =
    { stack, key -> tabEntry(vm, selectedTab, stack, key) }

fun tabEntry(vm: AppViewModel, selectedTab: MutableIntState, stack: TabBackStack, key: NavKey): NavEntry<Any> =
    when (key) {
        SignIn.INSTANCE -> NavEntry(key) { SignInRoute(vm) }
        Permissions.INSTANCE -> NavEntry(key) { PermissionsRoute() }
        else -> error("Unknown NavKey: $key")
    }
