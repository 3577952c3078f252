/*
 * Draw callback that paints 32 bars, centred in the draw area, each filled with a brush built from
 * the two colours. Each bar's height is its BarSpec envelope times the minHeight value, the canvas
 * height and a sine wobble driven by the amplitude value, so the bars move as that value changes.
 */
package recorder;

import app.ui2.w2;

import java.util.List;

public final class WaveformDrawScope implements oa.l_2 {
    public final List bars;
    public final long startColor;
    public final long endColor;
    public final w2 amplitude;
    public final w2 minHeight;

    public WaveformDrawScope(List bars, long startColor, long endColor, t.e0_2 amplitude, w2 minHeight) {
        this.bars = bars;
        this.startColor = startColor;
        this.endColor = endColor;
        this.amplitude = amplitude;
        this.minHeight = minHeight;
    }


    @Override
    public final Object invoke(Object drawScopeArg) {
        d2.d_2 drawScope = (d2.d_2) drawScopeArg;
        drawScope.getClass();
        // drawScope.e() packs the size as two float bit patterns: width in the high 32 bits,
        // height in the low 32.
        float height = Float.intBitsToFloat((int) (drawScope.e() & 0xffffffffL));
        float width = Float.intBitsToFloat((int) (drawScope.e() >> 32));
        float centerY = height / 2.0F;
        float barWidth = drawScope.Z(5);
        float gapDp = 4;
        float gap = drawScope.Z(gapDp);
        // 32 bars need 31 gaps; with barWidth 10 and gap 8 that is 568, so a 284-wide area gives
        // scale 0.5 and a 600-wide area keeps scale 1 with startX (600 - 568) / 2 = 16.
        float totalWidth = 31 * gap + 32 * barWidth;
        float scale;
        // Shrink bars and gaps evenly when 32 bars don't fit the width.
        if (totalWidth > width && width > 0.0F) {
            scale = width / totalWidth;
        } else {
            scale = 1.0F;
        }

        float scaledBarWidth = barWidth * scale;
        float scaledGap = gap * scale;
        float startX = (width - totalWidth * scale) / 2.0F;
        float minBarHeight = drawScope.Z(gapDp);
        float radius = scaledBarWidth / 2.0F;
        long cornerRadius = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;

        for (int i = 0; i < 32; i++) {
            // bars must hold at least 32 entries, or get throws IndexOutOfBoundsException.
            BarSpec spec = (BarSpec) this.bars.get(i);
            float time = ((Number) this.amplitude.getValue()).floatValue();
            float phase = 1000.0F / spec.periodMs * time;
            float index = i;
            // sin is mapped from [-1, 1] to [0, 1] and then to [0.82, 1.0], so the wobble alone
            // never takes a bar below 82% of its height; neighbouring bars are offset by 0.6
            // radians.
            float wobble = ((float) Math.sin(0.6F * index + phase) * 0.5F + 0.5F) * 0.18F + 0.82F;
            float envelope = spec.envelope;
            float barHeight = ((Number) this.minHeight.getValue()).floatValue() * envelope * wobble * height;
            // The floor is the same drawScope.Z(4) value used for the gap, so bars with a tiny
            // product keep that height.
            if (barHeight < minBarHeight) {
                barHeight = minBarHeight;
            }

            float x = (scaledBarWidth + scaledGap) * index + startX;
            List colors = yb.d_2.y(new b2.s_2[]{new b2.s_2(this.startColor), new b2.s_2(this.endColor)});
            float halfHeight = barHeight / 2.0F;
            float top = centerY - halfHeight;
            // Offsets pack x in the high 32 bits and y in the low 32 bits, here (0, top) and (0,
            // bottom), spanning the brush over this bar's own height.
            long gradientStart = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            long gradientEnd = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY + halfHeight) & 0xffffffffL;
            b2.d0_2 brush = new b2.d0_2(gradientStart, gradientEnd, colors);
            long topLeft = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL;
            long widthBits = Float.floatToRawIntBits(scaledBarWidth);
            d2.d_2.z0(drawScope, brush, topLeft, Float.floatToRawIntBits(barHeight) & 0xffffffffL | widthBits << 32, cornerRadius, null, 240);
        }

        return ba.z_2.a;
    }

}
