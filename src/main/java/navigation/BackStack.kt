/*
 * Holds navigation keys in a SnapshotStateList and hands list and snapshot-state behavior to it,
 * so Compose observes changes; the last element is the top.
 */
package navigation

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.StateObject
import kotlinx.serialization.Serializable
import serialization.BackStackSerializer
import java.util.RandomAccess

@Serializable(with = BackStackSerializer::class)
class BackStack<T: NavKey> (
    private val backing: SnapshotStateList<T>
) : MutableList<T> by backing, StateObject by backing, RandomAccess
{
    // Puts a key on top of the stack.
    fun push(key: T) {
        backing.add(key)
    }
}
