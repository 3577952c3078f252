/*
 * Maps each anchor key to a float position and answers nearest-anchor queries by a linear scan
 * with minByOrNull, so ties go to the first entry in the map's iteration order. An empty map gives
 * null for the closest-anchor queries. Positions come back as NaN for an empty map or an absent
 * key. Equality and hash depend only on the map.
 */
package app.ui

import kotlin.math.abs

class MapDraggableAnchors(val anchors: Map<Any, Float>) {

    fun findClosestAnchor(position: Float): Any? =
        anchors.minByOrNull { (_, anchorPosition) ->
            abs(position - anchorPosition)
        }?.key

    fun findClosestAnchorInDirection(origin: Float, direction: Boolean): Any? {
        // Finds the closest anchor in any one given direction
        return anchors.minByOrNull { (_, anchorPosition) ->
            val distance = if (direction) {
                anchorPosition - origin
            } else {
                origin - anchorPosition
            }
            // Anchors on the wrong side score infinity so they lose. With origin 10 and direction
            // true, anchors at 5, 12 and 20 score infinity, 2 and 10, so 12 wins. If every anchor
            // is on the wrong side, the first one is still returned rather than null.
            if (distance < 0) Float.POSITIVE_INFINITY else distance
        }?.key
    }

    fun minAnchorPosition(): Float = anchors.values.minOrNull() ?: Float.NaN

    fun positionOf(value: Any?): Float = anchors[value] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors) return false

        if (anchors != other.anchors) return false

        return true
    }

    override fun hashCode(): Int {
        return anchors.hashCode() * 31
    }

    override fun toString(): String = "MapDraggableAnchors($anchors)"

}
