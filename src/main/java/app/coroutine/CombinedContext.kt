/*
 * Implements a coroutine context as a left-leaning chain, where each node holds one element and
 * the context to its left, with the oldest entry innermost. get walks from newest to oldest, and
 * fold visits elements from oldest to newest. plus folds each added element in after removing any
 * element with the same key, and minusKey rebuilds only the part of the chain that changes. equals
 * and hashCode treat the chain as a set, so the order of elements does not matter.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * plus and minusKey return the bare element instead of building a node whose left would be
 * EmptyCoroutineContext.
 */
internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Iterates instead of recursing and returns the first match found from the newest element.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next else return next[key]
        }
    }
    /**
     * left is folded first, so adding A and then B gives operation(operation(initial, A), B).
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // plus keeps at most one element per key, so removing this element leaves exactly left.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The identity check skips allocation when the key is absent further in.
            newLeft === left ->
                this
            newLeft === EmptyCoroutineContext ->
                element
            else ->
                CombinedContext(element, newLeft)
        }
    }
    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) {
            acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext)
                element
            else
                CombinedContext(element, removed)
        }
    private fun size(): Int {
        var cur = this
        // Starts at 2 for this node's element plus the innermost left; for A, B, C this gives 2,
        // then 3 after one more node.
        var result = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return result
            result++
        }
    }
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CombinedContext)
            return false
        // With keys unique, equal sizes and every element of this found in other means both hold
        // the same set.
        if (other.size() != size()) return false
        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            // The cast relies on the innermost left being an element, not a further chain or an
            // empty context.
            if (next is CombinedContext) cur = next else return other.contains(next as CoroutineContext.Element)
        }
    }
    private fun contains(element: CoroutineContext.Element): Boolean =
        this[element.key] == element
    /**
     * The sum does not depend on order, which matches the order-free equals.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()
    /**
     * Lists elements from oldest to newest, e.g. "[A, B]".
     */
    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
