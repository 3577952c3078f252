// R8-merged FlowCollector implementations chosen by an int kind (app.flow.SwitchingMapper holds the same
// bodies under its caseIndex; it is not in the build yet); only kinds 14 and 15 here, which MappedFlow uses.
package cb

import app.transport.SignedIn
import app.transport.SignedOut
import kotlinx.coroutines.flow.FlowCollector
import session.SessionRecord

/** Hands each value on to [delegate], mapped as [kind] says (SwitchingMapper cases 14 and 15). */
class j0_2(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            14 -> {
                // With no stored session, the permissions screen counts as already seen.
                val sessionRecord = value as SessionRecord?
                delegate.emit(sessionRecord?.permissionsScreenSeen ?: true)
            }
            15 -> {
                // A missing session record always maps to SignedOut.
                val sessionRecord = value as SessionRecord?
                delegate.emit(if (sessionRecord == null) SignedOut else SignedIn(sessionRecord.key))
            }
            else -> throw IllegalArgumentException("Unknown collector kind: $kind")
        }
    }
}
