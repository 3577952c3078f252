// Written from its callers (ChatScreens.kt's composableSingleton1-3; R8's lambda class a1.b_2 is not in the tree, and
// no built code composes these three): their bodies are unknown, so composing one throws.
package a1

import androidx.compose.runtime.Composer

class b_2(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = throw UnsupportedOperationException("a1.b_2 kind $kind: body not in the tree")
}
