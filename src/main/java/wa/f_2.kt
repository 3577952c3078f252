// Hand-on for R8's merged kotlin.text.StringsKt facade: each member calls the real library.
package wa

object f_2 {
    /** StringsKt.contains(cs, other, ignoreCase). */
    @JvmStatic fun S(cs: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = cs.contains(other, ignoreCase)

    /** `cs.contains(ch)`. */
    @JvmStatic
    fun T(cs: CharSequence, ch: Char): Boolean = cs.contains(ch)

    /** `s.trimEnd(a, b)`: the trailing dots and blanks a file name may not end with. */
    @JvmStatic
    fun r0(s: String, a: Char, b: Char): String = s.trimEnd(a, b)

    /** `s.take(n)` (R8 swapped the arguments). */
    @JvmStatic
    fun n0(n: Int, s: String): String = s.take(n)

    /** `cs.lastIndexOf(ch)`: mask 6 leaves startIndex and ignoreCase at their defaults. */
    @JvmStatic
    fun b0(cs: CharSequence, ch: Char, startIndex: Int, mask: Int): Int =
        cs.lastIndexOf(ch, if (mask and 2 != 0) cs.lastIndex else startIndex)

    /** `s.removeSuffix(suffix)`. */
    @JvmStatic
    fun g0(s: String, suffix: CharSequence): String = s.removeSuffix(suffix)

    /** `s.substringBeforeLast(ch, missing)` (arguments reordered). */
    @JvmStatic
    fun m0(ch: Char, s: String, missing: String): String = s.substringBeforeLast(ch, missing)

    /** `s.substringAfterLast(ch)`. */
    @JvmStatic
    fun k0(s: String, ch: Char): String = s.substringAfterLast(ch)

    /** `cs.trim()`. */
    @JvmStatic
    fun o0(cs: CharSequence): CharSequence = cs.trim()

    /** `cs.trimEnd()`. */
    @JvmStatic
    fun q0(cs: CharSequence): CharSequence = cs.trimEnd()

    /** `cs.isBlank()`. */
    @JvmStatic
    fun a0(cs: CharSequence): Boolean = cs.isBlank()
}
