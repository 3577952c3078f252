// Hand-on for R8's name of kotlinx.coroutines' combine(flow, flow, transform) flow (FlowKt__ZipKt's inlined
// unsafeFlow class), as Java callers build it: hands on to the real combine.
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class n0_2(first: Flow<Any?>, second: Flow<Any?>, transform: suspend (Any?, Any?) -> Any?) :
    Flow<Any?> by combine(first, second, transform)
