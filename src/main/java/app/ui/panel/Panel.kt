/*
 * Draws the panel through an explicit composer and an integer of per-parameter change flags, and
 * holds its default shape, width and elevation. Content resolves default colors and width. It
 * wraps enabled, the foreground color and the state in an IndicatorContent lambda and hands
 * everything to drawPanel. drawPanel sizes the modifier and attaches a semantics lambda and a
 * BoxLayout that it stores in the composer and reuses on later passes. It then applies the
 * background and shape, emits a layout node and runs the content inside it. Both functions
 * register a restart object on the current scope.
 */
package app.ui.panel

import app.compose.v1_2
import b2.m0_2
import app.ui2.k0_2
import z0.c0_2
import z0.d0_2

object Panel {

    @JvmField
    val shape: h0.d_2 = h0.e_2.a

    @JvmField
    val MinWidth: Float = 80f

    /**
     * Equal to MinWidth, so the default width is 80f.
     */
    @JvmField
    val DefaultWidth: Float = MinWidth

    @JvmField
    val DefaultElevation: Float = c1.k_2.c

    fun Content(
        state: PanelState,
        enabled: Boolean,
        modifier: u1.q_2,
        backgroundColor: Long,
        contentColor: Long,
        defaultWidth: Float,
        composer: k0_2,
        changed: Int
    ) {
        var background = backgroundColor
        var foreground = contentColor
        var width = defaultWidth
        composer.b0(-1076870256)
        // For state, enabled and modifier, 4, 32 and 256 are chosen when composer.f or composer.g
        // returns true, otherwise 2, 16 and 128. 0x12400 sets fixed bits for the parameters that
        // are not compared.
        val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.g(enabled)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128) or 0x12400
        if (composer.R(dirty and 1, (0x92493 and dirty) != 599186)) {
            composer.W()
            val dirtyAfterDefaults: Int
            // The caller's colors and width are kept only when bit 0 of changed is set and
            // composer.z() is false. Otherwise the defaults below replace even explicitly passed
            // values.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.U()
                dirtyAfterDefaults = dirty and 0x7fc00.inv()
            } else {
                // Default colors are read from the composition local.
                val colorScheme = d0_2.a
                background = (composer.j(colorScheme) as c0_2).G
                foreground = (composer.j(colorScheme) as c0_2).s
                dirtyAfterDefaults = dirty and 0x7fc00.inv()
                width = DefaultWidth
            }
            composer.r()
            // Bit 0 is never set in the flags built below, so drawPanel always takes its default
            // path and swaps the null shape and 0.0f elevation for Panel.shape and
            // DefaultElevation.
            drawPanel(
                state,
                enabled,
                modifier,
                width,
                null,
                background,
                0.0f,
                n1.k_2.d(298232649, IndicatorContent(enabled, foreground, state), composer),
                composer,
                (dirtyAfterDefaults and 0x380) or
                    ((dirtyAfterDefaults and 0xe) or 0xc00000 or (dirtyAfterDefaults and 0x70)) or
                    0x6000000
            )
        } else {
            composer.U()
        }
        // Re-run this group with the same arguments on recomposition.
        val scope = composer.s()
        if (scope != null) {
            // The restart captures background, foreground and width after defaults were applied,
            // not the raw arguments.
            scope.d = IndicatorRestart(this, state, enabled, modifier, background, foreground, width, changed)
        }
    }

    fun drawPanel(
        state: PanelState,
        enabled: Boolean,
        modifier: u1.q_2,
        width: Float,
        shape: m0_2?,
        backgroundColor: Long,
        elevation: Float,
        content: n1.f_2,
        composer: k0_2,
        changed: Int
    ) {
        var elevationValue = elevation
        composer.b0(-1341144489)
        var dirty: Int
        // Each parameter is compared only when the caller left its bits at zero, so a caller that
        // already set them skips that composer comparison.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.c(width)) 2048 else 1024)
        }
        // Shape and elevation get fixed bits (0x2000, 0x80000) with no comparison, and the
        // 0x38e000 mask below clears both again.
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.e(backgroundColor)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or 0x80000
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.h(content)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.f(this)) 67108864 else 33554432)
        }
        val usedShape: m0_2?
        if (composer.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composer.W()
            val boxShape: m0_2?
            val dirtyAfterDefaults: Int
            // The caller's shape is kept only when bit 0 of changed is set and composer.z() is
            // false. Otherwise Panel.shape and DefaultElevation replace both shape and elevation.
            if ((changed and 1) != 0 && !composer.z()) {
                composer.U()
                dirtyAfterDefaults = dirty and 0x38e000.inv()
                boxShape = shape
            } else {
                dirtyAfterDefaults = dirty and 0x38e000.inv()
                boxShape = Panel.shape
                elevationValue = DefaultElevation
            }
            composer.r()
            val sized = v1_2.i(modifier, IndicatorDrawing.containerSize)
            var semantics = composer.M()
            val empty = d1.l_2.a
            // A new semantics value is built and stored with j0 only when composer.M() returns the
            // d1.l_2.a object. Later passes reuse the stored one.
            if (semantics === empty) {
                semantics = a1.c_2(8)
                composer.j0(semantics)
            }
            @Suppress("UNCHECKED_CAST")
            val withSemantics = y1.g_2.f(sized, semantics as (Any?) -> Unit)
            // Non-short-circuit checks: every composer comparison has to run.
            val inputsChanged = ((dirtyAfterDefaults and 0x70) == 32) or
                ((dirtyAfterDefaults and 0xe) == 4) or
                ((((dirtyAfterDefaults and 0x1c00) xor 0xc00) > 2048 && composer.c(width)) ||
                    (dirtyAfterDefaults and 0xc00) == 2048) or
                // Elevation and shape are compared after defaults were applied, so a change in the
                // values actually used rebuilds the layout block.
                composer.c(elevationValue) or
                composer.f(boxShape)
            var layoutBlock = composer.M()
            // The BoxLayout is rebuilt when any input changed or when nothing was stored yet. Both
            // branches give usedShape the same value, which the restart captures.
            if (!inputsChanged && layoutBlock !== empty) {
                usedShape = boxShape
            } else {
                usedShape = boxShape
                val block = BoxLayout(state, enabled, width, elevationValue, boxShape)
                composer.j0(block)
                layoutBlock = block
            }
            val boxModifier = v.m_2.e(q2.x_2.j(withSemantics, layoutBlock as BoxLayout), backgroundColor, usedShape)
            val alignment = u1.b_2.p
            // Moves content's change bits down for the call at the end. For example, content
            // flagged 0x800000 gives 0x800 | 0x30 = 0x830, and 0x830 shr 6 and 0x70, or 6, passes
            // 0x26 to content.
            val contentFlags = ((dirtyAfterDefaults shr 12) and 0x1c00) or 0x30
            val measurePolicy = b0.q_2.d(alignment, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, boxModifier)
            val nodeFactory = s2.f_2.b
            composer.d0()
            // When composer.S is true, a new node is created with nodeFactory. Otherwise
            // composer.m0 is called.
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            d1.r_2.z(composer, measurePolicy, s2.f_2.f)
            d1.r_2.z(composer, localMap, s2.f_2.e)
            val setCompositeKeyHash = s2.f_2.g
            // The composite key hash is written when S is true or when the stored value differs
            // from the current one.
            if (composer.S || composer.M() != compositeKeyHash) {
                q5.d_2.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            d1.r_2.z(composer, materialized, s2.f_2.d)
            content.b(b0.v_2.a, composer, ((contentFlags shr 6) and 0x70) or 6)
            composer.q(true)
        } else {
            composer.U()
            // When skipped, the restart keeps the caller's shape and the elevation passed in, with
            // no defaults substituted.
            usedShape = shape
        }
        // Re-run this group with the same arguments on recomposition.
        val scope = composer.s()
        if (scope != null) {
            scope.d = BoxRestart(
                this, state, enabled, modifier, width, usedShape, backgroundColor, elevationValue, content, changed
            )
        }
    }
}
