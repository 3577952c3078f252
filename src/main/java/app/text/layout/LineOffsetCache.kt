package app.text.layout

/**
 * Holds either a layout, which serves boundaryOffset, or a callback, which serves
 * accumulateOffset. The other method's cast fails for the wrong constructor.
 */
class LineOffsetCache {
    /** The [LayoutWrapper] or the position callback, depending on the constructor used. */
    val host: Any
    /**
     * -1 means nothing is cached. No key from a non-negative offset can equal it.
     */
    var cachedKey: Int = -1
    var cachedOffset: Float = 0f

    constructor(layout: LayoutWrapper) {
        this.host = layout
        this.cachedKey = -1
    }

    constructor(initialKey: Int, callback: suspend (Float) -> Float) {
        this.cachedKey = initialKey
        this.host = callback
    }

    /**
     * Horizontal position of [offset], primary or secondary. The last value stored with [cache]
     * is reused while the key (offset, kind of position, line-boundary flag) stays the same.
     */
    fun boundaryOffset(offset: Int, tolerateOutOfBounds: Boolean, cache: Boolean, primary: Boolean): Float {
        val layout: LayoutWrapper = host as LayoutWrapper
        // Boundary detection runs only when out-of-bounds offsets are tolerated. Otherwise every
        // offset counts as away from a line boundary.
        val atLineBoundary: Boolean = if (tolerateOutOfBounds) {
            val lineIndex: Int = RecordingProtoBuilder.getLineForOffset(
                layout.textLayout,
                offset,
                tolerateOutOfBounds
            )
            val startOffset: Int = layout.textLayout.getLineStart(lineIndex)
            val endOffset: Int = layout.getLineEnd(lineIndex)
            offset == startOffset || offset == endOffset
        } else {
            false
        }
        // Four cache slots per offset: primary/secondary, each at or away from a line boundary.
        val variant: Int = if (primary) {
            if (atLineBoundary) 0 else 1
        } else {
            if (atLineBoundary) 2 else 3
        }
        // For example, offset 10, secondary and away from a boundary, gives 10 * 4 + 3 = 43.
        val key: Int = offset * 4 + variant
        if (cachedKey == key) {
            return cachedOffset
        }
        val position: Float = if (primary) {
            layout.getPrimaryHorizontal(offset, tolerateOutOfBounds)
        } else {
            layout.getSecondaryHorizontal(offset, tolerateOutOfBounds)
        }
        // With cache false the position is computed and returned, but the stored slot keeps its
        // old key and value.
        if (cache) {
            cachedKey = key
            cachedOffset = position
        }
        return position
    }

    /** Runs the callback on [coordinate] and adds its result to [cachedOffset]. */
    suspend fun accumulateOffset(coordinate: Float) {
        @Suppress("UNCHECKED_CAST")
        val convert = host as suspend (Float) -> Float
        cachedOffset += convert.invoke(coordinate)
    }
}
