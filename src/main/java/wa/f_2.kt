// Hand-on for R8's merged kotlin.text.StringsKt facade: each member calls the real library (only the members callers here use).
package wa

object f_2 {
    /** StringsKt.contains(cs, other, ignoreCase). */
    @JvmStatic fun S(cs: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = cs.contains(other, ignoreCase)
}
