// Hand-on for R8's name of kotlin.text.StringsKt as its Java callers name it (NoteTitles, ...): each member
// hands on to the real library.
@file:JvmName("StringsKt")
package app.text

fun isBlank(text: CharSequence): Boolean = text.isBlank()

fun trim(text: CharSequence): CharSequence = text.trim()

/** StringsKt.take(String, n), with the count first as the callers pass it. */
fun take(n: Int, text: String): String = text.take(n)
