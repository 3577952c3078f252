/*
 * Forwards each raw draw to the shared RandomSource.defaultRandom, so its values come from
 * whichever generator the static initializer chose, with no generator of its own.
 */
package random;

import java.io.Serializable;

public final class SerializedRandom extends RandomSource implements Serializable {
    @Override
    public final int nextBits(int bitCount) {
        return RandomSource.defaultRandom.nextBits(bitCount);
    }

    @Override
    public final int nextInt2() {
        return RandomSource.defaultRandom.nextInt2();
    }

    @Override
    public final long nextRawLong() {
        return RandomSource.defaultRandom.nextRawLong();
    }

    @Override
    public final long nextLongInRange(long from, long until) {
        throw null;
    }
}
