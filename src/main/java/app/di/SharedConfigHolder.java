/*
 * Creates one static n1.f_2 at class load, from a fixed number, an ActionDispatcher and false.
 */
package app.di;

import app.recorder.lambdas.ActionDispatcher;

public abstract class SharedConfigHolder {
    public static final n1.f_2 sharedConfig;

    static {
        ActionDispatcher actionDispatcher = new ActionDispatcher(24);
        sharedConfig = new n1.f_2(-1915684764, actionDispatcher, false);
    }
}
