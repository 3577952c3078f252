// Hand-on: R8's name of kotlin.Unit (ba.z_2.a is Unit.INSTANCE) for Kotlin callers.
package ba

object z_2 {
    @JvmField
    val a: Unit = Unit
}
