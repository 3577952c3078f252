// Hand-on for R8's merged yb.d_2 facade (kotlin.collections.CollectionsKt, kotlinx.serialization.SerializersKt, ...): each member calls the real library (only the members callers here use).
package yb

import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object d_2 {
    /** CollectionsKt.listOf(element). */
    @JvmStatic fun <T> x(element: T): List<T> = listOf(element)

    /** SerializersKt.serializer(module, type). */
    @JvmStatic fun F(module: SerializersModule, type: Type): KSerializer<Any> = module.serializer(type)
}
