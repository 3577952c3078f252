package concurrency;

import java.util.concurrent.Executors;

import yb.l_2;

public final class ExecutorHolder extends l_2 {

    /**
     * Starts null and is never assigned in this class. Being volatile, a write from one thread is
     * seen by reads on others.
     */
    public static volatile ExecutorHolder sharedInstance = null;
    public final Object lock;

    // Kind 1 holds a plain lock object; any other kind wraps a kind-1 instance.
    public ExecutorHolder(final int kind) {
        super();
        switch (kind) {
            case 1:
                lock = new Object();
                Executors.newFixedThreadPool(4, new ExecutorThreadFactory());
                return;
            default:
                // This recursion goes only one level deep, because the inner call always takes
                // kind 1.
                lock = new ExecutorHolder(1);
                return;
        }
    }
}
