package app.ui.panel

import app.ui.d1_2
import app.ui2.w2
import app.recorder.lambdas.e0_2
import app.recorder.lambdas.m0_2
import kotlin.jvm.internal.Ref
import ru.valvitro.recorder.core.filesync.FileSyncManager
import ru.valvitro.recorder.core.filesync.PendingOp
import ru.valvitro.recorder.core.filesync.TrackedFile
import s2.g0_2
import app.filesync.store.OpType
import sync.SyncPaths
import sync.SyncRoot

/**
 * Callback whose behavior is chosen by kind: 0 draws the progress arc, 1 fills character boxes, 2
 * draws on a translated canvas, 3 builds a DELETE op and any other kind a CREATE op. The String,
 * String, a4.h_2 constructor always sets kind 4; the other two differ only in where value sits.
 */
class DeferredAction : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val value: Long
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: String, second: String, third: a4.h_2, value: Long) {
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.value = value
    }

    constructor(first: Any?, second: Any?, value: Long, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.value = value
        this.third = third
    }

    constructor(value: Long, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            0 -> {
                val progressState = first as d1_2
                val alphaState = second as w2<*>
                val color = this.value
                val path = third as b2.i_2
                val drawScope = input as d2.d_2
                val progress = progressState.a()
                // Progress up to 0.4 maps to 0 and 1.0 maps to 1.0; 0.7 gives (0.7 - 0.4) * 5 / 3
                // = 0.5. Progress above 1 is capped first.
                val adjustedPercent = Math.max(Math.min(1.0f, progress) - 0.4f, 0.0f) * 5 / 3
                val overshoot = qb.m_2.c(Math.abs(progress) - 1.0f, 0.0f, 2.0f)
                // With adjustedPercent 1 and overshoot 0, rotation is (0.4 - 0.25) * 0.5 = 0.075,
                // so the arc starts at 27 degrees and ends at 315, a sweep of 288.
                val rotation =
                    (0.4f * adjustedPercent + -0.25f + (overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4)) * 0.5f
                val fullCircle = 360f
                val startAngle = rotation * fullCircle
                val endAngle = (0.8f * adjustedPercent + rotation) * fullCircle
                val scale = Math.min(1.0f, adjustedPercent)
                val arrowValues = ArrowValues()
                arrowValues.angle = endAngle
                arrowValues.scale = scale
                val alpha = (alphaState.value as Number).toFloat()
                val pivot = drawScope.k0()
                val drawContext = drawScope.d0()
                // The checkpoint is taken before the rotation and handed back in finally, so the
                // rotation never outlives this draw, even if drawing throws.
                val checkpoint = drawContext.s()
                drawContext.l().i()
                try {
                    (drawContext.m as a3.m_2).h(rotation, pivot)
                    val arcRadius = drawScope.Z(IndicatorDrawing.arcRadius)
                    val strokeWidth = IndicatorDrawing.strokeWidth
                    // Half the stroke width is added so the bounds include the stroke: each side
                    // is 2 * (arcRadius + stroke / 2) pixels.
                    val radius = drawScope.Z(strokeWidth) / 2.0f + arcRadius
                    // Center of the draw area, packed as two float bit patterns.
                    val center = yb.d_2.k(drawScope.e())
                    // The high 32 bits hold x, the low 32 bits hold y.
                    val centerXBits = (center shr 32).toInt()
                    val left = Float.fromBits(centerXBits) - radius
                    val centerYBits = (center and 0xffffffffL).toInt()
                    val top = Float.fromBits(centerYBits) - radius
                    val right = Float.fromBits(centerXBits) + radius
                    val bottom = Float.fromBits(centerYBits) + radius
                    val arcBounds = a2.c_2(left, top, right, bottom)
                    val sweepAngle = endAngle - startAngle
                    val topLeft = arcBounds.d()
                    val size = arcBounds.c()
                    val strokePx = drawScope.Z(strokeWidth)
                    val stroke = d2.h_2(strokePx, 0.0f, 0, 0)
                    d2.d_2.q0(drawScope, color, startAngle, sweepAngle, topLeft, size, alpha, stroke, 768)
                    IndicatorDrawing.drawArrow(drawScope, path, arcBounds, color, alpha, arrowValues)
                } finally {
                    q5.d_2.v(drawContext, checkpoint)
                }
            }
            1 -> {
                val array = first as FloatArray
                val offsetRef = second as Ref.IntRef
                val heightRef = third as Ref.FloatRef
                val paragraphInfo = input as d3.q_2
                val paragraphStart = paragraphInfo.b
                val paragraph = paragraphInfo.a
                val paragraphEnd = paragraphInfo.c
                val range = this.value
                // The requested range is clipped to this paragraph: start is the larger of
                // paragraphStart and the range start, end the smaller of paragraphEnd and the
                // range end.
                val start = if (paragraphStart > m0_2.f(range)) paragraphInfo.b else m0_2.f(range)
                val end = if (paragraphEnd >= m0_2.e(range)) m0_2.e(range) else paragraphEnd
                val localRange = e0_2.b(paragraphInfo.d(start), paragraphInfo.d(end))
                var arrayStart = offsetRef.element
                val layoutHelper = paragraph.d
                val startOffset = m0_2.f(localRange)
                val endOffset = m0_2.e(localRange)
                val layout = layoutHelper.f
                val length = layout.text.length
                // These checks cover a non-empty range inside the text and room for four floats
                // per character.
                if (startOffset < 0) {
                    j3.a_2.a("startOffset must be > 0")
                }
                if (startOffset >= length) {
                    j3.a_2.a("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    j3.a_2.a("endOffset must be greater than startOffset")
                }
                if (endOffset > length) {
                    j3.a_2.a("endOffset must be smaller or equal to text length")
                }
                // Three characters need 12 free floats after arrayStart.
                val required = (endOffset - startOffset) * 4
                if (array.size - arrayStart < required) {
                    j3.a_2.a("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }
                var line = layout.getLineForOffset(startOffset)
                // endOffset is exclusive, so the last line is the one holding endOffset - 1.
                val lastLine = layout.getLineForOffset(endOffset - 1)
                val horizontal = e3.c_2(layoutHelper)
                if (line <= lastLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = layoutHelper.f(line)
                        var offset = Math.max(startOffset, lineStart)
                        val limit = Math.min(endOffset, lineEnd)
                        val lineTop = layoutHelper.g(line)
                        val lineBottom = layoutHelper.e(line)
                        val paragraphLtr = layout.getParagraphDirection(line) == 1
                        while (offset < limit) {
                            val rtlChar = layout.isRtlCharAt(offset)
                            val boxLeft: Float
                            val boxRight: Float
                            // For a right-to-left character, offset gives the right edge and
                            // offset + 1 the left; the last flag is true only when paragraph and
                            // character directions agree.
                            if (paragraphLtr && !rtlChar) {
                                boxLeft = horizontal.a(offset, false, false, true)
                                boxRight = horizontal.a(offset + 1, true, true, true)
                            } else if (paragraphLtr && rtlChar) {
                                boxRight = horizontal.a(offset, false, false, false)
                                boxLeft = horizontal.a(offset + 1, true, true, false)
                            } else if (!paragraphLtr && rtlChar) {
                                boxRight = horizontal.a(offset, false, false, true)
                                boxLeft = horizontal.a(offset + 1, true, true, true)
                            } else {
                                boxLeft = horizontal.a(offset, false, false, false)
                                boxRight = horizontal.a(offset + 1, true, true, false)
                            }
                            // Each character takes four floats: left, top, right, bottom.
                            array[arrayStart] = boxLeft
                            array[arrayStart + 1] = lineTop
                            array[arrayStart + 2] = boxRight
                            array[arrayStart + 3] = lineBottom
                            arrayStart += 4
                            offset++
                        }
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
                // Shift the new boxes down by the height of the preceding paragraphs.
                val firstIndex = offsetRef.element
                // The shift covers only the boxes this paragraph wrote, starting where offsetRef
                // pointed before the loop.
                val endIndex = m0_2.d(localRange) * 4 + firstIndex
                var index = offsetRef.element
                while (index < endIndex) {
                    val topIndex = index + 1
                    val topValue = array[topIndex]
                    val shift = heightRef.element
                    array[topIndex] = topValue + shift
                    array[index + 3] += shift
                    index += 4
                }
                // offsetRef advances past these boxes and heightRef grows by paragraph.b(), so the
                // next paragraph appends after and below this one.
                offsetRef.element = endIndex
                val height = heightRef.element
                heightRef.element = paragraph.b() + height
            }
            2 -> {
                val offset = first as a2.c_2
                val brushRef = second as Ref.ObjectRef<*>
                val color = this.value
                val style = third as b2.l_2
                val drawScope = input as g0_2
                drawScope.b()
                val dx = offset.a
                val dy = offset.b
                val canvasScope = drawScope.l
                (canvasScope.m.m as a3.m_2).m(dx, dy)
                // The translation is undone in finally, so the canvas offset is reset even if
                // drawing throws.
                try {
                    d2.d_2.x0(drawScope, brushRef.element as b2.f_2, color, 0L, 0.0f, style, 0, 890)
                } finally {
                    (canvasScope.m.m as a3.m_2).m(-dx, -dy)
                }
            }
            3 -> {
                val file = first as TrackedFile
                val manager = second as FileSyncManager
                val root = third as SyncRoot
                // input becomes the op's id.
                val id = input as Long
                val path = file.path
                val normalized = SyncPaths.normalize(qb.j.z(path))
                val revision = file.revision
                val timestamp = this.value
                // value is passed both to resolve and as the op's timestamp argument; the file's
                // revision is kept.
                val resolved = manager.resolve(root, timestamp)
                return PendingOp(id, OpType.DELETE, timestamp, path, normalized, null, revision, resolved, 0L, 0L, null, null, null)
            }
            else -> {
                val name = first as String
                val folder = second as String
                val payload = third as a4.h_2
                val id = input as Long
                val normalized = SyncPaths.normalize(folder)
                val payloadName = payload.n as String
                // The size is the payload's byte count; an m that is not a ByteArray, or n, o, p
                // that are not Strings, fail these casts.
                val size = (payload.m as ByteArray).size.toLong()
                val payloadHash = payload.p as String
                val payloadType = payload.o as String
                val timestamp = this.value
                return PendingOp(
                    id, OpType.CREATE, 0L, name, normalized, payloadName, 0L, timestamp, size, 0L, null, payloadHash, payloadType
                )
            }
        }
        // Kinds 0 to 2 only draw or fill arrays and return Unit; only the op-building kinds return
        // a value.
        return Unit
    }
}
