/*
 * Supplies RandomBridge with a separate java.util.Random for each calling thread, held in a
 * ThreadLocalInit of kind 0.
 */
package random;

import java.util.Random;

public final class ThreadLocalRandom extends RandomBridge {
    public final ThreadLocalInit threadLocal = new ThreadLocalInit(0);

    @Override
    public final Random getRandom() {
        Object random = this.threadLocal.get();
        random.getClass();
        return (Random) random;
    }
}
