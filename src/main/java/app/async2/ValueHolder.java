/*
 * Immutable wrapper holding a single x_2 value assigned at construction.
 */
package app.async2;

import a6.x_2;

public final class ValueHolder {

    public final x_2 value;


    public ValueHolder(x_2 x2) {
        this.value = x2;
    }
}
