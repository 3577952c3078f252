// model.DocumentSnapshot, missing from the tree: LibraryComposablesKt's selection key of a document row,
// which the view model and app/chat's item operations know as NoteState (a document's file id).
package model

typealias DocumentSnapshot = app.chat.NoteState
