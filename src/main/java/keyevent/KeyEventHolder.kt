/*
 * Wraps a KeyEvent so that equality and hashing delegate entirely to the wrapped event.
 */
package keyevent

import android.view.KeyEvent

class KeyEventHolder(
    val event: KeyEvent,
) {
    override fun equals(other: Any?): Boolean =
        other is KeyEventHolder && event == other.event

    override fun hashCode(): Int = event.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$event)"
}
