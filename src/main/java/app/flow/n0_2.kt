// Hand-on for R8's name of the flow that kotlinx.coroutines.flow.combine(flow, flow2, transform) builds (as
// NoteDetailViewModel constructs it): it is the real library's combine.
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class n0_2(first: Flow<*>, second: Flow<*>, transform: Any) : Flow<Any?> by combine(
    first,
    second,
    @Suppress("UNCHECKED_CAST") (transform as suspend (Any?, Any?) -> Any?),
)
