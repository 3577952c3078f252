/*
 * Builds four shared holders from ExecutorSupplier factories and exposes the main-handler one
 * through getScheduler. ExecutorScheduler takes its executors from computePool and ioPool via
 * getValue and casts them to thread-pool types. Class initialization also triggers
 * AbstractScheduler's static setup.
 */
package app.executor;

import app.lazy.LazyValue2;

public final class Schedulers {
    public static final LazyValue2 computePool;
    public static final LazyValue2 ioPool;
    public static final LazyValue2 mainScheduler;
    public static final LazyValue2 singlePool;

    static {
        ExecutorSupplier executorSupplier = ExecutorSupplier.Companion.getScheduled();
        ioPool = new LazyValue2(executorSupplier);
        ExecutorSupplier executorSupplier2 = ExecutorSupplier.Companion.getCached();
        computePool = new LazyValue2(executorSupplier2);
        ExecutorSupplier executorSupplier3 = ExecutorSupplier.Companion.getDirect();
        singlePool = new LazyValue2(executorSupplier3);
        ExecutorSupplier executorSupplier4 = ExecutorSupplier.Companion.getMainHandler();
        mainScheduler = new LazyValue2(executorSupplier4);
        // Reading the field forces AbstractScheduler's static initialization.
        int mode = AbstractScheduler.mode;
    }

    /**
     * Returns mainScheduler's value cast to Scheduler, but first stalls while another thread holds
     * SchedulerLock.instance.
     */
    public static Scheduler getScheduler() {
        SchedulerLock schedulerLock = SchedulerLock.instance;
        // Waits until no other thread holds the lock.
        synchronized (schedulerLock) {}
        return (Scheduler) mainScheduler.getValue();
    }
}
