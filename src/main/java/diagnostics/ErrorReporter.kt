package diagnostics

/** R8's throw outline as FileSyncStore calls it: error(msg + a + " -> " + b). */
object ErrorReporter {
    @JvmStatic
    fun fail(a: Any?, b: Any?, msg: String): Nothing = throw IllegalStateException("$msg$a -> $b")
}
