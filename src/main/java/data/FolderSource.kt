// NoteEditorViewModel's folder source: the RecordingSource app/di gives it (FoldersRepository, the folder tree).
package data

typealias FolderSource = app.chat.RecordingSource
