/*
 * Shared no-op Function0 for callbacks that must do nothing.
 */
package app.operators

object UnitFunction : Function0<Unit> {
    override fun invoke() {
    }
}
