/*
 * Supplies top-level left and right Layout.Alignment values, read from a private object whose init
 * block scans the enum's constants once, on the object's first access.
 */
package app.text.layout

import android.text.Layout

val leftAlignment: Layout.Alignment = AlignmentConstants.leftAlignment

val rightAlignment: Layout.Alignment = AlignmentConstants.rightAlignment

private object AlignmentConstants {
    val leftAlignment: Layout.Alignment
    val rightAlignment: Layout.Alignment

    init {
        // ALIGN_LEFT and ALIGN_RIGHT are looked up by name; ALIGN_NORMAL stands in for a missing one.
        val pinned: Array<Layout.Alignment> = Layout.Alignment.values()
        var leftEnum: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var rightEnum: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
        var i = 0
        while (i < pinned.size) {
            val alignment: Layout.Alignment = pinned[i]
            if (alignment.name == "ALIGN_LEFT") {
                leftEnum = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                rightEnum = alignment
            }
            i++
        }
        // Assigned only after the loop finishes, so each val gets exactly one value, and either
        // may stay ALIGN_NORMAL if its name never matched.
        leftAlignment = leftEnum
        rightAlignment = rightEnum
    }
}
