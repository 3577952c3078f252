/*
 * Holds one shared p instance, built once in the static initializer with v_2.l as all five
 * arguments.
 */
package app.serialization;

import ca.v_2;

import app.recorder.lambdas.p;

public abstract class SerializerDefaults {
    public static final p defaults;

    static {
        v_2 value = v_2.l;
        defaults = new p(value, value, value, value, value);
    }
}
