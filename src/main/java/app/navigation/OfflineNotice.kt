// Written from its caller (app/encryption/ScreenLambda kind 3, Java: AppNavigationKt.OfflineNotice(onBack, composer,
// changed)): the full-screen notice shown while offline, with a retry. Part of the AppNavigationKt facade.
@file:JvmName("AppNavigationKt")
@file:JvmMultifileClass

package app.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun OfflineNotice(onRetry: () -> Unit) {
    Scaffold(modifier = Modifier.testTag("offline-notice")) { padding ->
        LibraryOfflineContent(onRetry = onRetry, modifier = Modifier.padding(padding))
    }
}
