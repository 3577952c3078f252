// Hand-on: R8's name of kotlinx.coroutines.CoroutineScope; s() is getCoroutineContext().
package za

import kotlinx.coroutines.CoroutineScope

typealias s_2 = CoroutineScope

fun CoroutineScope.s() = coroutineContext
