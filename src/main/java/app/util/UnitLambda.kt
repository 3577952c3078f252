package app.util

/** Shared no-op `(Unit) -> Unit` function. */
val UnitLambda: (Unit) -> Unit = object : (Unit) -> Unit {
    // Does nothing; one shared instance serves every caller needing this function type.
    override fun invoke(u: Unit) {
    }
}
