/*
 * Shares a single ScaffoldSpecs, created at class load from DefaultFactory(26).
 */
package ui.scaffold;

import app.defaults.DefaultFactory;

import app.ui2.ScaffoldSpecs;

public abstract class DefaultSpecs {
    public static final ScaffoldSpecs defaults = new ScaffoldSpecs(new DefaultFactory(26));
}
