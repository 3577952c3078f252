/*
 * Extends Android's TextPaint with cached copies of the last applied brush, color, shadow,
 * decoration, draw style and blend mode. Each setter returns early when it gets a value equal to
 * the cached one, and only touches the underlying Paint on a change. A solid color and a shader
 * brush exclude each other: applying one clears the other's cached state. Some Paint updates go
 * through a delegate that is created lazily and then reused.
 */
package ui.text

import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import b2.k0_2
import b2.l0_2
import b2.o0_2
import b2.p
import b2.s_2
import app.ui2.r_2
import app.ui2.z_2
import o3.l_2

/**
 * Extension of [TextPaint] that supports filling the text with a brush ([p]) and applying
 * draw styles, shadows and text decorations.
 */
class StyledTextPaint(flags: Int) : TextPaint(flags) {
    // internal variable used to update the current blend mode
    @JvmField
    var blendMode: Int = 0

    /**
     * Like the other cached fields, this one is only overwritten by a non-null value, because each
     * setter ignores null.
     */
    @JvmField
    var textDecoration: l_2? = null

    @JvmField
    var shadow: l0_2? = null

    @JvmField
    var solidColor: s_2? = null

    @JvmField
    var brush: p? = null

    // recomputed only when the brush or its size changes.
    @JvmField
    var shader: z_2<Shader?>? = null

    @JvmField
    var shaderSize: a2.e_2? = null

    @JvmField
    var paintDelegate: b2.g_2? = null

    @JvmField
    var drawStyle: d2.e_2? = null

    /**
     * The delegate is built from this paint on first use and stored, so every later call shares
     * the same instance.
     */
    fun getPaintDelegate(): b2.g_2 =
        paintDelegate ?: b2.g_2(this).also { paintDelegate = it }

    fun setBlendMode(blendMode: Int) {
        // This skips the delegate call when the mode is unchanged.
        if (blendMode == this.blendMode) return
        getPaintDelegate().e(blendMode)
        this.blendMode = blendMode
    }

    /**
     * Apply the specified brush.
     */
    fun setBrush(brush: p?, size: Long, alpha: Float) {
        // A null brush drops the cached brush, size and shader and removes the Paint shader.
        if (brush == null) {
            shader = null
            this.brush = null
            shaderSize = null
            setShader(null)
            return
        }

        when (brush) {
            is o0_2 -> {
                setSolidColor(a.a_2.g0(alpha, brush.a))
            }
            is k0_2 -> {
                val shouldUpdateShader =
                    this.brush != brush || shaderSize?.let { a2.e_2.a(it.a, size) } != true

                // No rebuild happens for that one constant size, so the earlier shader stays in
                // effect.
                if (shouldUpdateShader && size != 9205357640488583168L) {
                    this.brush = brush
                    shaderSize = a2.e_2(size)
                    shader = r_2.p {
                        brush.createShader(size)
                    }
                }

                // The shader is handed to the delegate on every call, even when it was not
                // rebuilt. solidColor is cleared so that a later setSolidColor call is not skipped
                // as a repeat.
                getPaintDelegate().i(shader?.value)
                solidColor = null
                l3.i_2.c(this, alpha)
            }
        }
    }

    /**
     * Apply the specified color.
     */
    fun setSolidColor(color: Long) {
        // A color equal to the cached one, or the constant 16L, leaves the paint untouched.
        if (solidColor?.a?.let { s_2.c(it, color) } != true && color != 16L) {
            solidColor = s_2(color)
            setColor(b2.z_2.z(color))
            // This drops the brush state, so a later shader brush is always rebuilt rather than
            // reused.
            brush = null
            shaderSize = null
            setShader(null)
            shader = null
        }
    }

    fun setDrawStyle(drawStyle: d2.e_2?) {
        // A null style, or the style already applied, is ignored.
        if (drawStyle != null && this.drawStyle != drawStyle) {
            this.drawStyle = drawStyle
            when (drawStyle) {
                d2.g_2 -> {
                    style = Paint.Style.FILL
                }
                is d2.h_2 -> {
                    // The stroke settings are read from fields a, b, d and c of the style. The
                    // path effect is reset to null.
                    with(getPaintDelegate()) {
                        m(1)
                        l(drawStyle.a)

                        (b as Paint).strokeMiter = drawStyle.b
                        k(drawStyle.d)
                        j(drawStyle.c)

                        (b as Paint).setPathEffect(null)
                    }
                }
            }
        }
    }

    fun setShadow(shadow: l0_2?) {
        if (shadow != null && this.shadow != shadow) {
            this.shadow = shadow
            // Equality with l0_2.d clears the shadow layer entirely.
            if (this.shadow == l0_2.d) {
                clearShadowLayer()
            } else {
                // Android removes the shadow layer when the radius is 0, so 0 is replaced by
                // Float.MIN_VALUE. The offsets are unpacked from b as two floats: the high 32 bits
                // give dx and the low 32 bits give dy. For example, b packed from 3f and 4f gives
                // dx 3f and dy 4f.
                setShadowLayer(
                    this.shadow!!.c.takeIf { it != 0f } ?: Float.MIN_VALUE,
                    Float.fromBits((this.shadow!!.b shr 32).toInt()),
                    Float.fromBits((this.shadow!!.b and 0xffffffffL).toInt()),
                    b2.z_2.z(this.shadow!!.a)
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: l_2?) {
        if (textDecoration != null && this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // These lines test bit 0 for underline and bit 1 for strike-through. For example, a =
            // 3 turns both on, while a = 2 turns on strike-through only.
            isUnderlineText = (this.textDecoration!!.a or 1) == this.textDecoration!!.a
            isStrikeThruText = (this.textDecoration!!.a or 2) == this.textDecoration!!.a
        }
    }
}
