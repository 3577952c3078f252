/*
 * Adapts a java.util.Random supplied by each subclass to the raw draws RandomSource needs.
 */
package random;

import java.util.Random;

public abstract class RandomBridge extends RandomSource {

    public abstract Random getRandom();

    // Top bitCount bits of a random int; 0 when bitCount is 0.
    @Override
    public final int nextBits(int bitCount) {
        // The mask is needed because Java shifts an int by distance mod 32, so bitCount 0 would
        // shift by 0 and return the whole int.
        return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextRawLong() {
        return getRandom().nextLong();
    }

    public RandomBridge() {
        super(0);
    }

}
