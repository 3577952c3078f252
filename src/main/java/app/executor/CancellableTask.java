/*
 * Disposal just sets a volatile flag, so other threads see it.
 */
package app.executor;

public final class CancellableTask implements Disposable {
    public volatile boolean disposed;

    @Override
    public final void dispose() {
        this.disposed = true;
    }
}
