/*
 * Creates s0_2 objects from a class: c resolves e via e.a(), b ignores the extras and defers to a.
 */
package androidx.lifecycle

import extras.Extras
import util.Helpers

open class v0 : u0 {

	override fun a(c: Class<*>): s0_2 = Helpers.newInstance(c)

	override fun b(c: Class<*>, extras: Extras): s0_2 = a(c)

	final override fun c(e: kotlin.jvm.internal.e_2, extras: Extras): s0_2 {
		val c = e.a()
		return b(c, extras)
	}

	companion object {
		@JvmField
		var a: v0? = null
	}
}
