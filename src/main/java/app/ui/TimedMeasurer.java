/*
 * Same shape as Measurer, with a p3.m_2 direction as a fourth argument.
 */
package app.ui;

public interface TimedMeasurer {
	int measure(p3.k_2 bounds,
		  long size,
		  int extent,
		  p3.m_2 direction);
}
