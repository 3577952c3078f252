package app.sync

/**
 * Written from its caller (app/files/RecorderTask, the folder-documents kind, which reads it as the
 * task's owner): the document list's preview cache, one preview per (file, revision, index
 * generation); "" marks a file without a preview. The tree's app/sync/PreviewCache (not built yet)
 * is this owner: its `previews` map is the cache, so it should implement this interface.
 */
interface DocumentListRepository {
    val previewCache: MutableMap<PreviewKey, String>
}
