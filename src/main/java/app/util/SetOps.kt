// Hand-on for R8's name of kotlin.collections.SetsKt as NoteTitles calls it: the real library's member.
@file:JvmName("SetOps")
package app.util

fun <T> setOf(elements: Array<T>): Set<T> = kotlin.collections.setOf(*elements)
