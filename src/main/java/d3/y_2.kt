// R8's merged lambda class d3.y_2, written from its one caller: ProviderFactory case 27 builds the app's Json (the one
// the REST converter and the event bus use) as a.a_2.t(new d3.y_2(29)), so kind 29 is that Json's builder block. The
// tree does not hold its body; it is written as the app's other Json builders are (AuthSessionWatcher, FileSyncStore,
// ManifestFetcher): unknown keys in the server's answers are ignored. Any other kind throws.
package d3

import kotlinx.serialization.json.JsonBuilder

class y_2(@JvmField val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        when (kind) {
            29 -> builder.ignoreUnknownKeys = true
            else -> throw IllegalStateException("d3.y_2 kind $kind is not written")
        }
    }
}
