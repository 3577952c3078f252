@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Hand-on: R8's `new ba.k_2(e)` is kotlin.Result.Failure(e) (ResultKt.createFailure), the failed Result's value.
package ba

fun k_2(exception: Throwable): Any = kotlin.createFailure(exception)
