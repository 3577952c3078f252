package app.files

import app.filesync.store.LibraryDocument
import app.filesync.store.LibraryIndex

/*
 * The names RecorderTask's folder-documents kind (4) reads the published library index by
 * (hand-ons, one line each): a document's name is its file name, it is local when its bytes can be
 * read on this device (materialized), its relative path is its path; the index generation is the
 * local sequence FileSyncStore bumps on every local change.
 */
internal val LibraryDocument.name: String get() = fileName
internal val LibraryDocument.isLocal: Boolean get() = materialized
internal val LibraryDocument.relativePath: String get() = path
internal val LibraryIndex.generation: Long get() = localSeq
