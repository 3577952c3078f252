/*
 * Computes slider geometry from the packed size in drawScope.e() and passes it with colours to
 * drawScope.X and d_2.r. The steps run in order: the full-width bar in trackColor, then the active
 * bar up to the knob centre, then the optional rings, and last the knob circle. Each later call
 * comes after the earlier ones, so the knob is issued last.
 */
package app.slider;

import ba.z_2;

import d2.d_2;

import oa.l_2;

import app.common.m_2;

public final class SliderTrackDraw implements l_2 {
    public final float progress;
    public final long trackColor;
    public final long activeColor;
    public final long thumbColor;
    public final float thumbSize;
    public final float trackHeight;
    public final boolean showStartTick;
    public final boolean showEndTick;

    public SliderTrackDraw(float progress, long trackColor, long activeColor, long thumbColor, float thumbSize,
            float trackHeight, boolean showStartTick, boolean showEndTick) {
        this.progress = progress;
        this.trackColor = trackColor;
        this.activeColor = activeColor;
        this.thumbColor = thumbColor;
        this.thumbSize = thumbSize;
        this.trackHeight = trackHeight;
        this.showStartTick = showStartTick;
        this.showEndTick = showEndTick;
    }

    @Override
    public final Object invoke(Object obj) {
        d_2 drawScope = (d_2) obj;
        drawScope.getClass();
        // Sizes and offsets are packed as two floats in one long: x in the high bits, y in the low bits.
        float barPx = drawScope.Z(thumbSize);
        float barRadius = barPx / 2.0F;
        // barTop centres the bar vertically: half the height from e()'s low 32 bits, minus half
        // the Z-scaled thumbSize.
        float barTop = Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL)) / 2.0F - barRadius;
        float knobDp = this.trackHeight;
        float knobRadius = drawScope.Z(knobDp) / 2.0F;
        float width = Float.intBitsToFloat((int) (drawScope.e() >> 32));
        float knobPx = drawScope.Z(knobDp);
        float travel = width - knobPx;
        float progress = this.progress;
        // With width 300 and a knob of 20, travel is 280, and progress 0.5 gives 0.5 * 280 + 10 =
        // 150. This is the inverse of the mapping in DragPositionHandler. If travel is zero or
        // negative, the knob sits at the centre.
        float knobX = travel <= 0.0F ? width / 2.0F : m_2.c(progress, 0.0F, 1.0F) * travel + knobPx / 2.0F;
        float centerY = Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL)) / 2.0F;
        long zeroBits = Float.floatToRawIntBits(0.0F);
        // Top-left is packed with x 0 in the high half and barTop in the low half. Size is packed
        // with the full width as x and barPx as y.
        long barTopLeft = Float.floatToRawIntBits(barTop) & 0xffffffffL | zeroBits << 32;
        long widthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.e() >> 32)));
        long barSize = Float.floatToRawIntBits(barPx) & 0xffffffffL | widthBits << 32;
        long cornerRadius = (long) Float.floatToRawIntBits(barRadius) << 32 | Float.floatToRawIntBits(barRadius) & 0xffffffffL;
        long trackColor = this.trackColor;
        drawScope.X(trackColor, barTopLeft, barSize, cornerRadius);
        long activeColor = this.activeColor;
        // A progress of 0 or less skips the active bar. When it is drawn, its width is knobX, so
        // it ends under the knob centre.
        if (progress > 0.0F) {
            drawScope.X(activeColor, (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(barTop) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(knobX) << 32 | Float.floatToRawIntBits(barPx) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(barRadius) << 32 | Float.floatToRawIntBits(barRadius) & 0xffffffffL);
        }
        if (showStartTick) {
            // The start ring's radius exceeds the knob radius by Z(defaultTrackWidth). Its centre
            // sits Z(1) below centerY, and it uses thumbColor.
            float radius = drawScope.Z(SliderImpl.defaultTrackWidth) + knobRadius;
            float shiftedY = drawScope.Z(1) + centerY;
            long center = (long) Float.floatToRawIntBits(knobX) << 32 | Float.floatToRawIntBits(shiftedY) & 0xffffffffL;
            d_2.r(drawScope, this.thumbColor, radius, center, 120);
        }
        if (showEndTick) {
            // The end ring uses trackColor and is centred on the knob, with Z(defaultThumbWidth)
            // of extra radius.
            d_2.r(drawScope, trackColor, drawScope.Z(SliderImpl.defaultThumbWidth) + knobRadius,
                    (long) Float.floatToRawIntBits(knobX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL, 120);
        }
        long knobXBits = Float.floatToRawIntBits(knobX);
        // The knob itself comes last, in activeColor, at (knobX, centerY).
        d_2.r(drawScope, activeColor, knobRadius, Float.floatToRawIntBits(centerY) & 0xffffffffL | knobXBits << 32, 120);
        return z_2.a;
    }
}
