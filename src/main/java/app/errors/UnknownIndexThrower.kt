// Hand-on for an R8 throw outline (see ../shared/names invented-imports): fail(value, prefix) throws
// IllegalStateException(prefix + value) (CommonUtils.findApplication: Hilt's "Could not find an Application" check).
package app.errors

object UnknownIndexThrower {
    @JvmStatic
    fun fail(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)
}
