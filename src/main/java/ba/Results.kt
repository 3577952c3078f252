// Hand-on for boxing kotlin.Result from Java: R8's `new ba.l_2(value)` is Result.box-impl, whose name Java can't write.
package ba

object Results {
    /** The boxed Result holding [value] (a Result.Failure value makes a failed Result). */
    @JvmStatic
    fun box(value: Any?): Any = Result.success(value)
}
