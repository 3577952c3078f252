/*
 * Groups the summary screen's user-action callbacks. Each defaults to a no-op, so a caller
 * supplies only the handlers it needs and any other action does nothing when invoked.
 */
package app.document2

data class SummaryCallbacks(
    val onDocumentSelected: (String) -> Unit = {},
    val onPickerExpandedChange: (Boolean) -> Unit = {},
    val onDownloadDocument: () -> Unit = {},
    val onCopyDocument: () -> Unit = {},
    val onEditDocumentStart: () -> Unit = {},
    val onEditDraftChange: (String) -> Unit = {},
    val onEditCancel: () -> Unit = {},
    val onEditSave: () -> Unit = {},
    val onDiscardConfirm: () -> Unit = {},
    val onDiscardDismiss: () -> Unit = {},
    val onDeleteDocument: (String) -> Unit = {},
    val onGenerateSummary: () -> Unit = {},
    val onRetryDocuments: () -> Unit = {},
    val onRetryDocumentContent: (String) -> Unit = {}
)
