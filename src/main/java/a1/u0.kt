// Hand-on: the two suspend blocks of R8's lambda group a1.u0 that androidx/lifecycle/k_2 builds (only these):
// index 3 = flowWithLifecycle's repeatOnLifecycle block (collect the flow into the producer scope);
// index 4 = repeatOnLifecycle's coroutineScope block (run the caller's block in the new scope).
package a1

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class u0 : suspend (CoroutineScope) -> Any? {
    private val index: Int
    private val flow: Flow<Any?>?
    private val producer: ProducerScope<Any?>?
    private val block: Any?

    constructor(flow: Flow<Any?>, producer: ProducerScope<Any?>, completion: Continuation<*>?, index: Int) {
        this.index = index
        this.flow = flow
        this.producer = producer
        this.block = null
    }

    constructor(index: Int, completion: Continuation<*>?, block: Any?) {
        this.index = index
        this.flow = null
        this.producer = null
        this.block = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineScope): Any? = when (index) {
        3 -> flow!!.collect { producer!!.send(it) }
        4 -> (block as suspend CoroutineScope.() -> Any?).invoke(p1)
        else -> throw IllegalArgumentException("a1.u0 index $index")
    }
}
