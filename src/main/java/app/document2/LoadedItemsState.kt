/*
 * A UiEvent carrying loaded template items; toString labels it "Loaded".
 */
package app.document2

data class LoadedItemsState(@JvmField val items: List<TemplateItem>) : UiEvent {
    override fun toString(): String = "Loaded(items=$items)"
}
