/*
 * Wraps a document row with an optional instant that serves as its ListItem timestamp.
 */
package app.recording3

import java.time.Instant

data class DocItem(
    val row: DocumentRowItem,
    val sortInstant: Instant?,
) : ListItem {
    override fun timestamp(): Instant? = sortInstant

    override fun toString(): String = "Doc(row=$row, sortInstant=$sortInstant)"
}
