// Written from its caller (MainActivity: `ItemFilter.get<FlagsComponent>(ActivityEntryPoint::class.java, this)`, Hilt's
// EntryPoints.get): the entry point cls of a component, or of the component a GeneratedComponentManager holds.
package app.common

import dagger.hilt.EntryPoints

object ItemFilter {
    /** dagger.hilt.EntryPoints.get(component, cls), as the type the caller names. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(cls: Class<*>, component: Any): T = EntryPoints.get(component, cls) as T
}
