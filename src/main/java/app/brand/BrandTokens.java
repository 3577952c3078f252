/*
 * Holds five brand colors as longs, with equality, hashing and a readable string built field by
 * field.
 */
package app.brand;

import b2.s_2;

/** Brand colors that sit outside the Material color scheme. They are
 *  provided through their own composition local. */
public final class BrandTokens {
    public final long tan;

    public final long tanHigh;

    public final long primaryDeep;

    /** Top and bottom stops of the waveform gradient. */
    public final long waveformGradientTop;
    public final long waveformGradientBottom;

    /**
     * Stores the values as given, with no range or duplicate checks, so one color may fill several
     * slots.
     */
    public BrandTokens(long tan, long tanHigh, long primaryDeep, long waveformGradientTop,
            long waveformGradientBottom) {
        this.tan = tan;
        this.tanHigh = tanHigh;
        this.primaryDeep = primaryDeep;
        this.waveformGradientTop = waveformGradientTop;
        this.waveformGradientBottom = waveformGradientBottom;
    }

    /**
     * Two instances are equal only when all five colors match under s_2.c, checked in declaration
     * order and stopping at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrandTokens)) {
            return false;
        }
        BrandTokens other = (BrandTokens) o;
        if (!s_2.c(tan, other.tan)) {
            return false;
        }
        if (!s_2.c(tanHigh, other.tanHigh)) {
            return false;
        }
        if (!s_2.c(primaryDeep, other.primaryDeep)) {
            return false;
        }
        if (!s_2.c(waveformGradientTop, other.waveformGradientTop)) {
            return false;
        }
        if (!s_2.c(waveformGradientBottom, other.waveformGradientBottom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five Long.hashCode values with multiplier 31: for field hashes a, b, c, d, e
        // the result is (((a*31+b)*31+c)*31+d)*31+e, and int overflow wraps silently.
        int result = Long.hashCode(tan) * 31;
        result = (Long.hashCode(tanHigh) + result) * 31;
        result = (Long.hashCode(primaryDeep) + result) * 31;
        result = (Long.hashCode(waveformGradientTop) + result) * 31;
        return Long.hashCode(waveformGradientBottom) + result;
    }

    @Override
    public final String toString() {
        // Each color goes through s_2.i before concatenation, so the text shows that result rather
        // than the raw long.
        return "BrandTokens(tan=" + s_2.i(tan) + ", tanHigh=" + s_2.i(tanHigh) + ", primaryDeep="
                + s_2.i(primaryDeep) + ", waveformGradientTop=" + s_2.i(waveformGradientTop)
                + ", waveformGradientBottom=" + s_2.i(waveformGradientBottom) + ")";
    }
}
