/*
 * Wraps a recording row with an optional instant that serves as its ListItem timestamp.
 */
package app.recording3

import java.time.Instant

data class RecordingItem(
    val row: RecordingRowItem,
    val sortInstant: Instant?,
) : ListItem {
    override fun timestamp(): Instant? = sortInstant

    override fun toString(): String = "Rec(row=$row, sortInstant=$sortInstant)"
}
