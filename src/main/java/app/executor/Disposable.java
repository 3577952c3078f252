/*
 * Single-method contract for cancelling work, so lambdas can implement it.
 */
package app.executor;

public interface Disposable {
    void dispose();
}
