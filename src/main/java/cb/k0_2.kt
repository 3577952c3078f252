// R8-merged single-upstream Flow operators chosen by an int kind (the tree also names it app.flow.k0_2); only kinds 2 and 9 here.
package cb

import app.flow.SwitchingMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [upstream] and hands each value on, mapped as [kind] says, through app.flow.SwitchingMapper (R8's
 * merged collector): kind 9 (SessionExpiry's session flow) its case 17, SessionData to SessionRecord; kind 2
 * (RecordingCountFlow, the local library's folder tree) its case 7; kind 0 its case 0 (filterNotNull).
 */
class k0_2(
    @JvmField val upstream: Flow<*>,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            9 -> upstream.collect(SwitchingMapper(collector, 17))
            2 -> upstream.collect(SwitchingMapper(collector, 7))
            // Kind 0 (androidx/lifecycle/k_2 kind 5, the account id flow read with first()): filterNotNull.
            0 -> upstream.collect(SwitchingMapper(collector, 0))
            else -> throw IllegalArgumentException("Unknown flow kind: $kind")
        }
    }
}

