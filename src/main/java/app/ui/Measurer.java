/*
 * Single-method callback returning an int for given bounds, a long size and an int extent.
 */
package app.ui;

public interface Measurer {

	int measure(p3.k_2 bounds,
				long size,
				int extent);
}
