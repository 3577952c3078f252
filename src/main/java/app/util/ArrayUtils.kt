// Hand-on for R8's name of kotlin.collections.ArraysKt as NoteTitles calls it: the real library's member.
@file:JvmName("ArrayUtils")
package app.util

fun contains(array: CharArray, value: Char): Boolean = array.contains(value)
