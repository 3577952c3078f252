/*
 * Exposes one shared n_2, built from ThreadResources.MAIN_HANDLER, at class load.
 */
package app.async2;

import ba.n_2;

public abstract class JsonConstants {
    public static final n_2 defaultFormat;

    static {
        new n_2(ThreadResources.EXECUTOR);
        defaultFormat = new n_2(ThreadResources.MAIN_HANDLER);
    }
}
