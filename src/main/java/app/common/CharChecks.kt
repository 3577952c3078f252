// Hand-on: CharChecks.checkRadix, the name CommonUtils' parseUIntOrNull / parseULongOrNull give kotlin.text's internal
// checkRadix: the radix must lie in 2..36.
package app.common

object CharChecks {
    @JvmStatic
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        }
        return radix
    }
}
