// Hand-on for R8's name of kotlin.jvm.functions.Function0 (its invoke() was renamed a()); most Kotlin uses name it
// without a type argument, so the alias has none.
package oa

typealias a_2 = () -> Any?

/** R8's name of kotlin.jvm.functions.Function1 as Kotlin callers cast to it. */
typealias l_2 = (Any?) -> Any?

/** R8's name of kotlin.jvm.functions.Function2 as Kotlin callers cast to it. */
typealias p = (Any?, Any?) -> Any?
