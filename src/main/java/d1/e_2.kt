// Hand-on for R8's merged class of Compose's SnapshotMutationPolicy objects: each member reads the real library.
package d1

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object e_2 {
    /** SnapshotStateKt.structuralEqualityPolicy(). */
    @JvmField
    val o: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    /** SnapshotStateKt.referentialEqualityPolicy(). */
    @JvmField
    val p: SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
}
