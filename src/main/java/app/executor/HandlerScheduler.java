/*
 * Runs work on an Android Handler's thread: actions are posted at once, and dispatchers run 20
 * seconds later with a Disposable that unposts them.
 */
package app.executor;

import android.os.Handler;

import app.async2.LambdaRunner;
import app.functions.ActionFunction;
import app.jobs.JobRunner;
import app.tasks.Dispatcher;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler implements Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void post(ActionFunction action) {
        LambdaRunner lambdaRunner = new LambdaRunner(action, 3);
        handler.post(lambdaRunner);
    }

    @Override
    public final Disposable schedule2(Dispatcher dispatcher) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        timeUnit.getClass();
        JobRunner jobRunner = new JobRunner(dispatcher, 3);
        handler.postDelayed(jobRunner, 20000L);
        // Disposing removes the pending job from the handler's queue; once the job has run, the
        // removal has no effect.
        return () -> handler.removeCallbacks(jobRunner);
    }
}
