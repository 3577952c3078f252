/*
 * Function object that creates a SemaphoreSegment from an id and its preceding segment, with 0 as
 * the third argument.
 */
package hb

import kotlinx.coroutines.sync.SemaphoreSegment

class d_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.j(arity, owner, name, signature, flags),
    kotlin.jvm.functions.Function2<Long, SemaphoreSegment, SemaphoreSegment> {

    override fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)

    companion object {
        // Shared instance; arity 2 matches the two parameters in the signature string.
        @JvmField
        val l = d_2(2, g_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }
}
