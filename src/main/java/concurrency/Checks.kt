// Hand-on for R8's throw outline that callers name concurrency.Checks (app/flow/MultiCollector: `Checks.fail()` after
// an unexpected when value): throws IllegalStateException.
package concurrency

object Checks {
    @JvmStatic
    fun fail(): Nothing = throw IllegalStateException()
}
