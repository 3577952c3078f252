// Written from its caller (app/navigation/AppScreenContent.kt, a hand-written composable lambda that passes the
// composer itself): LoadingScreen, RetryScreen and ComposeHelpers.ScreenTitleContent (NavDisplay's eleven
// parameters: backStack, modifier, contentAlignment, onBack, entryDecorators, sceneStrategy, sizeTransform, three
// transition specs, and the last, the tab's back as (count) -> Unit) as AppScreenContent calls them; each hands on to
// the composable in TabContent.kt / AppNavigationKt.kt.
package app.navigation;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabScreens {
    private TabScreens() {
    }

    /** The user is loading (BootstrapLoading). */
    public static void LoadingScreen(Composer composer, int changed) {
        AppNavigationKt.BootstrapLoading(composer, changed);
    }

    /** The user could not be loaded: retry. */
    public static void RetryScreen(Function0 onRetry, Composer composer, int changed) {
        TabContentKt.UserRetryScreen(onRetry, composer, changed);
    }

    /** The tab's NavDisplay (the arguments AppScreenContent leaves null are NavDisplay's defaults). */
    public static void ScreenTitleContent(androidx.navigation3.runtime.NavBackStack stack, Object modifier, Object alignment, Object onBack0, List decorators, Object sceneStrategy, Object sizeTransform, Object transition, Object popTransition, Object predictivePopTransition, Function1 onBack, Composer composer, int changed) {
        TabContentKt.TabDisplay(stack, decorators, onBack, composer, changed);
    }
}
