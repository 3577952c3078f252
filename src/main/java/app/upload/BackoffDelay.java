/*
 * Computes a retry delay that doubles with each attempt from one second, stops growing after six
 * doublings, is capped at a minute and is spread by random jitter.
 */
package app.upload;

import kotlin.random.Random;

public final class BackoffDelay {
    public static final BackoffCompanion Companion = new BackoffCompanion();
    public static final long MAX_BACKOFF_MS = 60000;
    public static final long BASE_BACKOFF_MS = 1000;
    public static final int MAX_BACKOFF_EXPONENT = 6;

    // Exponential backoff capped at one minute, with up to a quarter of jitter either way.
    public long backoffMillis(final int sendAttempt) {
        // For example, attempt 3 gives 1000 << 3 = 8000 and a delay from 6000 to 10000; attempt 9
        // shifts by only 6, and 64000 is capped to 60000, giving 45000 to 75000.
        long backoff = BASE_BACKOFF_MS << (sendAttempt > MAX_BACKOFF_EXPONENT ? MAX_BACKOFF_EXPONENT : sendAttempt);
        if (backoff > MAX_BACKOFF_MS) {
            backoff = MAX_BACKOFF_MS;
        }
        long maxJitter = backoff / 4;
        long jitter = Random.Default.nextLong(-maxJitter, maxJitter + 1);
        long delayMs = backoff + jitter;
        return delayMs < 0 ? 0L : delayMs;
    }
}
