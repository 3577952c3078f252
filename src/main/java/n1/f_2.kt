// Hand-on for R8's name of androidx.compose.runtime.internal.ComposableLambdaImpl: the type as the public
// ComposableLambda, and its constructor (key, block, tracked) as ComposableLambdaKt.composableLambdaInstance.
package n1

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias f_2 = ComposableLambda

fun f_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
