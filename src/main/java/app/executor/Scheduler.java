/*
 * Runs an action now or schedules a dispatcher, returning a cancel handle.
 */
package app.executor;

import app.functions.ActionFunction;
import app.tasks.Dispatcher;

public interface Scheduler {
    void post(ActionFunction action);
    Disposable schedule2(Dispatcher task);
}
