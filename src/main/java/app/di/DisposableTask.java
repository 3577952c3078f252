/*
 * Keeps the index given at construction; dispose only reads it into a local.
 */
package app.di;

public final class DisposableTask implements d1.b0_2 {
    public final int index;

    public DisposableTask(int index) {
        this.index = index;
    }

    private final void init() {}

    private final void release() {}

    @Override
    public final void dispose() {
        int index = this.index;
    }
}
