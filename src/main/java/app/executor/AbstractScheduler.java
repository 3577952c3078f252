/*
 * Class initialization sets mode to 0 and constructs one Initializer.
 */
package app.executor;

import app.core.Initializer;

public abstract class AbstractScheduler implements Scheduler {
    public static final int mode;

    static {
        mode = 0;
        new Initializer();
    }
}
