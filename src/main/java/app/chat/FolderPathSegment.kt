/*
 * An immutable value pairing a Long id with a name.
 */
package app.chat

data class FolderPathSegment(val id: Long, val name: String)
