// Hand-on for R8's name of androidx.media3.common.util.ParsableBitArray and its renamed members (Kotlin callers).
package h7

import androidx.media3.common.util.ParsableBitArray

typealias f_2 = ParsableBitArray

/** bitsLeft(). */
fun f_2.b(): Int = bitsLeft()

/** readBits(n). */
fun f_2.i(numBits: Int): Int = readBits(numBits)

/** readBit(). */
fun f_2.h(): Boolean = readBit()

/** skipBits(n). */
fun f_2.t(numBits: Int) = skipBits(numBits)

/** skipBit(). */
fun f_2.s() = skipBit()
