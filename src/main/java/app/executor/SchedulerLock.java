/*
 * Shared monitor object that Schedulers.getScheduler synchronizes on before returning.
 */
package app.executor;

public final class SchedulerLock {
    public static final SchedulerLock instance = new SchedulerLock();
}
