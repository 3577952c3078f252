// Hand-on for R8's merged yb.d_2 facade (kotlin.collections.CollectionsKt, kotlinx.serialization.SerializersKt,
// kotlin.io.CloseableKt, ...): each member calls the real library.
package yb

import java.io.Closeable
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object d_2 {
    /** CollectionsKt.listOf(element). */
    @JvmStatic fun <T> x(element: T): List<T> = listOf(element)

    /** SerializersKt.serializer(module, type). */
    @JvmStatic fun F(module: SerializersModule, type: Type): KSerializer<Any> = module.serializer(type)

    /** `closeable.use { }`'s closing step: closes, adding a close failure to [cause]. */
    @JvmStatic
    fun g(closeable: Closeable?, cause: Throwable?) {
        if (cause == null) closeable?.close() else try { closeable?.close() } catch (t: Throwable) { cause.addSuppressed(t) }
    }

    /** SavedState's key-not-found error: throws IllegalArgumentException for the key. */
    @JvmStatic
    fun w(key: String): Nothing = throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. " +
            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.",
    )

    /** CollectionsKt.throwIndexOverflow(): an index past Int.MAX_VALUE (the library's own message). */
    @JvmStatic fun K(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
