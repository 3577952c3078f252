/*
 * Immutable holder pairing two x_2 values, both set once by the constructor.
 */
package app.async2;

import gc.x_2;

public final class PairHolder {

    public final x_2 first;

    public final x_2 second;


    public PairHolder(x_2 x2, x_2 x22) {
        this.first = x2;
        this.second = x22;
    }
}
