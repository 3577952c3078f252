// R8's merged flow-transform class, written from its caller (SyncViewModel.uiState builds kind 11); only that kind.
package app.flow

import app.chat.ServicePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Kind 11: the plan list as the plan picker lists it, the public ServicePlans of [upstream]'s list, in order. */
class k0_2(private val upstream: Flow<List<*>>, private val kind: Int) : Flow<List<ServicePlan>> {
    override suspend fun collect(collector: FlowCollector<List<ServicePlan>>) {
        when (kind) {
            11 -> upstream.collect { list -> collector.emit(list.filterIsInstance<ServicePlan>().filter { it.isPublic }) }
            else -> throw IllegalStateException("k0_2 kind $kind is not written")
        }
    }
}
