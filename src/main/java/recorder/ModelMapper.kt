// Written from its callers (recorder/LiveComposerCallbacks' defaults): R8's lambda class ModelMapper(kind), only the
// kinds those defaults build: 0 (text changed) and 1 (mode changed), each doing nothing with its argument.
package recorder

class ModelMapper(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 0 && kind != 1) throw IllegalArgumentException("ModelMapper kind $kind")
    }
}
