package app.filesync.store;

/**
 * When the sync loop tries again: {@link Backoff} after a fixed wait, {@link Stalled} when a
 * revision makes no progress.
 */
public interface RetryDelay {
}
