// Hand-on for R8's names of Compose's primitive snapshot states (ParcelableSnapshotMutableInt/Float/LongState): the
// types as the public MutableIntState/MutableFloatState/MutableLongState, and their constructors as
// SnapshotIntStateKt.mutableIntStateOf and its float and long kin.
package d1

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf

typealias o1_2 = MutableIntState
typealias n1_2 = MutableFloatState
typealias p1_2 = MutableLongState

fun o1_2(value: Int): MutableIntState = mutableIntStateOf(value)

fun n1_2(value: Float): MutableFloatState = mutableFloatStateOf(value)

fun p1_2(value: Long): MutableLongState = mutableLongStateOf(value)
