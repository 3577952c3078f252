/*
 * Immutable value for one waveform bar: WaveformDrawScope multiplies bar height by envelope and
 * advances the bar's phase by 1000 / periodMs per unit of its time value.
 */
package recorder;

public final class BarSpec {
    public final float envelope;
    public final float periodMs;

    public BarSpec(float envelope, float periodMs) {
        this.envelope = envelope;
        this.periodMs = periodMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BarSpec)) {
            return false;
        } else {
            BarSpec spec = (BarSpec) other;
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps
            // equals in step with Float.hashCode.
            if (Float.compare(this.envelope, spec.envelope) != 0) {
                return false;
            } else {
                return Float.compare(this.periodMs, spec.periodMs) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.envelope);
        return 31 * result + Float.hashCode(this.periodMs);
    }

    @Override
    public final String toString() {
        return "BarSpec(envelope=" + this.envelope + ", periodMs=" + this.periodMs + ")";
    }
}
