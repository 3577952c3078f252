// Written from its caller (app.compose.ComposeSwitchLambda kind 15, MainActivity's content): the activity's root, the
// app theme over app.navigation.RootContent, as app/brand's ThemeDefaults.ThemedContent does it (the colour scheme by
// the system's night mode; the brand tokens and pill colours of the same theme provided to the screens).
// ThemeDefaults itself is not built yet (its Java lines name renamed Compose types): the colour scheme is material3's
// own until it is.
// Compose runtime 1.11 with ui 1.10: navigationevent-compose's LocalNavigationEventDispatcherOwner reads a host
// default that ui 1.10 does not provide, so the activity is provided as the owner here (BackHandler needs it).
package app.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import app.brand.BrandTokenDefaults
import app.brand.BrandTokens
import app.brand.PillColors
import app.brand.PillColorsDefaults
import app.navigation.RootContent

@Suppress("UNCHECKED_CAST")
@Composable
fun AppRoot(activity: ComponentActivity) {
    val dark = isSystemInDarkTheme()
    val brandTokens = if (dark) BrandTokenDefaults.darkTokens else BrandTokenDefaults.lightTokens
    val pillColors = if (dark) PillColorsDefaults.darkPillColors else PillColorsDefaults.lightPillColors
    CompositionLocalProvider(
        LocalNavigationEventDispatcherOwner provides activity,
        (BrandTokenDefaults.LocalBrandTokens as androidx.compose.runtime.ProvidableCompositionLocal<BrandTokens>) provides brandTokens,
        (PillColorsDefaults.LocalPillColors as androidx.compose.runtime.ProvidableCompositionLocal<PillColors>) provides pillColors,
    ) {
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
            RootContent()
        }
    }
}
