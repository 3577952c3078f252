// The notes source NotesRepository implements: the TranscriptStore that RemoteRecordStore wraps and the
// DI binds NotesRepository to.
package app.chat

typealias NotesSource = TranscriptStore
