// Hand-on: app.flow.BlockFlow is kotlinx-coroutines' SafeFlow (`flow { }`): a cold flow whose collection runs the given
// block with the collector (DefaultLiveSessionFactory builds one around a LiveChatSummaryJob).
package app.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalCoroutinesApi::class)
class BlockFlow(private val block: suspend (FlowCollector<Any?>) -> Unit) : AbstractFlow<Any?>() {
    override suspend fun collectSafely(collector: FlowCollector<Any?>) = block(collector)
}
