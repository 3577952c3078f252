// Written from its caller (app/di/ProviderFactory case 16: DefaultSettingsConfigStore(prefsStore)): the
// SettingsConfigStore over RecoveryScanner's completion flow (case 17, null until the scan is done): true once the
// scan has finished.
package prefs

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class DefaultSettingsConfigStore(private val prefsStore: MutableStateFlow<Unit?>) : SettingsConfigStore {
    override val value: Boolean
        get() = prefsStore.value != null

    override val replayCache: List<Boolean>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Boolean>): Nothing {
        prefsStore.map { it != null }.distinctUntilChanged().collect(collector)
        error("a state flow never completes")
    }
}
