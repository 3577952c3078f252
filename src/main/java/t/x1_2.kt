// Hand-on: R8's lambda group t.x1_2, only index 24: the empty frame callback handed to withFrameNanos (wait one
// frame).
package t

class x1_2(private val index: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        if (index != 24) throw IllegalArgumentException("t.x1_2 index $index")
    }
}
