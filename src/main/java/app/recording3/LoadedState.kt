/*
 * Holds one snapshot of loaded library content: recent, folder, document and section lists, paging
 * info and a refresh flag.
 */
package app.recording3

import app.chat.PageInfo

/**
 * Errors are kept apart, as one nullable string each for folders, recordings and documents.
 */
data class LoadedState(
    val mode: SectionTab,
    val recent: List<RecordingItem>,
    val breadcrumb: List<FolderRef>,
    val folders: List<FolderItem>,
    val inFlight: List<RecordingItem>,
    val documents: List<PagedDocument>,
    val sections: List<DocumentSection>,
    val pageInfo: PageInfo,
    val refreshing: Boolean,
    val foldersError: String?,
    val recordingsError: String?,
    val documentsError: String?
) : UiEvent
