// Hand-on: R8's name of kotlinx.coroutines.CoroutineScope for Kotlin callers.
package za

typealias s_2 = kotlinx.coroutines.CoroutineScope
