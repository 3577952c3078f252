// Hand-on: R8's name of androidx.compose.animation.core.InfiniteTransition.
package t

typealias g0_2 = androidx.compose.animation.core.InfiniteTransition
