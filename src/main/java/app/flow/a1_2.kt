// Hand-on: R8's names of kotlinx.coroutines.flow types in app.flow: a1_2 = SharingCommand, c1_2 = SharingStarted,
// k1_2 = the MutableSharedFlow/StateFlow launchSharing fills (h = tryEmit, f = subscriptionCount); a on SharingStarted
// is command().
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

typealias a1_2 = SharingCommand
typealias c1_2 = SharingStarted
typealias k1_2 = MutableSharedFlow<Any?>

fun MutableSharedFlow<Any?>.h(value: Any?): Boolean = tryEmit(value)
fun MutableSharedFlow<*>.f(): StateFlow<Int> = subscriptionCount
fun SharingStarted.a(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = command(subscriptionCount)
