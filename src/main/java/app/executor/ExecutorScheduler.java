/*
 * Runs actions on the executor held by Schedulers.computePool and delays dispatchers on the
 * ScheduledThreadPoolExecutor held by ioPool. The resulting ScheduledFuture is returned wrapped in
 * a ScheduledHandle as the Disposable.
 */
package app.executor;

import app.async2.LambdaRunner;
import app.functions.ActionFunction;
import app.jobs.JobRunner;
import app.jobs.ScheduledHandle;
import app.tasks.Dispatcher;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorScheduler implements Scheduler {
    @Override
    public final void post(ActionFunction action) {
        ((ThreadPoolExecutor) Schedulers.computePool.getValue()).execute(new LambdaRunner(action, 2));
    }

    @Override
    public final Disposable schedule2(Dispatcher dispatcher) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        timeUnit.getClass();
        JobRunner jobRunner = new JobRunner(dispatcher, 1);
        // The delay is 20000 milliseconds, so the job runs about 20 seconds after this call.
        ScheduledFuture future = ((ScheduledThreadPoolExecutor) Schedulers.ioPool.getValue()).schedule(jobRunner, 20000L, timeUnit);
        return new ScheduledHandle(future, 1);
    }
}
