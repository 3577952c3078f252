/*
 * Pairs a navigation key with composable content, a content key and metadata; Content() invokes
 * the lambda with the entry's own key, and equality requires the very same lambda instance.
 */
package navigation

import androidx.compose.runtime.Composable

class NavEntry(
    val key: Any,
    val contentKey: Any,
    val metadata: Map<String, Any> ,
    val content: @Composable (key: Any) -> Unit
) {

    /**
     * Reuses another entry's key, contentKey and metadata but swaps in new content, so the copy is
     * unequal to the source unless the same lambda is passed.
     */
    constructor(entry: NavEntry, content: @Composable (key: Any) -> Unit) : this(
        key = entry.key,
        contentKey = entry.contentKey,
        metadata = entry.metadata,
        content = content
    )

    /**
     * contentKey defaults to the key's string form and metadata to an empty map.
     */
    constructor(key: NavKey, content: @Composable (key: Any) -> Unit): this(key = key, contentKey = key.toString(), metadata = mapOf(), content = content)

    @Composable
    fun Content() {
       content(key)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || NavEntry::class.java != other::class.java) return false

        other as NavEntry

        if (key != other.key) return false
        if (contentKey != other.contentKey) return false
        if (metadata != other.metadata) return false
        if (content !== other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result += contentKey.hashCode() * 31
        result += metadata.hashCode() * 31
        result += content.hashCode() * 31
        return result
    }

    override fun toString(): String {
        return "NavEntry(key=$key, contentKey=$contentKey, metadata=$metadata, content=$content)"
    }


}
