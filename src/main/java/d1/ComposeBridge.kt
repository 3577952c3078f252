// Hand-on: how the hand-on layer calls Compose from code that passes the composer by hand (the decompiled
// composables): a composable block run in that composer, and a library composable called by its compiled name
// (Kotlin cannot call a @Composable function outside a composable, and Java cannot name `Text-Nvy7gAk`).
package d1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

object ComposeBridge {
    private val methods = ConcurrentHashMap<String, Method>()

    /** Runs the composable [block] in [composer]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun content(composer: Composer, block: @Composable () -> Unit) {
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** Calls the static method [name] of the class named [owner] (a Kotlin file facade Kotlin cannot name). */
    @JvmStatic
    fun call(owner: String, name: String, vararg args: Any?): Any? = call(Class.forName(owner), name, *args)

    /** Calls the static method [name] of [owner] whose parameters take [args] (the compiled form, composer included). */
    @JvmStatic
    fun call(owner: Class<*>, name: String, vararg args: Any?): Any? {
        val key = owner.name + "." + name + "/" + args.joinToString(",") { it?.javaClass?.name ?: "-" }
        val method = methods.getOrPut(key) {
            owner.methods.firstOrNull { m ->
                m.name == name && m.parameterCount == args.size &&
                    m.parameterTypes.withIndex().all { (i, t) -> args[i] == null || box(t).isInstance(args[i]) }
            } ?: throw NoSuchMethodError(key)
        }
        return try {
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun box(type: Class<*>): Class<*> = when (type) {
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        else -> type
    }
}
