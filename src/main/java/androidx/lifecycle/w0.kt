/*
 * Fetches s0_2 objects from a ProviderCore built over the store, factory and extras, keyed by a
 * fixed prefix plus e's name.
 */
package androidx.lifecycle

import errors.Errors
import extras.ExtrasImpl
import provider.ProviderCore
import sync.SyncLock

class w0(

	store: x0,
	factory: u0,
	extras: ExtrasImpl

) {
	@JvmField
	val a: ProviderCore = ProviderCore(store, factory, extras)

	fun a(e: kotlin.jvm.internal.e_2): s0_2? {
		val name = e.b()
		if (name != null) {
			// For the name "Foo", the key is the prefix followed by "Foo".
			val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name
			return a.obtain(key, e)
		}
		Errors.illegalState("Local and anonymous classes can not be ViewModels")
		return null
	}

	companion object {
		@JvmField
		val b = SyncLock()
	}
}
