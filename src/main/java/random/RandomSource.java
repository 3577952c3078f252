/*
 * Base for the random sources here: subclasses supply raw bit, int and long draws, and
 * nextLongInRange turns them into a uniform long in [from, until). The static initializer picks
 * defaultRandom once, from the SDK level read through SdkVersionHolder.
 */
package random;

import android.os.Build;

public abstract class RandomSource {

    public static final RandomBridge defaultRandom;

    public RandomSource() {}

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();

    public abstract long nextRawLong();

    public long nextLongInRange(long fromValue, long untilValue) {
        long from = fromValue;
        long until = untilValue;
        // An empty or reversed range, such as [5, 5), throws IllegalArgumentException.
        if (until <= from) {
            Long lFrom = from;
            Long lUntil = until;
            String msg = "Random range is empty: [" + lFrom + ", " + lUntil + ").";
            throw new IllegalArgumentException(msg.toString());
        }
        long range = (until - from);

        Object rawCheck;
        // Since until > from, range is non-positive only when until - from overflows, e.g. from
        // Long.MIN_VALUE to Long.MAX_VALUE.
        if (range > 0) {
            long flag = -range;
            long result;

            // Power-of-two range: take exactly as many random bits as needed.
            if ((range & flag) == range) {

                int high = (int) (range >>> 32);
                if ((int) range != 0) {

                    // Power of two below 2^32: nextBits(log2 range) is already uniform, e.g. range
                    // 8 gives nextBits(3) in [0, 8).
                    int shiftAmount32 = 31 - Integer.numberOfLeadingZeros((int) range);
                    result = (nextBits(shiftAmount32)) & 4294967295L;
                } else if (high != 1) {

                    // range is 2^(32+k) with k at least 1: k random high bits sit above a full
                    // unsigned 32-bit draw.
                    int shiftAmount = 31 - Integer.numberOfLeadingZeros(high);
                    result = (((long) nextBits(shiftAmount) << 32) + (nextInt2() & 4294967295L));

                } else {

                    result = (nextInt2()) & 4294967295L;
                }
            } else {

                // Rejection sampling to avoid modulo bias.
                while (true) {
                    long rand = (nextRawLong() >>> 1);
                    long quotient = range;

                    result = rand % quotient;

                    // rand is 63 bits and never negative; the sum overflows to negative only when
                    // rand lies in the last partial block of range values, and that draw is
                    // retried.
                    if (((rand - result) + (quotient - 1)) >= 0L) {
                        break;
                    }
                }
            }

            rawCheck = (from + result);
        } else {
            // The range does not fit in a long: draw until a value falls inside it.
            while (true) {
                long rawValue = nextRawLong();

                if (from <= rawValue && rawValue < until) {
                    rawCheck = rawValue;
                    break;
                }
            }
        }

        return (Long) rawCheck;
    }

    public RandomSource(int ignored) {}

    static {
        Integer sdkInt = SdkVersionHolder.sdkInt();
        // A null SDK level, or one at or above UPSIDE_DOWN_CAKE, selects sa.a_2; lower levels use
        // ThreadLocalRandom.
        defaultRandom = (sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new ThreadLocalRandom() : new sa.a_2();
    }

    private static final class SdkVersionHolder {
        static Integer sdkInt() {
            return la.a_2.a;
        }
    }
}
