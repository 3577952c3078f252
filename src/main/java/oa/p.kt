// Hand-on: R8's name of kotlin.jvm.functions.Function2 (suspend blocks are called as invoke(x, continuation)).
package oa

typealias p = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
