// Hand-on for R8's name of kotlinx.coroutines.flow.SharingStarted's companion, as SyncViewModel reads it.
package app.flow

import kotlinx.coroutines.flow.SharingStarted

object b1_2 {
    /** SharingStarted.Eagerly. */
    @JvmField val a: SharingStarted = SharingStarted.Eagerly
    /** SharingStarted.Lazily (appended for androidx/lifecycle/k_2). */
    @JvmField val b: SharingStarted = SharingStarted.Lazily
}
