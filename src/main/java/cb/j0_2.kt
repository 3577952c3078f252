// R8's merged FlowCollector under the name the Java callers use (MappedFlow, its emit frames); its bodies are
// app.flow.SwitchingMapper's (cb.j0_2 is that class's renamed name), so each value is handed on to it.
package cb

import app.flow.SwitchingMapper
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on to [delegate], mapped as [kind] says (SwitchingMapper's caseIndex). */
class j0_2(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    private val mapper = SwitchingMapper(delegate, kind)

    override suspend fun emit(value: Any?) = mapper.emit(value)
}
