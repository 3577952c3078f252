// The repositories' base class, named BaseRepository by its subclasses: the same class as ApiRequestExecutor (tag, EventHub).
package app.chat

typealias BaseRepository = ApiRequestExecutor
