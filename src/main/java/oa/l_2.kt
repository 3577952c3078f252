// Hand-on: R8's name of kotlin.jvm.functions.Function1.
package oa

typealias l_2 = kotlin.jvm.functions.Function1<Any?, Any?>
