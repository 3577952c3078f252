/*
 * Bundles function-typed handlers into one immutable value: folder navigation, recordings,
 * documents, upload retry and dismiss, multi-select delete and move, folder creation, sharing,
 * profile and mode switching. A caller builds it once and passes this single object to the code
 * that raises these events.
 */
package app.recording3

/**
 * The generated equals and hashCode compare each lambda by reference, so two instances built from
 * freshly created lambdas are never equal. The three handlers taking String? can receive null.
 */
data class LibraryCallbacks(
    val onFolderClick: (String) -> Unit,
    val onBreadcrumbClick: (String?) -> Unit,
    val onRecordingClick: (RecordingEntity) -> Unit,
    val onInFlightClick: (String) -> Unit,
    val onRecordTabClick: () -> Unit,
    val onReachEnd: () -> Unit,
    val onRefresh: () -> Unit,
    val onRetryFolders: () -> Unit,
    val onRetryRecordings: () -> Unit,
    val onRetryUpload: (String) -> Unit,
    val onDismissUpload: (String) -> Unit,
    val onDocumentClick: (SurrealDocument) -> Unit,
    val onRetryDocuments: () -> Unit,
    val onCreateNote: () -> Unit,
    val onFolderLongPress: (Folder) -> Unit,
    val onDocumentLongPress: (SurrealDocument) -> Unit,
    val onItemSheetDismiss: () -> Unit,
    val onShareItem: () -> Unit,
    val onShowFolderAccess: () -> Unit,
    val onAccessSheetDismiss: () -> Unit,
    val onStartRecording: () -> Unit,
    val onRowLongPress: (RecordingEntity) -> Unit,
    val onRowSelectToggle: (RecordingEntity) -> Unit,
    val onSelectionCancel: () -> Unit,
    val onDeleteSelected: () -> Unit,
    val onMoveSelectedClicked: () -> Unit,
    val onMoveSheetDismiss: () -> Unit,
    val onMoveTargetPicked: (String?) -> Unit,
    val onCreateFolderClicked: () -> Unit,
    val onCreateFolderCancel: () -> Unit,
    val onCreateFolderConfirmed: (name: String) -> Unit,
    val onCreateFolderHere: (String?) -> Unit,
    val onProfileClick: () -> Unit,
    val onModeSelected: (AppMode) -> Unit
)
