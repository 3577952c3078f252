/*
 * Summary tab state: documents, selection, list failure, open editor and picker visibility.
 */
package app.document2

data class SummaryTabState(
    @JvmField val documents: List<DocumentSectionState>,
    @JvmField val selectedSlug: String?,
    @JvmField val listFailed: Boolean,
    @JvmField val editor: DocumentEditorState?,
    @JvmField val pickerExpanded: Boolean,
) {
    /**
     * The first document whose slug matches wins; null when none matches.
     */
    fun findSelectedDocument(): DocumentSectionState? = documents.firstOrNull { it.meta.slug == selectedSlug }
}
