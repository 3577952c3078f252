// Hand-on: R8's name of kotlin.Unit; `a` is Unit.INSTANCE.
package ba

object z_2 {
    @JvmField val a: Unit = Unit
}
