// Hand-on for R8's merged static class qb.m_2 (StringResources_androidKt + material-icons files + app code), the
// members callers here use: stringResource, and the app's error banner (written from its callers).
package qb

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import d1.ComposeBridge

object m_2 {
    /** stringResource(id). */
    @JvmStatic
    fun q(id: Int, composer: Composer): String =
        ComposeBridge.call("androidx.compose.ui.res.StringResources_androidKt", "stringResource", id, composer, 0) as String

    /**
     * The app's banner for a load problem: [message] ([wc.j.ERROR] in the error colour) and a [retryLabel] button
     * that calls [onRetry] (tagged "load-retry").
     */
    @JvmStatic
    fun a(message: String, onRetry: Function0<*>, retryLabel: String, modifier: Modifier, state: wc.j, composer: Composer, changed: Int) =
        ComposeBridge.content(composer) { Banner(message, onRetry, retryLabel, modifier, state) }

    @Composable
    private fun Banner(message: String, onRetry: Function0<*>, retryLabel: String, modifier: Modifier, state: wc.j) {
        Column(modifier.testTag(if (state == wc.j.ERROR) "load-error" else "load-stalled")) {
            Text(message, color = if (state == wc.j.ERROR) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
            TextButton(onClick = { onRetry.invoke() }, Modifier.testTag("load-retry")) { Text(retryLabel) }
        }
    }
}
